/*
 * Binds a row that shows an optional title over a horizontal strip of related on-demand videos.
 * bind hides the title when it is empty. When the video list is non-empty, it sets up the nested
 * RecyclerView with a horizontal layout manager and a new VideoDemandAdapter holding the videos.
 * Each video is drawn by a RelativeVDViewHolder, and a tap on it is reported with the type code
 * 10, either to a click listener or as an event on the default EventBus.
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

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.response.bean.RelativeVideoDemandListBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RelativeVideoDemandListHolder extends BaseViewHolder<RelativeVideoDemandListBean> {

    @BindView(R.id.subs_reclive_item_tv_ttile)
    TextView tv_title;
    @BindView(R.id.subs_reclive_item_nested_recyclerview)
    RecyclerView recyclerView;

    public RelativeVideoDemandListHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing when the context or the list bean is null. With a null or empty video list, the
     * nested RecyclerView keeps whatever layout manager and adapter it already had. Unlike the
     * live show row, the strip's height is left to the layout.
     */
    public void bind(Context context, RelativeVideoDemandListBean vdList, int position) {
        if (context == null || vdList == null) {
            return;
        }
        if (StringUtil.isEmpty(vdList.getTitle())) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(vdList.getTitle());
            tv_title.setVisibility(View.VISIBLE);
        }
        List<VideoDemandBean> vdBeans = vdList.getVdList();
        if (vdBeans != null && vdBeans.size() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(3);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // A fresh adapter is made on each bind with a non-empty list, so a recycled row then
            // shows only the videos passed here.
            VideoDemandAdapter adapter = new VideoDemandAdapter(context);
            adapter.addAll(vdBeans);
            recyclerView.setAdapter(adapter);
        }
    }

    class VideoDemandAdapter extends BaseRecyclerAdapter<VideoDemandBean> {

        public VideoDemandAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.layout_relative_videodemand, parent, false);
            RelativeVDViewHolder viewHolder = new RelativeVDViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof RelativeVDViewHolder) {
                RelativeVDViewHolder relativeVDViewHolder = (RelativeVDViewHolder) holder;
                // The item's position is passed through so that a click can report it.
                relativeVDViewHolder.bind(context, items.get(position), position);
            }
        }
    }

    class RelativeVDViewHolder extends BaseViewHolder<VideoDemandBean> {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.relative_videodemand_img)
        ImageView img;
        @BindView(R.id.relative_videodemand_tv)
        TextView tv;

        public RelativeVDViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Returns early on a null context or bean, leaving the item's previous image, text and
         * click handler in place.
         */
        public void bind(Context context, final VideoDemandBean t, final int position) {
            if (context == null || t == null) {
                return;
            }
            Glide.with(context).load(t.getVdCover()).into(img);
            tv.setText(t.getVdShowTitle());
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.debug("RelativeVDViewHolder root.onClick t = " + t);
                    // With a listener, the video, its position and code 10 go to onItemClick.
                    // Without one, an EventType built from code 10 and the video is posted
                    // instead.
                    if (listener != null) {
                        listener.onItemClick(root, t, position, 10);
                    } else {
                        EventBus.getDefault().post(new EventType(10, t));
                    }
                }
            });
        }
    }
}
