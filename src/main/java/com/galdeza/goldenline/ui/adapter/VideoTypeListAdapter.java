/*
 * Builds a mixed video list of live shows, guidance titles, recommendations, intensity orders,
 * dividers, player items and a single button, with each row kind taken from the bean's
 * getDataType. When attached to a grid, the adapter forces two columns; recommendation rows share
 * a line while other rows span both columns. Holders that handle taps get the item listener when
 * they are created, so setOnItemClickListener must run before rows are built. Binding then
 * dispatches on the holder's class and casts the bean's payload.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.adapter.viewholder.DividerViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.GuidanceViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.IntensityViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.LiveShowViewHolder2;
import com.galdeza.goldenline.ui.adapter.viewholder.PlayerItemViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.PlayerTheatreItemViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.RecommendViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.SingleButtonViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.listener.ItemClickListener;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.GuidanceBean;
import com.galdeza.goldenline.ui.model.RecommendBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.ScreenUtil;

/**
 * 视频列表适配器
 */
public class VideoTypeListAdapter extends BaseRecyclerAdapter<RecyclerViewNormalBean> {

    /**
     * Passed to holders at creation; holders already built keep whatever listener they were given.
     */
    private ItemClickListener itemListener;
    /**
     * Starts at -1 and is replaced in the constructor by ScreenUtil's reading of the context. Both
     * player holder kinds receive it when built.
     */
    private int screenType = -1;



    public VideoTypeListAdapter(Context context) {
        super(context);
        screenType = ScreenUtil.getScreenType(context);

    }

    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
        itemListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item whose getDataType is 19 gets a PlayerItemViewHolder in
        // onCreateViewHolder and a VideoDemandBean bind later.
        return getItem(position).getDataType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a GridLayoutManager is adjusted, and any span count the caller set on it is
        // overwritten with 2. Any other manager is left as the caller configured it.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanCount(2);  //设置为2列
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    switch (type) {
                        case 7:
                            return 1;
                        default:
                            return 2;
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Every case except the divider hands itemListener to its holder, and the two player cases
        // also pass screenType.
        switch (viewType) {
            case 4:
                view = inflater.inflate(R.layout.layout_liveshow_content, parent, false);
                LiveShowViewHolder2 holder = new LiveShowViewHolder2(view);
                viewHolder = holder;
                holder.setListener(itemListener);
                break;
            case 3:
                view = inflater.inflate(R.layout.layout_title_guidance, parent, false);
                GuidanceViewHolder guideHolder = new GuidanceViewHolder(view);
                viewHolder = guideHolder;
                guideHolder.setListener(itemListener);
                break;
            case 7:
                view = inflater.inflate(R.layout.layout_recommend_item, parent, false);
                RecommendViewHolder recommendViewHolder = new RecommendViewHolder(view);
                viewHolder = recommendViewHolder;
                recommendViewHolder.setListener(itemListener);
                break;

            case 5:
                view = inflater.inflate(R.layout.layout_intensity_order, parent, false);
                IntensityViewHolder theaterViewHolder = new IntensityViewHolder(view);
                viewHolder = theaterViewHolder;
                theaterViewHolder.setListener(itemListener);
                break;
            
            case 8:
                view = inflater.inflate(R.layout.layout_divider, parent, false);
                viewHolder = new DividerViewHolder(view);
                break;

            //视频item
            case 19:
                view = inflater.inflate(R.layout.layout_player_item, parent, false);
                PlayerItemViewHolder holder1 = new PlayerItemViewHolder(view, screenType);
                viewHolder = holder1;
                holder1.setListener(itemListener);
                break;
            //剧场的视频item
            case 24:
                view = inflater.inflate(R.layout.layout_theatre_player_item, parent, false);
                PlayerTheatreItemViewHolder playerTheaterItemViewHolder = new PlayerTheatreItemViewHolder(view, screenType);
                viewHolder = playerTheaterItemViewHolder;
                playerTheaterItemViewHolder.setListener(itemListener);
                break;
            case 256:  //单个按钮
                view = inflater.inflate(R.layout.layout_single_button, parent, false);
                SingleButtonViewHolder holder2 = new SingleButtonViewHolder(view);
                viewHolder = holder2;
                holder2.setListener(itemListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception during binding, such as a ClassCastException from a payload that does not
        // match its holder, is caught and printed. The row then stays partly or wholly unbound
        // instead of the list crashing.
        try {
            RecyclerViewNormalBean bean = getItem(position);
            // The single-button row ignores its payload and is always bound with the same fixed
            // arguments. Guidance rows hide their arrow on every bind, and player rows also
            // receive the position.
            if (holder instanceof LiveShowViewHolder2) {
                ((LiveShowViewHolder2) holder).setData(context, (LiveShowBean) bean.getT());
            }else if (holder instanceof IntensityViewHolder) {
                ((IntensityViewHolder) holder).setData(context, (LiveShowBean) bean.getT());
            } else if (holder instanceof RecommendViewHolder) {
                ((RecommendViewHolder) holder).bind(context, (RecommendBean) bean.getT());
            } else if (holder instanceof SingleButtonViewHolder) {
                ((SingleButtonViewHolder) holder).bindButton("", R.drawable.findmore_btn_bg, 0, 256);
            } else if (holder instanceof GuidanceViewHolder) { // 指南
                ((GuidanceViewHolder) holder).setData((GuidanceBean) bean.getT());
                ((GuidanceViewHolder) holder).img_arrow.setVisibility(View.INVISIBLE);
            }else if (holder instanceof PlayerItemViewHolder) {  // 常规视频item
                ((PlayerItemViewHolder) holder).bindData((VideoDemandBean) bean.getT(), position);
            } else if (holder instanceof PlayerTheatreItemViewHolder) { // 剧场的视频item
                ((PlayerTheatreItemViewHolder) holder).bindData((VideoDemandBean) bean.getT(), position);
            } else if (holder instanceof DividerViewHolder) { // 分割线
                ((DividerViewHolder) holder).setData(context, (DividerBean) bean.getT());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
