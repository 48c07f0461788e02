package com.galdeza.goldenline.api.callback;

import com.galdeza.goldenline.model.ErrorMessage;

/**
 * The answer of a page request.
 */
public interface PageCallback<T> {
    void onPage(T page);

    void onError(ErrorMessage error);
}
