/*
 * Shows anchor room items in a RecyclerView. onCreateViewHolder inflates each row with a fixed
 * height tied to screen width. onBindViewHolder copies the title, viewer count and cover image
 * from the item at that position and attaches a click listener. Binding the last position also
 * calls lastItemListener, if one is set.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.dn;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.AnchorRoomItem;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.util.ScreenUtil;

public class AnchorsRoomAdapter extends BaseListAdapter<AnchorRoomItem> {

    public AnchorsRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.anchors_room_item, parent, false);
        dn params = (dn) view.getLayoutParams();
        params.setMargins(5,0,5,0);
        // The height is 80% of half the screen width: a 1080-wide screen gives 1080/2 = 540, times
        // 0.8 = 432.
        int height=(int)(ScreenUtil.getScreenWidth(context)/2 *0.8);
        params.height = height;
        AnchorsRoomAdapter$RoomViewHolder holder = new AnchorsRoomAdapter$RoomViewHolder(this, view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final AnchorRoomItem item =items.get(position);


        AnchorsRoomAdapter$RoomViewHolder roomViewHolder= (AnchorsRoomAdapter$RoomViewHolder)holder;

        if(!TextUtils.isEmpty(item.getTitle())){
            roomViewHolder.tv_title.setText(item.getTitle());
        }

        if(!TextUtils.isEmpty(item.getWatchpeople())){
            roomViewHolder.tv_num.setText(item.getWatchpeople());
        }

        if(!TextUtils.isEmpty(item.getHomePageImage())){

            roomViewHolder.sImage_room.setImageURI(Uri.parse(item.getHomePageImage()));
            roomViewHolder.sImage_room.setOnClickListener(new RoomClickListener(this, item));
        } else {
            roomViewHolder.sImage_room.setOnClickListener(null);
        }



        // This check runs each time the final position is bound, rebinds included, so onLastItem
        // can be called more than once.
        if (position == getItemCount() - 1) {
            Log.i("my_log","最后一个了");
            if (lastItemListener != null) {
                lastItemListener.onLastItem();
            }
        }

    }

    private LastItemListener lastItemListener;
}
