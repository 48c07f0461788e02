/*
 * Shows the details of a live show that has not been booked as a RecyclerView with mixed row
 * kinds. Each RecyclerViewNormalBean carries its own data type, and getItemViewType returns that
 * type unchanged. onCreateViewHolder turns the type into an inflated layout and holder.
 * onBindViewHolder then picks the bind call by the holder's class and casts the bean's payload to
 * what that holder expects. A bean's data type and the class of its payload must therefore agree:
 * type 18 needs a ThreatreInfoResponse, 256 a SingleButtonBean and 12 a List.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.ThreatreInfoResponse;
import com.galdeza.goldenline.ui.adapter.viewholder.HeaderViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.InterActionGridViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.LiveShowDetailViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.SingleButtonViewHolder;
import com.galdeza.goldenline.ui.adapter.viewholder.TheatreBasicInfoViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.model.SingleButtonBean;

import java.util.List;

/**
 * Description: 未预订演出信息RecyclerView的Adapter
 */

public class LiveShowUnOrderRecyclerAdapter extends BaseRecyclerAdapter<RecyclerViewNormalBean> {

    public LiveShowUnOrderRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's data type is used directly as the view type, so the numbers in
        // onCreateViewHolder's switch are the ones the data layer must set.
        return getItem(position).getDataType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        View rootView;
        // Case order has no effect in a Java switch; the default branch is taken only for a view
        // type not listed below.
        switch (viewType){
            default:
                holder=new HeaderViewHolder(null);
                break;
            // Type 4 is the show detail row; unlike the other rows, its holder receives the whole
            // bean rather than only its payload.
            case 4:
                rootView=inflater.inflate(R.layout.layout_liveshow_detailinfo,parent,false);
                holder=new LiveShowDetailViewHolder(rootView);
                break;
            case 18:
                rootView=inflater.inflate(R.layout.layout_theatre_basicinfo,parent,false);
                holder=new TheatreBasicInfoViewHolder(rootView);
                break;
            case 256:
                rootView=inflater.inflate(R.layout.layout_single_button,parent,false);
                holder=new SingleButtonViewHolder(rootView);
                break;
            case 12:
                rootView=inflater.inflate(R.layout.layout_interaction_info,parent,false);
                holder=new InterActionGridViewHolder(rootView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewNormalBean bean=getItem(position);
        // Dispatch goes by holder class, not by view type, so each branch must match the holder
        // that onCreateViewHolder built for that type.
        if(holder instanceof LiveShowDetailViewHolder){
            LiveShowDetailViewHolder liveShowDetailViewHolder=(LiveShowDetailViewHolder) holder;
            liveShowDetailViewHolder.bind(context,bean,position);
        }else if(holder instanceof TheatreBasicInfoViewHolder){
            TheatreBasicInfoViewHolder theatreBasicInfoViewHolder=(TheatreBasicInfoViewHolder) holder;
            theatreBasicInfoViewHolder.showTheatre(context,(ThreatreInfoResponse)bean.getT(),position);
        }else if(holder instanceof SingleButtonViewHolder){
            SingleButtonViewHolder singleButtonViewHolder=(SingleButtonViewHolder) holder;
            singleButtonViewHolder.bind(context,(SingleButtonBean)bean.getT(),position);
        }else if(holder instanceof InterActionGridViewHolder){
            InterActionGridViewHolder interActionGridViewHolder=(InterActionGridViewHolder) holder;

            // The payload is passed as a raw List, so its element type is not checked here.
            interActionGridViewHolder.setData(context,(List) bean.getT());
        }
    }
}
