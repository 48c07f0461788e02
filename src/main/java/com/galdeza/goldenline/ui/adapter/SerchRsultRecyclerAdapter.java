/*
 * Renders keyword-search results as a mixed list. Each RecyclerViewNormalBean carries a data type
 * code that getItemViewType returns unchanged. onCreateViewHolder maps that code to a layout and
 * holder class, and onBindViewHolder picks its branch by the holder's runtime class, then casts
 * the bean's payload to the type that branch expects. A bean whose type code and payload class
 * disagree therefore fails with a ClassCastException at bind time. Every result row except plain
 * text gets a click listener that opens a screen for its payload, using the context kept since
 * construction.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.home.KeywordsearchBean;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.adapter.viewholder.AppointmentHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.EmptyViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.FindgoodplayViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.LiveShowViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.PgcListViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.TextSigleViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.LiveShowUtil;

public class SerchRsultRecyclerAdapter extends BaseRecyclerAdapter<RecyclerViewNormalBean> {
    /**
     * Kept alongside the base class's context for binding holders and for starting activities from
     * the click listeners created in onBindViewHolder.
     */
    private Context hostContext;

    public SerchRsultRecyclerAdapter(Context context) {
        super(context);
        this.hostContext = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // The codes 0 to 5 must match what the data producer stores in getDataType; for example an
        // item of type 2 inflates the live-show layout and gets a LiveShowViewHolder. Code 5
        // yields an EmptyViewHolder, which has no branch in onBindViewHolder, so it shows only its
        // inflated layout.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.recycler_pgc, parent, false);
                holder = new PgcListViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.layout_liveshow_content, parent, false);
                holder = new LiveShowViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.layout_intensity_order, parent, false);
                holder = new AppointmentHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.layout_findgoodplay, parent, false);
                holder = new FindgoodplayViewHolder(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.layout_empty_view, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            case 0:
                view = inflater.inflate(R.layout.recycle_serch_text, parent, false);
                holder = new TextSigleViewHolder(view);
                break;


        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the backing list directly rather than through getItem; the stored code becomes the
        // viewType that onCreateViewHolder switches on.
        return items.get(position).getDataType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewNormalBean bean = getItem(position);

        if (holder instanceof PgcListViewHolder) {
            // Declared final so the anonymous listener can capture it; a tap opens the theatre
            // detail screen for this bean's theatre id.
            final KeywordsearchBean.PgcListBean pgc = (KeywordsearchBean.PgcListBean) bean.getT();
            ((PgcListViewHolder) holder).bindData(hostContext,pgc,position);
            ((PgcListViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //剧院详情
                    TheatreInfoActivity.start(hostContext, pgc.getTheatreId());
                }
            });


        } else if (holder instanceof LiveShowViewHolder) {
            // Types 2 and 3 both carry a LiveShowBean; they differ only in layout, holder and
            // where a tap leads.
            final LiveShowBean liveShow = (LiveShowBean) bean.getT();
            ((LiveShowViewHolder) holder).bindData(hostContext, liveShow);
            ((LiveShowViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // LiveShowUtil decides which playback screen to open for this show.
                    LiveShowUtil.startLiveShow(hostContext, liveShow);
                }
            });

        } else if (holder instanceof AppointmentHolder) {
            // The order-count label is set GONE on every bind of an appointment row, before
            // bindData runs.
            final LiveShowBean liveShow = (LiveShowBean) bean.getT();
            ((AppointmentHolder) holder).tv_ordercount.setVisibility(View.GONE);
            ((AppointmentHolder) holder).bindData(hostContext, liveShow);
            ((AppointmentHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A contentType of 1 opens the VIP subscribe screen and also passes the live
                    // state separately; any other value, for example 0, opens the normal subscribe
                    // screen with just the bean.
                    if (liveShow.contentType == 1) {
                        //VIP预约
                        SubscribeShowVipActivity.start(hostContext, liveShow, liveShow.getLiveState());
                    } else {
                        SubscribeShowActivity.start(hostContext, liveShow);
                    }
                }
            });

        } else if (holder instanceof FindgoodplayViewHolder) {
            // Type 4 payloads are on-demand video beans; a tap hands the same bean to the player
            // screen.
            final VideoDemandBean video = (VideoDemandBean) bean.getT();
            ((FindgoodplayViewHolder) holder).setData(hostContext, video, position);
            ((FindgoodplayViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DianBoPlayerActivity.start(hostContext, video);
                }
            });

        } else if (holder instanceof TextSigleViewHolder) {
            // Type 0 payloads are raw Strings. No click listener is set, so text rows react to
            // nothing in this adapter.
            String text = (String) bean.getT();
            ((TextSigleViewHolder) holder).showText(hostContext, text, position);

        }
    }

}
