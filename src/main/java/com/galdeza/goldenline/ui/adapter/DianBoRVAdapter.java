/*
 * Adapter for a list of mixed row kinds: each item's getDataType() becomes its view type,
 * onCreateViewHolder turns that code into a layout and holder, and onBindViewHolder chooses the
 * binding by holder class and casts the item's getT() payload to the class that holder takes. Each
 * item's data type must be one of the codes in the switch, and its payload must be the class cast
 * for the matching holder, or the row ends up without a holder or is left unbound.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.ThreatreInfoResponse;
import com.galdeza.goldenline.model.response.bean.RelativeVideoDemandListBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.adapter.viewholder.CommentTitleViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.CommentViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.DianBoInfoViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.DividerViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.InterActionGridViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.RelativeVideoDemandListHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.SingleButtonViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.TheatreBasicInfoViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.CommentBean;
import com.galdeza.goldenline.ui.model.CommentTitleBean;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;

import java.util.List;

public class DianBoRVAdapter extends BaseRecyclerAdapter<RecyclerViewNormalBean> {

    /**
     * The inflater, context and getItem used below come from BaseRecyclerAdapter.
     */
    public DianBoRVAdapter(Context context) {
        super( context);
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView hands this value back to onCreateViewHolder as viewType, so the data type
        // set on each item alone decides which layout and holder it gets.
        return getItem(position).getDataType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // Only the eight codes below produce a holder; for any other code, holder is still null
        // when it is returned.
        switch (viewType) {
            case 8://分隔符
                view = inflater.inflate(R.layout.layout_divider, parent, false);
                holder = new DividerViewHolder(view);
                break;
            case 10://评论标题
                view = inflater.inflate(R.layout.layout_comment_title, parent, false);
                holder = new CommentTitleViewHolder(view, null);
                break;
            case 9://评论列表项
                view = inflater.inflate(R.layout.layout_comment_item, parent, false);
                holder = new CommentViewHolder(view, null);
                break;
            case 256://单个按钮
                view = inflater.inflate(R.layout.layout_single_button, parent, false);
                holder = new SingleButtonViewHolder(view);
                break;
            case 7://相关视频列表项
                view = inflater.inflate(R.layout.layout_subscribeshow_recommendliveshow_item, parent, false);
                holder = new RelativeVideoDemandListHolder(view);
                break;
            case 12://互动信息
                view = inflater.inflate(R.layout.layout_interaction_info, parent, false);
                holder = new InterActionGridViewHolder(view);
                break;
            case 17://点播信息
                view = inflater.inflate(R.layout.layout_dianboinfo, parent, false);
                holder = new DianBoInfoViewHolder(view);
                break;

            case 18://剧场基本信息
                view = inflater.inflate(R.layout.layout_theatre_basicinfo, parent, false);
                holder = new TheatreBasicInfoViewHolder(view);
                break;

        }
        return holder;
    }

    /**
     * The suppression covers the raw List cast in the interaction branch, whose element type is
     * not checked.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        //不同的视图
        RecyclerViewNormalBean bean = getItem(position);
        try {
            // Dispatch is by holder class rather than by view type, so each holder built in
            // onCreateViewHolder needs its own branch here or its row is never bound.
            if (viewHolder instanceof DividerViewHolder) {
                DividerViewHolder holder = (DividerViewHolder) viewHolder;
                holder.setData(context, (DividerBean) bean.getT());
            } else if (viewHolder instanceof SingleButtonViewHolder) {
                //单个Button布局
                SingleButtonViewHolder holder = (SingleButtonViewHolder) viewHolder;
                // This branch ignores the item's payload, so every single-button row is bound with
                // the same fixed text, icon and numbers.
                holder.bindButton("",R.mipmap.dianbo_icon_dashang,0,9);
            } else if (viewHolder instanceof CommentViewHolder) {
                CommentViewHolder holder = (CommentViewHolder) viewHolder;
                holder.bindData(context, (CommentBean) bean.getT());
            } else if (viewHolder instanceof CommentTitleViewHolder) {
                CommentTitleViewHolder holder = (CommentTitleViewHolder) viewHolder;
                holder.bindData(context, (CommentTitleBean) bean.getT());
            } else if (viewHolder instanceof InterActionGridViewHolder) {
                InterActionGridViewHolder holder = (InterActionGridViewHolder) viewHolder;
                // The payload is passed on as a raw List, so a wrong element type surfaces only
                // inside the holder.
                holder.setData(context, (List)bean.getT());
            } else if (viewHolder instanceof RelativeVideoDemandListHolder) {
                RelativeVideoDemandListHolder holder = (RelativeVideoDemandListHolder) viewHolder;
                // The position is passed to the holder together with the payload, as in the
                // theatre and on-demand branches.
                holder.bind(context, (RelativeVideoDemandListBean) bean.getT(), position);
            } else if (viewHolder instanceof TheatreBasicInfoViewHolder) {
                TheatreBasicInfoViewHolder holder = (TheatreBasicInfoViewHolder) viewHolder;
                holder.showTheatre(context,(ThreatreInfoResponse)bean.getT(),position);
            } else if (viewHolder instanceof DianBoInfoViewHolder) {
                DianBoInfoViewHolder holder = (DianBoInfoViewHolder) viewHolder;
                // The collected flag is read from the wrapper bean itself, not from the payload,
                // and is applied before bindData fills in the rest of the on-demand row from the
                // same payload.
                holder.updateCollectState(context,bean.isCollected(),(VideoDemandBean)bean.getT(),position);
                holder.bindData(context,(VideoDemandBean)bean.getT(),position);
            }
        } catch (Exception e) {
            // Any exception from a cast or a holder call, such as a ClassCastException when a
            // payload does not match its view type, is printed and then dropped, so the row keeps
            // whatever the holder already showed.
            e.printStackTrace();
        }
    }
}
