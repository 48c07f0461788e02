/*
 * Draws the top-contributor cards in a fixed 120×140 dp size. When there is more than one item,
 * list order is read as podium order: index 0 is labelled No.2, index 1 No.1, and every later
 * index No.3, each with matching rank and avatar backgrounds. With a single item, it is labelled
 * No.1 using the first-place drawables. The avatar at index 1 is enlarged to 55 dp, and all others
 * are 40 dp.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.LiveRankResponse;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.ImageLoader2;

public class LiveContributorHeaderAdapter extends BaseRecyclerAdapter<LiveRankResponse.RecordBean.Contributor> {

    private LayoutInflater inflater2;
    Context context3;
    /**
     * Reassigned from the current holder's avatar on every bind, so it holds only the last bound
     * row's params.
     */
    RelativeLayout.LayoutParams layoutParams;

    public LiveContributorHeaderAdapter(Context context) {

        super(context);
        context3 = context;
        inflater2 = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Card width and height are overridden in code, converted from dp to pixels, whatever the
        // layout file declares.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contributor_header, parent, false);
        view.getLayoutParams().width = DensityUtil.dp2px(120);
        view.getLayoutParams().height = DensityUtil.dp2px(140);
        return new HeaderContributorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The item is read before the holder type check, so the position must be valid in items.
        LiveRankResponse.RecordBean.Contributor contributor = items.get(position);
        if (holder instanceof HeaderContributorViewHolder) {

            ImageLoader2.displayImage(context3, contributor.headPortrait, ((HeaderContributorViewHolder) holder).headImage);
            ((HeaderContributorViewHolder) holder).rankText.setText(String.valueOf(position + 1));
            // For three items the labels read No.2, No.1, No.3 in list order; a fourth item would
            // also be labelled No.3.
            if (items.size() > 1) {

                if (position == 0) {

                    ((HeaderContributorViewHolder) holder).rankText.setText("No.2");
                    ((HeaderContributorViewHolder) holder).rankText.setBackgroundResource(R.drawable.bg_rank_2);
                    ((HeaderContributorViewHolder) holder).headImage.setBackgroundResource(R.drawable.bg_circle_rank_2);
                }else if (1 == position) {

                    ((HeaderContributorViewHolder) holder).rankText.setText("No.1");
                    ((HeaderContributorViewHolder) holder).rankText.setBackgroundResource(R.drawable.bg_rank_1);
                    ((HeaderContributorViewHolder) holder).headImage.setBackgroundResource(R.drawable.bg_circle_rank_1);
                }else {
                    ((HeaderContributorViewHolder) holder).rankText.setText("No.3");
                    ((HeaderContributorViewHolder) holder).rankText.setBackgroundResource(R.drawable.bg_rank_3);
                    ((HeaderContributorViewHolder) holder).headImage.setBackgroundResource(R.drawable.bg_circle_rank_3);
                }

            }else {

                ((HeaderContributorViewHolder) holder).rankText.setText("No."+(position + 1));
                ((HeaderContributorViewHolder) holder).rankText.setBackgroundResource(R.drawable.bg_rank_1);
                ((HeaderContributorViewHolder) holder).headImage.setBackgroundResource(R.drawable.bg_circle_rank_1);
            }
            ((HeaderContributorViewHolder) holder).nameText.setText(contributor.userNickName);
            ((HeaderContributorViewHolder) holder).goldText.setText((int)(contributor.goldNumber) + "金币");
            // The cast requires the avatar's parent in item_contributor_header to be a
            // RelativeLayout.
            layoutParams = (RelativeLayout.LayoutParams) ((HeaderContributorViewHolder) holder).headImage.getLayoutParams();

            // The size depends only on position, so with a single item the avatar at index 0 stays
            // at 40 dp.
            if (position == 1) {
                layoutParams.width = DensityUtil.dp2px(55);
                layoutParams.height = DensityUtil.dp2px(55);
            } else {
                layoutParams.width = DensityUtil.dp2px(40);
                layoutParams.height = DensityUtil.dp2px(40);
            }
            ((HeaderContributorViewHolder) holder).headImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Card holder that resolves its views once, in the constructor.
     */
    class HeaderContributorViewHolder extends RecyclerView.ViewHolder {

        public ImageView headImage;
        public TextView rankText;
        public TextView nameText;
        public TextView goldText;
        public RelativeLayout rootLayout;

        public HeaderContributorViewHolder(View itemView) {

            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            headImage = (ImageView) itemView.findViewById(R.id.iv_contributor_head);
            rankText = (TextView) itemView.findViewById(R.id.tv_rank_position);
            nameText = (TextView) itemView.findViewById(R.id.tv_contributor_name);
            goldText = (TextView) itemView.findViewById(R.id.tv_contribute_num);
        }
    }
}
