/*
 * Lists FindSubscribeBean.DataBean entries as rows with a rounded cover image, the item's name and
 * a line of counts. It uses the same item type as AllProductionAdapter and likewise leaves click
 * handling to EventBus subscribers. It posts an EventType with the row position and the tag
 * "rl_allsub_item".
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import anet.channel.util.Utils;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.FindSubscribeBean;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.util.GlideRoundTransform;

import org.greenrobot.eventbus.EventBus;

public class AllSubscriptionAdapter extends BaseRecyclerAdapter<FindSubscribeBean.DataBean> {
    public AllSubscriptionAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent view, from the adapter's stored context.
        return new SubscriptionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_allsubscription_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SubscriptionViewHolder){
            // Glide loads the cover, falls back to defult_background_small on error, applies
            // GlideRoundTransform and fades in. The transform is built with Utils.context from
            // anet.channel.util rather than with the adapter's context.
            Glide.with(context).load(items.get(position).getTheatreCover()).error(R.drawable.defult_background_small).transform(new GlideRoundTransform(Utils.context)).crossFade().into(((SubscriptionViewHolder) holder).headImage);
            ((SubscriptionViewHolder) holder).titleText.setText(items.get(position).getTheatreName());
            ((SubscriptionViewHolder) holder).contentText.setText(items.get(position).getTheatreVideoCount()+"个视频|"+items.get(position).getTheatreFans()+"个订阅");
            ((SubscriptionViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the value captured when this row was last bound, and it is
                    // read when the click happens.
                    EventBus.getDefault().post(new EventType(position,"rl_allsub_item"));
                }
            });
        }
    }

    class SubscriptionViewHolder extends RecyclerView.ViewHolder{
        private ImageView headImage;
        private TextView titleText;
        private TextView contentText;
        private RelativeLayout itemLayout;

        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            headImage= (ImageView) itemView.findViewById(R.id.ima_alls_head);
            titleText= (TextView) itemView.findViewById(R.id.tv_alls_title);
            contentText= (TextView) itemView.findViewById(R.id.tv_alls_content);
            itemLayout= (RelativeLayout) itemView.findViewById(R.id.rl_allsub_item);
        }
    }
}
