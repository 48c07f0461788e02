/*
 * Lists anchor entries with the same card layout as SubscriptionAdapter, again with an optional
 * header at position 0. Unlike SubscriptionAdapter, it binds only text and attaches no click
 * handling. View type 0 means the header and 1 means a card. onCreateViewHolder builds the
 * matching holder, and onBindViewHolder fills only the cards.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.AnchorItem;
import com.galdeza.goldenline.ui.adapter.viewholder.HeaderViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

public class TheatreInfoAdapter extends BaseRecyclerAdapter<AnchorItem> {

    /**
     * When non-null, position 0 becomes the header row.
     */
    private View headerView;

    public TheatreInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {

        // The header test needs both conditions. With no header, position 0 is an ordinary card of
        // type 1.
        int type = 0;
        if (headerView != null && position == 0) {
            type = 0;
        } else {
            type = 1;
        }


        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType yields only 0 and 1, so each call here takes one of these two cases.
        switch (viewType) {
            case 0:
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case 1:
                viewHolder = new TheatreInfoFindViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_find_item, parent, false));
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position indexes items with no header offset. The title shows the address, as in
        // SubscriptionAdapter, and the comment count shows the position, so position 2 shows "2".
        if (holder instanceof TheatreInfoFindViewHolder) {
            ((TheatreInfoFindViewHolder) holder).timeText.setText(items.get(position).getMaster());
            ((TheatreInfoFindViewHolder) holder).commentNumText.setText(position + "");
            ((TheatreInfoFindViewHolder) holder).titleText.setText(items.get(position).getAddress());
        }
    }


    /**
     * Caches the card's views once per inflation. The bind step reads only the title, time and
     * comment-count fields.
     */
    class TheatreInfoFindViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, commentNumText, seeNumText, timeText;
        private ImageView headImage, showImage, shareImage, rewardImage;

        public TheatreInfoFindViewHolder(View itemView) {
            super(itemView);

            headImage = (ImageView) itemView.findViewById(R.id.ima_find_head);
            showImage = (ImageView) itemView.findViewById(R.id.ima_find_show);
            shareImage = (ImageView) itemView.findViewById(R.id.ima_share);
            rewardImage = (ImageView) itemView.findViewById(R.id.ima_reward);
            titleText = (TextView) itemView.findViewById(R.id.tv_find_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_find_time);
            seeNumText = (TextView) itemView.findViewById(R.id.tv_seenum);
            commentNumText = (TextView) itemView.findViewById(R.id.tv_commentnum);
        }
    }
}
