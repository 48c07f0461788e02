/*
 * Home-page grid adapter. It lays out an optional header view at adapter position 0, then the
 * items from the base list, each shifted down by one when the header is present. Each item's data
 * type picks both its layout and view holder in onCreateViewHolder, and also its column width in
 * the SpanSizeLookup installed by onAttachedToRecyclerView. Call setSpanCount before the adapter
 * is attached to a GridLayoutManager. The manager's span count is copied only at attach time, and
 * the lookup reads spanCount and maxItems each time it runs.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.Tabbean;
import com.galdeza.goldenline.model.home.MediaAssertBean;
import com.galdeza.goldenline.model.home.ZhiBoDetailBean;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.adapter.viewholder.DefaultBannerViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.DividerViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.FindGoodShowViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.GuidanceViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.HeaderViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.IntensityViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.LiveShowViewHolder2;
import com.galdeza.goldenline.ui.adapter.viewholder.OnComingViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.OverstrikingDividerViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.PlayBackViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.SingleImageViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.TabItemViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.GuidanceBean;
import com.galdeza.goldenline.ui.model.PlayBackBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.LogUtil;

public class HomeRecyclerAdapter extends BaseRecyclerAdapter<RecyclerViewNormalBean> {

    /**
     * When non-null, this view fills adapter position 0 and every data item's adapter position is
     * one higher than its index in items.
     */
    private View headerView;

    /**
     * Grid width in spans; it stays 2 until setSpanCount replaces it.
     */
    private int spanCount = 2;
    /**
     * Number of type-2 cells per row, used as the divisor in the span lookup. It starts at 0, so
     * setSpanCount must run before any type-2 item is measured, or spanCount / maxItems throws
     * ArithmeticException.
     */
    private int maxItems;

    public HomeRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Euclid's algorithm by recursion on the remainder, for example gcd(2, 3) goes to gcd(3, 2),
     * then gcd(2, 1), then gcd(1, 0), giving 1.
     */
    public int gcd(int a, int b){
        return b!=0?gcd(b,a%b):a;
    }

    /**
     * The product is formed before the division, so lcm(2, 3) = 6 / 1 = 6 and lcm(2, 4) = 8 / 2 =
     * 4; very large arguments overflow int before dividing.
     */
    public int lcm(int a,int b){
        return a*b/gcd(a,b);
    }

    /**
     * Sets the grid width to lcm(2, maxItems) so that half-width cells and 1/maxItems-width cells
     * both divide it exactly. For example, maxItems 3 gives spanCount 6, so type-2 cells take 2
     * spans each and half-width cells take 3.
     */
    public void setSpanCount(int maxItems) {

        // Zero or negative input is treated as 2, which yields spanCount 2 and one span per type-2
        // cell.
        if (maxItems <=0) {
            maxItems = 2;
        }

        if (maxItems<2) {
            spanCount = 2;
        }

        int spanSize = lcm(2, maxItems);
        spanCount = spanSize;
        // Kept for the type-2 divisor in the span lookup.
        this.maxItems = maxItems;
        LogUtil.log("HomeRecyclerAdapter setSpanCount maxItems = " + maxItems + " spanCount = " + spanCount);
    }

    /**
     * Passing null removes the header; a full refresh is needed because every data position shifts
     * by one either way.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Converts a holder's adapter position to an index into items by removing the header offset.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (headerView != null) {
            position -= 1;
        }
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header when it is set.
        return super.getItemCount() + (headerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is reserved for the header row, which onCreateViewHolder maps to
        // HeaderViewHolder.
        if (headerView != null && position == 0){
            return 1;
        }
        position = headerView != null ? position - 1 : position;
        // A data item's own data type is its view type, so the same number drives layout choice
        // and span width.
        return getItem(position).getDataType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get a span count and lookup; other layout managers are left unchanged.
        if(manager instanceof GridLayoutManager){
            GridLayoutManager gridLayoutManager =(GridLayoutManager)manager;
            // The manager's span count is set only here, so later calls to setSpanCount change the
            // lookup's results but not the grid width.
            gridLayoutManager.setSpanCount(spanCount);
            LogUtil.log("HomeRecyclerAdapter onAttachedToRecyclerView  spanCount = " + spanCount + " maxItems = " + maxItems);

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header (type 1) and all unlisted types take the full row width.
                    int itemViewType = getItemViewType(position);
                    int result;
                    switch (itemViewType) {
                        case -1:
                        case 14:
                            result = spanCount;
                            break;

                        case 1:
                        case 3:
                        case 4:
                        case 5:
                        case 8:
                        case 16:
                        case 22:
                        case 23:
                            result = spanCount;
                            break;
                        // Half width, two cells per row; with spanCount 6 each takes 3 spans.
                        case 6:
                        case 13:
                            result = spanCount / 2;
                            break;
                        // Fits maxItems cells per row; with maxItems 4, spanCount is lcm(2, 4) = 4
                        // and each cell takes 1 span.
                        case 2:
                            int count = spanCount / maxItems;
                            result = count;
                            break;
                        default:
                            result = spanCount;
                            break;
                    }

                    return result;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type with no case below leaves holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){

            case 1:
                // Wraps the one header view instance rather than inflating a layout.
                holder= new HeaderViewHolder(headerView);
                break;

            case 2:
                View view2= inflater.inflate(R.layout.layout_tab_item,parent,false);
                holder=new TabItemViewHolder(view2);
                break;

            case 4:
                View view5= inflater.inflate(R.layout.layout_liveshow_content,parent,false);
                holder = new LiveShowViewHolder2(view5);
                break;

            case 16://即将播出
                View view6= inflater.inflate(R.layout.layout_oncoming_content,parent,false);
                holder=new OnComingViewHolder(view6);
                break;

            case 6://回看
                View view7= inflater.inflate(R.layout.layout_playback_content,parent,false);
                holder=new PlayBackViewHolder(view7);
                break;

            case 5://订阅
                View view8= inflater.inflate(R.layout.layout_intensity_order,parent,false);
                holder=new IntensityViewHolder(view8);
                break;

            case 13://发现好节目
                View view9= inflater.inflate(R.layout.layout_findgoodshow,parent,false);
                holder=new FindGoodShowViewHolder(view9);
                break;

            case 3://标题
                View view11= inflater.inflate(R.layout.layout_title_guidance,parent,false);
                holder=new GuidanceViewHolder(view11);
                break;

            case 8:// 分割图

                View view3= inflater.inflate(R.layout.layout_divider,parent,false);
                holder=new DividerViewHolder(view3);
                break;

            case 23:// 间隔分割图

                View view123 = inflater.inflate(R.layout.layout_divider,parent,false);
                holder=new OverstrikingDividerViewHolder(view123);
                break;

            case -1://单图

                View view10= inflater.inflate(R.layout.layout_single_img,parent,false);
                holder=new SingleImageViewHolder(view10);
                break;

            // Same layout and holder as type -1.
            case 14://单图

                View view0= inflater.inflate(R.layout.layout_single_img,parent,false);
                holder=new SingleImageViewHolder(view0);
                break;

            case 22://轮播图

                View view133= inflater.inflate(R.layout.layout_default_banner,parent,false);
                holder=new DefaultBannerViewHolder(view133);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no backing item, so binding stops here.
        if (holder instanceof HeaderViewHolder) {
            return;
        }
        // Items are read by data position, with the header offset already removed.
        RecyclerViewNormalBean normalBean = items.get(getDataPosition(holder));
        // A payload whose class does not match the cast for its holder throws ClassCastException.
        // The exception is caught and printed, and that row is left unbound.
        try {
            if(holder instanceof TabItemViewHolder){

                TabItemViewHolder viewHolder= (TabItemViewHolder) holder;
                viewHolder.bindData(context,(Tabbean) normalBean.getT());
            }else if(holder instanceof GuidanceViewHolder){

                GuidanceViewHolder viewHolder= (GuidanceViewHolder) holder;
                viewHolder.setData((GuidanceBean) normalBean.getT());
            }else if(holder instanceof LiveShowViewHolder2){

                LiveShowViewHolder2 viewHolder= (LiveShowViewHolder2)holder;
                viewHolder.bindData(context,(LiveShowBean)normalBean.getT());
            }else if(holder instanceof IntensityViewHolder){

                IntensityViewHolder viewHolder= (IntensityViewHolder) holder;
                viewHolder.setData(context,(LiveShowBean) normalBean.getT());
            }else if(holder instanceof PlayBackViewHolder){

                PlayBackViewHolder viewHolder= (PlayBackViewHolder) holder;
                viewHolder.bindData(context,(PlayBackBean)normalBean.getT());
            }else if(holder instanceof OnComingViewHolder){

                OnComingViewHolder viewHolder= (OnComingViewHolder) holder;
                // This position is the adapter position, so it includes the header offset when a
                // header is set.
                viewHolder.bindData(context, (ZhiBoDetailBean)normalBean.getT(), position);
            }else if(holder instanceof FindGoodShowViewHolder){

                FindGoodShowViewHolder findGoodShowViewHolder= (FindGoodShowViewHolder) holder;
                findGoodShowViewHolder.setData(context,(MediaAssertBean)normalBean.getT(), position);
            }else if(holder instanceof DividerViewHolder){

                DividerViewHolder viewHolder= (DividerViewHolder) holder;
                viewHolder.setData(context,(DividerBean)normalBean.getT());
            }else if(holder instanceof SingleImageViewHolder){

                SingleImageViewHolder viewHolder = (SingleImageViewHolder)holder;
                viewHolder.bind(context, normalBean, position);
            }else if(holder instanceof DefaultBannerViewHolder){

                DefaultBannerViewHolder viewHolder= (DefaultBannerViewHolder) holder;
                viewHolder.bindData(context,(Tabbean)normalBean.getT(), position);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
