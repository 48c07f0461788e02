/*
 * A RelativeLayout with a bound RecyclerView that, as a LastItemCallback, forwards each onRefresh
 * to the ItemActionListener given to setListener.
 */
package com.galdeza.goldenline.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.LastItemCallback;

public class HomeExceptProgramItemView extends RelativeLayout implements LastItemCallback {

    @Bind(R.id.rv)
    RecyclerView mRecyclerView;
    private ItemActionListener listener;


    /**
     * Call setListener first, because the listener is used without a null check.
     */
    @Override public void onRefresh() {
        listener.onRefresh();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }


    protected HomeExceptProgramItemView(){super(null);}

}
