/*
 * Lists playback entries in a RecyclerView with a single row layout; PlayBackViewHolder binds each
 * row from the matching PlayBackBean. setItems defers to the base class and then logs the list it
 * holds.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.viewholder.PlayBackViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.PlayBackBean;
import com.galdeza.goldenline.util.LogUtil;

import java.util.List;

public class PlayBackListAdapter extends BaseRecyclerAdapter<PlayBackBean> {
    public PlayBackListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setItems(List<PlayBackBean> items) {
        super.setItems(items);
        // Logging runs after super.setItems, so it shows the list the adapter holds from now on.
        LogUtil.log("PlayBackListAdapter updateItems " + this.items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.layout_playback_content, parent, false);
        PlayBackViewHolder viewHolder = new PlayBackViewHolder(rootView);
        return viewHolder;
    }

    /**
     * There is only one view type, so every holder is a PlayBackViewHolder and the cast below
     * holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PlayBackViewHolder)holder).bindData(context,items.get(position));
    }
}
