/*
 * Shows the contributor ranking rows that follow the top three, one row per contributor, with
 * avatar, rank, nickname and gold count. The rank shown is the list position plus 4, so the first
 * item reads 4, continuing after the No.1 to No.3 cards drawn by LiveContributorHeaderAdapter.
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
import com.galdeza.goldenline.model.response.LiveRankResponse;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.util.ImageLoader2;

public class LiveContributorAdapter extends BaseRecyclerAdapter<LiveRankResponse.RecordBean.Contributor> {

    /**
     * Same context as the one given to the base class; used here for image loading.
     */
    Context context2;
    public LiveContributorAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ContributorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contributor, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The item is read before the holder type check, so the position must be valid in items.
        LiveRankResponse.RecordBean.Contributor contributor = items.get(position);
        if (holder instanceof ContributorViewHolder) {

            // Rank text is position + 4, so index 0 shows 4. The gold count is cast to int,
            // dropping any fractional part, and followed by 金币.
            ImageLoader2.displayImage(context2,contributor.headPortrait,((ContributorViewHolder) holder).headImage);
            ((ContributorViewHolder) holder).rankView.setText(String.valueOf(position + 4));
            ((ContributorViewHolder) holder).nameView.setText(contributor.userNickName);
            ((ContributorViewHolder) holder).goldView.setText((int)(contributor.goldNumber) + "金币");
        }
    }


    /**
     * Row holder that resolves its four views once, in the constructor.
     */
    class ContributorViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage;
        public TextView rankView;
        public TextView nameView;
        public TextView goldView;

        public ContributorViewHolder(View itemView) {
            super(itemView);

            headImage = (ImageView)itemView.findViewById(R.id.iv_contributor_head);
            rankView = (TextView)itemView.findViewById(R.id.tv_rank_position);
            nameView = (TextView)itemView.findViewById(R.id.tv_contributor_name);
            goldView = (TextView)itemView.findViewById(R.id.tv_contribute_num);
        }
    }
}
