/*
 * Binds one row that shows an optional heading above a horizontal strip of live shows. bind hides
 * the heading when the title is empty. When the row's list of live shows is non-empty, it gives
 * the nested RecyclerView a fixed 90 dp height, a horizontal layout manager and a fresh
 * LiveShowAdapter filled with the shows. The adapter creates a LiveShowItemViewHolder for each
 * item view, and tapping an item opens a subscription screen for its show.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.RecommendLiveShowBean;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.StringUtil;

import java.util.List;

public class RecommendLiveShowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.subs_reclive_item_tv_ttile)
    TextView tv_title;
    @BindView(R.id.subs_reclive_item_nested_recyclerview)
    RecyclerView recyclerView;

    public RecommendLiveShowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns without touching any view when the context or the bean is null. With a null or empty
     * list of lives, the nested RecyclerView is left as it was.
     */
    public void bind(Context context, RecommendLiveShowBean recommendLiveShowBean) {
        if (context == null || recommendLiveShowBean == null) {
            return;
        }
        if (StringUtil.isEmpty(recommendLiveShowBean.getTitle())) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(recommendLiveShowBean.getTitle());
            tv_title.setVisibility(View.VISIBLE);
        }
        List<LiveShowBean> liveShowBeans = recommendLiveShowBean.getLives();
        if (liveShowBeans != null && liveShowBeans.size() > 0) {
            // A new layout manager and adapter are built on every call with a non-empty list, so
            // the strip then shows exactly the shows passed in. The 90 dp height is converted to
            // pixels for the current screen density.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(3);
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = DensityUtil.dpToPx(context, 90.0F);
            recyclerView.setLayoutParams(layoutParams);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            LiveShowAdapter adapter = new LiveShowAdapter(context);
            adapter.addAll(liveShowBeans);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Uses context, inflater and items from BaseRecyclerAdapter; items is filled through addAll
     * before the adapter is attached to the strip.
     */
    class LiveShowAdapter extends BaseRecyclerAdapter<LiveShowBean> {

        public LiveShowAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_subs_reclive_gridview_item, parent, false);
            LiveShowItemViewHolder viewHolder = new LiveShowItemViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Only holders of the item type are bound; any other holder is left untouched.
            if (holder instanceof LiveShowItemViewHolder) {
                LiveShowItemViewHolder liveShowItemViewHolder = (LiveShowItemViewHolder) holder;
                liveShowItemViewHolder.bind(context, items.get(position));
            }
        }
    }

    class LiveShowItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout root;
        ImageView img;
        TextView title, desc, time, type;

        public LiveShowItemViewHolder(View itemView) {
            super(itemView);
            root = (LinearLayout) itemView.findViewById(R.id.subs_reclive_gv_item_root);
            img = (ImageView) itemView.findViewById(R.id.subs_reclive_gv_item_img);
            title = (TextView) itemView.findViewById(R.id.subs_reclive_gv_item_tv_title);
            desc = (TextView) itemView.findViewById(R.id.subs_reclive_gv_item_tv_des);
            time = (TextView) itemView.findViewById(R.id.subs_reclive_gv_item_tv_time);
            type = (TextView) itemView.findViewById(R.id.subs_reclive_gv_item_tv_type);
        }

        /**
         * Glide shows the square placeholder until the thumbnail has loaded.
         */
        public void bind(final Context context, final LiveShowBean liveShowBean) {
            Glide.with(context)
                    .load(liveShowBean.getLiveShowthumbnailImg())
                    .placeholder(R.mipmap.square_placeholder)
                    .into(img);
            title.setText(liveShowBean.getLiveShowtitle());
            desc.setText(liveShowBean.getLiveShowDes());
            // Caps the description's width at 10 ems.
            desc.setMaxEms(10);
            // Parses the start time with the full date-time pattern and shows it in a shorter
            // form, with a two-digit year and no seconds.
            time.setText(DateUtil.getInstance().convert(liveShowBean.getLiveShowStartTime(), "yyyy-MM-dd HH:mm:ss", "yy/MM/dd HH:mm"));
            type.setText(liveShowBean.getLiveShowCategory());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A contentType of 1 opens the VIP screen, which also receives the live state;
                    // every other value opens the regular screen.
                    if (liveShowBean.contentType == 1) {
                        SubscribeShowVipActivity.start(context, liveShowBean, liveShowBean.getLiveState());
                    } else {
                        SubscribeShowActivity.start(context, liveShowBean);
                    }
                    // When the tap happens inside one of these two screens, that screen is
                    // finished after the new one is started, so the new screen takes its place
                    // instead of stacking on top.
                    if (context instanceof SubscribeShowActivity) {
                        ((SubscribeShowActivity) context).finish();
                    }
                    if (context instanceof SubscribeShowVipActivity) {
                        ((SubscribeShowVipActivity) context).finish();
                    }
                }
            });
        }

    }


}
