package com.galdeza.goldenline.ui.activity.view;

/**
 * Order confirmation screen, driven by OrderPresenter.
 */
public interface OrderView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    /**
     * result is true when the server took the order. msg is the server's message, if any.
     */
    void onOrderResult(boolean result, String msg);

    /**
     * The server's result code when it refused the order, e.g. 3 for a balance too low.
     */
    void onStatus(int status);
}
