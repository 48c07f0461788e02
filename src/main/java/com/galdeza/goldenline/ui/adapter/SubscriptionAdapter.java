/*
 * Lists anchor entries as find-style cards, optionally preceded by a header view. getItemViewType
 * returns 0 for position 0 when headerView is set and 1 otherwise. onCreateViewHolder wraps the
 * header or inflates a card for those two values, and onBindViewHolder fills the cards from items
 * and wires their click targets. Taps are not handled here: each one posts a fixed string on the
 * default EventBus for whichever subscriber listens.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.AnchorItem;
import com.galdeza.goldenline.ui.adapter.viewholder.HeaderViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

public class SubscriptionAdapter extends BaseRecyclerAdapter<AnchorItem> {

    /**
     * Header shown at position 0 when non-null; it alone decides whether position 0 is type 0.
     */
    private View headerView;


    public SubscriptionAdapter(Context context) {
        super(context);
    }



    @Override
    public int getItemViewType(int position) {

        if(position == 0 && headerView != null){
            return 0;

        }else{
            return 1;

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType yields only 0 and 1, so this null starting value is returned only for a
        // type outside that pair.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case 0:
                viewHolder = new HeaderViewHolder(headerView);
                break;
            case 1:
                viewHolder = new SubscriptionFindViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_find_item, parent, false));
                break;

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof SubscriptionFindViewHolder){
            // Cards read items by the raw adapter position. The time line shows the master and the
            // title shows the address, while both counters are derived from the position: position
            // 3 shows 3 comments and 103 views.
            AnchorItem anchorItem = items.get(position);
            ((SubscriptionFindViewHolder) holder).timeText.setText(anchorItem.getMaster());
            ((SubscriptionFindViewHolder) holder).commentNumText.setText(position+"");
            ((SubscriptionFindViewHolder) holder).seeNumText.setText((100+position)+"");
            ((SubscriptionFindViewHolder) holder).titleText.setText(anchorItem.getAddress());

            ((SubscriptionFindViewHolder) holder).rewardImage.setOnClickListener(new View.OnClickListener() {
                // Listeners are set on every bind and replace the ones left from the holder's
                // previous row. The posted strings carry no position or item, so every card sends
                // the same event for the same target.
                @Override
                public void onClick(View v) {
                    //打赏
                    EventBus.getDefault().post("ima_reward");
                }
            });


            ((SubscriptionFindViewHolder) holder).headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //头像
                    EventBus.getDefault().post("ima_find_head");
                }


            });

            ((SubscriptionFindViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //item
                    EventBus.getDefault().post("ll_sub_item");
                }
            });

            ((SubscriptionFindViewHolder) holder).shareImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //分享
                    EventBus.getDefault().post("ima_share");
                }
            });
        }

    }


    /**
     * Holds the card's views, looked up once per inflated layout so that binding does not search
     * the view tree again. The enclosing adapter reads these fields directly.
     */
    class SubscriptionFindViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText, commentNumText, seeNumText, timeText;
        private ImageView headImage, showImage, shareImage, rewardImage;
        private LinearLayout itemLayout;

        public SubscriptionFindViewHolder(View itemView) {
            super(itemView);

            headImage = (ImageView) itemView.findViewById(R.id.ima_find_head);
            showImage = (ImageView) itemView.findViewById(R.id.ima_find_show);
            shareImage = (ImageView) itemView.findViewById(R.id.ima_share);
            rewardImage = (ImageView) itemView.findViewById(R.id.ima_reward);
            titleText = (TextView) itemView.findViewById(R.id.tv_find_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_find_time);
            seeNumText = (TextView) itemView.findViewById(R.id.tv_seenum);
            commentNumText = (TextView) itemView.findViewById(R.id.tv_commentnum);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.ll_sub_item);

        }
    }
}
