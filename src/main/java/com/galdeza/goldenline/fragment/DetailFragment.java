package com.galdeza.goldenline.fragment;

import com.galdeza.goldenline.R;

/**
 * Becoming a member, over the player: like buying one programme, nothing can be paid in this
 * build.
 */
public class DetailFragment extends PaymentFragment {

    public static DetailFragment newInstance(String mediaId) {
        return withMediaId(new DetailFragment(), mediaId);
    }

    @Override
    protected int getTitle() {
        return R.string.v1p_buy_member;
    }
}
