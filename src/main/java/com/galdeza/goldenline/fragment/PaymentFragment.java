/*
 * Shows the single-programme buy page and reports when it closes. newInstance and withMediaId put
 * the media id into the arguments under "mediaId". onCreateView inflates the pay layout, sets the
 * title from getTitle and sends pay-button taps to onClick, which only shows a toast. The owner
 * must call setCallback before the fragment is destroyed, or onDestroy has no one to tell.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.DisplayUtil;

/**
 * Buying one programme, over the player. No payment SDK is part of this build, so the pay button
 * pays nothing: the programme stays unpaid. Closing tells the callback, which reloads the order
 * relation.
 */
public class PaymentFragment extends Fragment implements View.OnClickListener {

    public interface Callback {
        void onClose();
    }

    private Callback callback;

    public static PaymentFragment newInstance(String mediaId) {
        return withMediaId(new PaymentFragment(), mediaId);
    }

    /**
     * Generic, so a subclass instance comes back typed as itself; the fragment gets a fresh
     * arguments bundle holding only the media id.
     */
    static <T extends Fragment> T withMediaId(T fragment, String mediaId) {
        Bundle args = new Bundle();
        args.putString("mediaId", mediaId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Overridable string resource for the page title, read once in onCreateView.
     */
    protected int getTitle() {
        return R.string.v1p_buy_single;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_v1p_pay, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(getTitle());
        view.findViewById(R.id.pay).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        DisplayUtil.showToast(getActivity(), getString(R.string.v1p_pay_unavailable));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback runs after the framework's own teardown; with no callback set, closing
        // tells nobody.
        if (callback != null) {
            callback.onClose();
        }
    }
}
