/*
 * Holds the views of one anchor room row, which ButterKnife binds in the constructor, plus a
 * reference to the adapter that created it.
 */
package com.galdeza.goldenline.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AnchorsRoomAdapter$RoomViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.sImage_room)
    SimpleDraweeView sImage_room;
    @Bind(R.id.sImage_tag)
    SimpleDraweeView sImage_tag;
    @Bind(R.id.tv_num)
    TextView tv_num;
    @Bind(2131624323)
    TextView tv_title;
    final AnchorsRoomAdapter adapter;

    public AnchorsRoomAdapter$RoomViewHolder(AnchorsRoomAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Binding runs after super(view), so the annotated fields are filled before the adapter's
        // onBindViewHolder reads them.
        ButterKnife.bind(this, view);
    }
}
