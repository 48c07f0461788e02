/*
 * A RelativeLayout whose only member is a RecyclerView field filled by its view binder.
 */
package com.galdeza.goldenline.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.galdeza.goldenline.R;

public class HometvItemView extends RelativeLayout {

    @Bind(R.id.rv)
    RecyclerView mRecyclerView;

    protected HometvItemView(){super(null);}


}
