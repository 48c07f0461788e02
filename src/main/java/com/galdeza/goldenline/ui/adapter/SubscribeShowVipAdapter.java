/*
 * Shows a member programme's detail page as one RecyclerView list of mixed rows. Each
 * RecyclerViewNormalBean names its row kind through getDataType, and that number becomes the view
 * type. onCreateViewHolder turns the number into a layout and a holder. onBindViewHolder then
 * picks the bind call by the holder's class and casts the bean's getT() payload to the type that
 * holder expects. The comment listener has to be set before comment rows are created, because
 * holders receive it only when they are constructed.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.ThreatreInfoResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.adapter.viewholder.CommentTitleViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.CommentViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.DividerViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.HeaderViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.InterActionGridViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.RecommendLiveShowViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.SingleButtonViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.SubscribeShowInfoViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.SubscribeShowInfoVipViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.TheatreBasicInfoViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.listener.CommentActionListener;
import com.galdeza.goldenline.ui.model.CommentBean;
import com.galdeza.goldenline.ui.model.CommentTitleBean;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.RecommendLiveShowBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.model.SingleButtonBean;

import java.util.List;

public class SubscribeShowVipAdapter extends BaseRecyclerAdapter<RecyclerViewNormalBean> {
    /**
     * Shared by comment rows and the comment title row. Each holder receives the value held here
     * at the moment it is built, so a later change reaches only holders created afterwards.
     */
    private CommentActionListener commentListener;

    public SubscribeShowVipAdapter(Context mContext) {
        super(mContext);
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data, so the adapter keeps no position bookkeeping of its
        // own. For example, an item whose getDataType is 8 is drawn as a divider wherever it sits
        // in the list.
        return getItem(position).getDataType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Each known type inflates its own layout without attaching it to the parent, as
        // RecyclerView expects of onCreateViewHolder.
        switch (viewType) {
            case 11:  //会员节目详情基本信息
                view = inflater.inflate(R.layout.layout_subscribeshow_basicinfo_vip, parent, false);
                viewHolder = new SubscribeShowInfoVipViewHolder(view);
                break;
            case 12:  //互动信息
                view = inflater.inflate(R.layout.layout_interaction_info, parent, false);
                viewHolder = new InterActionGridViewHolder(view);
                break;
            case 7: //会员节目详情的推荐
                view = inflater.inflate(R.layout.layout_subscribeshow_recommendliveshow_item, parent, false);
                viewHolder = new RecommendLiveShowViewHolder(view);
                break;
            case 9: //会员节目详情的评论
                view = inflater.inflate(R.layout.layout_comment_item, parent, false);
                // Comment rows and the comment title row are the two kinds given commentListener,
                // so actions on either reach the same listener.
                viewHolder = new CommentViewHolder(view, commentListener);
                break;
            case 10: //会员节目详情的评论列表的标题
                view = inflater.inflate(R.layout.layout_comment_title, parent, false);
                viewHolder = new CommentTitleViewHolder(view, commentListener);
                break;
            case 8:  //分割线
                view = inflater.inflate(R.layout.layout_divider, parent, false);
                viewHolder = new DividerViewHolder(view);
                break;
            case 18: //专场的基本信息
                view = inflater.inflate(R.layout.layout_theatre_basicinfo, parent, false);
                viewHolder = new TheatreBasicInfoViewHolder(view);
                break;
            case 256:  //单个按钮
                view = inflater.inflate(R.layout.layout_single_button, parent, false);
                viewHolder = new SingleButtonViewHolder(view);
                break;
            // Any type not listed above falls back to a HeaderViewHolder given a null view.
            default:
                viewHolder = new HeaderViewHolder(null);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class rather than by view type, and the payload cast must
        // fit. A type-9 item, for instance, gets a CommentViewHolder above, and here its getT() is
        // cast to CommentBean, so a bean carrying anything else would throw a ClassCastException.
        RecyclerViewNormalBean bean = getItem(position);
        // Single-button and theatre rows also receive the adapter position alongside the context
        // and payload.
        if (holder instanceof DividerViewHolder) {   //分割线
            ((DividerViewHolder) holder).setData(context, (DividerBean) bean.getT());
        } else if (holder instanceof SingleButtonViewHolder) {   //单个按钮
            ((SingleButtonViewHolder) holder).bind(context, (SingleButtonBean) bean.getT(), position);
        } else if (holder instanceof CommentViewHolder) {   //单个评论item
            ((CommentViewHolder) holder).bindData(context, (CommentBean) bean.getT());
        } else if (holder instanceof CommentTitleViewHolder) {   //评论item的标题
            ((CommentTitleViewHolder) holder).bindData(context, (CommentTitleBean) bean.getT());
        } else if (holder instanceof RecommendLiveShowViewHolder) {   //推荐的直播秀
            ((RecommendLiveShowViewHolder) holder).bind(context, (RecommendLiveShowBean) bean.getT());
        } else if (holder instanceof SubscribeShowInfoViewHolder) {  //会员节目详情的基本信息
            ((SubscribeShowInfoViewHolder) holder).showLiveShow(context, (LiveShowBean) bean.getT());
        } else if (holder instanceof InterActionGridViewHolder) {  //互动信息
            ((InterActionGridViewHolder) holder).setData(context, (List) bean.getT());
        } else if (holder instanceof TheatreBasicInfoViewHolder) { //专场的基本信息
            ((TheatreBasicInfoViewHolder) holder).showTheatre(context, (ThreatreInfoResponse) bean.getT(), position);
        }
    }
}
