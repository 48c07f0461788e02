/*
 * Builds the subscribe-show and theatre detail pages as one mixed list of RecyclerViewNormalBean
 * items. Each item's data type code, read through getItem, picks a layout and holder class in
 * onCreateViewHolder. onBindViewHolder then dispatches on the holder class and casts the bean's
 * payload to the type that holder expects, so each code must arrive with the matching payload
 * class. The CommentActionListener is passed only to the comment title and comment item holders,
 * and it is null when the adapter is built with the context-only constructor.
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

public class SubscribeShowAdapter extends BaseRecyclerAdapter<RecyclerViewNormalBean> {
    /**
     * Null when the context-only constructor is used; it is handed as-is to comment holders.
     */
    private CommentActionListener listener;


    public SubscribeShowAdapter(Context context, CommentActionListener listener) {
        super(context);
        this.listener = listener;
    }

    public SubscribeShowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The returned code is the viewType that onCreateViewHolder switches on.
        return getItem(position).getDataType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View inflate;
        // For example, code 11 inflates the basic subscribe info layout and code 18 the theatre
        // info layout. Any code not listed falls to the default branch.
        switch (viewType) {
            case 8:
                inflate = inflater.inflate(R.layout.layout_divider, parent, false);
                holder = new DividerViewHolder(inflate);
                break;
            case 10:
                inflate = inflater.inflate(R.layout.layout_comment_title, parent, false);
                holder = new CommentTitleViewHolder(inflate, listener);
                break;
            case 9:
                inflate = inflater.inflate(R.layout.layout_comment_item, parent, false);
                holder = new CommentViewHolder(inflate, listener);
                break;
            case 256:
                inflate = inflater.inflate(R.layout.layout_single_button, parent, false);
                holder = new SingleButtonViewHolder(inflate);
                break;
            case 7:
                inflate = inflater.inflate(R.layout.layout_subscribeshow_recommendliveshow_item, parent, false);
                holder = new RecommendLiveShowViewHolder(inflate);
                break;
            case 11: //普通预约
                inflate = inflater.inflate(R.layout.layout_subscribeshow_basicinfo, parent, false);
                holder = new SubscribeShowInfoViewHolder(inflate);
                break;
            case 18: //剧院详情
                inflate = inflater.inflate(R.layout.layout_theatre_basicinfo, parent, false);
                holder = new TheatreBasicInfoViewHolder(inflate);
                break;
            case 12:
                inflate = inflater.inflate(R.layout.layout_interaction_info, parent, false);
                holder = new InterActionGridViewHolder(inflate);
                break;

            default:
                holder = new HeaderViewHolder(null);
                break;

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the payload cast: a divider expects a DividerBean, code 12's
        // grid holder a raw List, and the theatre holder a ThreatreInfoResponse plus the position.
        // A holder class without a branch, such as the default HeaderViewHolder, is left unbound.
        RecyclerViewNormalBean bean = getItem(position);
        if (holder instanceof DividerViewHolder) {
            ((DividerViewHolder) holder).setData(context, (DividerBean) bean.getT());
        } else if (holder instanceof SingleButtonViewHolder) {
            ((SingleButtonViewHolder) holder).bind(context, (SingleButtonBean) bean.getT(), position);

        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bindData(context, (CommentBean) bean.getT());

        } else if (holder instanceof CommentTitleViewHolder) {
            ((CommentTitleViewHolder) holder).bindData(context, (CommentTitleBean) bean.getT());

        } else if (holder instanceof RecommendLiveShowViewHolder) {
            ((RecommendLiveShowViewHolder) holder).bind(context, (RecommendLiveShowBean) bean.getT());

        } else if (holder instanceof SubscribeShowInfoViewHolder) {
            ((SubscribeShowInfoViewHolder) holder).showLiveShow(context, (LiveShowBean) bean.getT());

        } else if (holder instanceof InterActionGridViewHolder) {
            ((InterActionGridViewHolder) holder).setData(context, (List) bean.getT());
        } else if (holder instanceof TheatreBasicInfoViewHolder) {
            ((TheatreBasicInfoViewHolder) holder).showTheatre(context, (ThreatreInfoResponse) bean.getT(), position);
        }
    }


}
