/*
 * Creates ranking rows from layout_ranking_item and hands back a RankingViewHolder. The holder's
 * image and text fields are looked up here, when the holder is created, rather than in its
 * constructor.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

public class FindNestedRankingAdapter extends BaseRecyclerAdapter {


    public FindNestedRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The outer class may assign the holder's private fields because Java lets an enclosing
        // class reach the private members of its inner classes.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ranking_item, parent, false);
        RankingViewHolder holder = new RankingViewHolder(view);
        holder.headImage = (ImageView) view.findViewById(R.id.ima_rank_head);
        holder.titleText = (TextView) view.findViewById(R.id.tv_rank_title);
        holder.numberOne = (TextView) view.findViewById(R.id.tv_rank_num1);
        holder.numberTwo = (TextView) view.findViewById(R.id.tv_rank_num2);
        holder.numberThree = (TextView) view.findViewById(R.id.tv_rank_num3);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    /**
     * A plain container for the looked-up views. Its constructor only passes the row view to
     * RecyclerView.ViewHolder.
     */
    class RankingViewHolder extends RecyclerView.ViewHolder {


        private ImageView headImage;
        private TextView numberOne;
        private TextView numberTwo;
        private TextView numberThree;
        private TextView titleText;

        public RankingViewHolder(View view) {
            super(view);
        }
    }
}
