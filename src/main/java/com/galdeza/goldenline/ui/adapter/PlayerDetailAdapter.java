/*
 * Feeds a RecyclerView with RecyclerViewNormalBean items, each naming its row kind by its data
 * type. That number serves as the view type, so onCreateViewHolder inflates a layout and builds a
 * holder for it, and onBindViewHolder then picks the fill step by the holder's class and casts the
 * bean's payload to what that holder takes. Items arrive through setData; the listener given at
 * construction reaches only the comment title and comment holders.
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
import com.galdeza.goldenline.ui.listener.CommentActionListener;
import com.galdeza.goldenline.ui.model.CommentBean;
import com.galdeza.goldenline.ui.model.CommentTitleBean;
import com.galdeza.goldenline.ui.model.DividerBean;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;

import java.util.List;

/**
 * Detail list under the on-demand player. Each item's data type picks the row: 17 video info with
 * favourite state, 18 theatre, 12 people online, 256 reward button, 7 related videos, 8 divider,
 * 10 comment title and 9 a comment.
 */
public class PlayerDetailAdapter extends BaseRecyclerAdapter<RecyclerViewNormalBean> {

    /**
     * Passed to the comment title and comment rows.
     */
    private CommentActionListener listener;

    public PlayerDetailAdapter(Context context, CommentActionListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setData(List<RecyclerViewNormalBean> data) {
        setItems(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the data type as view type makes RecyclerView reuse a holder only for items of
        // the same type, so, for example, a comment holder is never handed a video info item.
        return getItem(position).getDataType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any type not listed below, 8 among them, gets the divider layout and holder; a new row
        // kind needs its own case here and a matching branch in onBindViewHolder.
        switch (viewType) {
            case 17:
                // Inflating with parent but attachToRoot false gives the row its parent's layout
                // params while leaving the attach to RecyclerView.
                view = inflater.inflate(R.layout.layout_dianboinfo, parent, false);
                return new DianBoInfoViewHolder(view);
            case 18:
                view = inflater.inflate(R.layout.layout_theatre_basicinfo, parent, false);
                return new TheatreBasicInfoViewHolder(view);
            case 12:
                view = inflater.inflate(R.layout.layout_interaction_info, parent, false);
                return new InterActionGridViewHolder(view);
            case 256:
                view = inflater.inflate(R.layout.layout_single_button, parent, false);
                return new SingleButtonViewHolder(view);
            case 7:
                view = inflater.inflate(R.layout.layout_subscribeshow_recommendliveshow_item, parent, false);
                return new RelativeVideoDemandListHolder(view);
            case 10:
                view = inflater.inflate(R.layout.layout_comment_title, parent, false);
                return new CommentTitleViewHolder(view, listener);
            case 9:
                view = inflater.inflate(R.layout.layout_comment_item, parent, false);
                return new CommentViewHolder(view, listener);
            default:
                view = inflater.inflate(R.layout.layout_divider, parent, false);
                return new DividerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so each bind must set every shown field again from the bean at
        // this position.
        RecyclerViewNormalBean bean = getItem(position);
        // Branches test the holder's class rather than the view type; the case chosen above fixes
        // the class, so each type reaches one branch, with 8 and unknown types reaching the
        // divider branch.
        if (holder instanceof DianBoInfoViewHolder) {
            DianBoInfoViewHolder infoHolder = (DianBoInfoViewHolder) holder;
            // For type 17 the payload must be a VideoDemandBean, or this cast throws
            // ClassCastException.
            VideoDemandBean video = (VideoDemandBean) bean.getT();
            infoHolder.bindData(context, video, position);
            // Favourite state is applied after bindData and comes from the bean's isCollected flag
            // rather than from the video; both calls get the same video and position.
            infoHolder.updateCollectState(context, bean.isCollected(), video, position);
        } else if (holder instanceof TheatreBasicInfoViewHolder) {
            ((TheatreBasicInfoViewHolder) holder).showTheatre(context, (ThreatreInfoResponse) bean.getT(), position);
        } else if (holder instanceof InterActionGridViewHolder) {
            ((InterActionGridViewHolder) holder).setData(context, (List<String>) bean.getT());
        } else if (holder instanceof SingleButtonViewHolder) {
            // The reward button: a tap posts event type 9.
            ((SingleButtonViewHolder) holder).bindButton("", R.mipmap.dianbo_icon_dashang, 0, 9);
        } else if (holder instanceof RelativeVideoDemandListHolder) {
            ((RelativeVideoDemandListHolder) holder).bind(context, (RelativeVideoDemandListBean) bean.getT(), position);
        } else if (holder instanceof CommentTitleViewHolder) {
            ((CommentTitleViewHolder) holder).bindData(context, (CommentTitleBean) bean.getT());
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bindData(context, (CommentBean) bean.getT());
        } else if (holder instanceof DividerViewHolder) {
            ((DividerViewHolder) holder).setData(context, (DividerBean) bean.getT());
        }
    }
}
