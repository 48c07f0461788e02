/*
 * Lists FindSubscribeBean.DataBean entries as rows with a cover image, a title and content text.
 * The only per-item data bound is the cover, loaded with Glide. Clicks are not handled here; they
 * are posted to the default EventBus as an EventType carrying the row position and a tag, so a
 * subscriber decides what happens.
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

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.FindSubscribeBean;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

import org.greenrobot.eventbus.EventBus;

public class AllProductionAdapter extends BaseRecyclerAdapter<FindSubscribeBean.DataBean> {
    public AllProductionAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, using the adapter's stored context.
        return new ProductionViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_allproduction_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductionViewHolder){
            ((ProductionViewHolder) holder).contentText.setText("我喜欢陈江河的别墅");
            ((ProductionViewHolder) holder).titleText.setText("鸡毛飞上天");
            // If the cover fails to load, Glide shows defult_background_small instead.
            Glide.with(context).load(items.get(position).getTheatreCover()).error(R.drawable.defult_background_small).into(((ProductionViewHolder) holder).headImage);
            ((ProductionViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag "rl_allpro_item" lets subscribers tell this list's clicks apart from
                    // AllSubscriptionAdapter's "rl_allsub_item". The position is the one captured
                    // when the row was bound.
                    EventBus.getDefault().post(new EventType(position,"rl_allpro_item"));
                }
            });
        }
    }

    class ProductionViewHolder extends RecyclerView.ViewHolder{
        private ImageView headImage;
        private ImageView typeLogo;
        private TextView contentText;
        private TextView titleText;
        private RelativeLayout itemLayout;


        public ProductionViewHolder(View itemView) {
            super(itemView);
            headImage= (ImageView) itemView.findViewById(R.id.ima_allproduction_head);
            typeLogo= (ImageView) itemView.findViewById(R.id.ima_type_logo);
            contentText= (TextView) itemView.findViewById(R.id.tv_production_content);
            titleText= (TextView) itemView.findViewById(R.id.tv_production_title);
            itemLayout= (RelativeLayout) itemView.findViewById(R.id.rl_allpro_item);
        }
    }
}
