/*
 * Contribution-ranking row. Positions 0, 1 and 2 show the golden, sliver and copper icons in place
 * of a number. Later positions hide the icon and show position + 1 as text, so position 3 reads
 * "4". It also loads the portrait, the nickname and the gold count. A tap on the root passes the
 * bean and the position, twice, to the listener inherited from BaseViewHolder when one is set.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.home.ContributionBean;

/**
 * 贡献榜
 */
public class ContributionListViewHolder extends BaseViewHolder<ContributionBean> {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.contribution_item_img_rank)
    ImageView img_rank;
    @BindView(R.id.contribution_item_img_portrait)
    ImageView img_portrait;
    @BindView(R.id.contribution_item_tv_name)
    TextView tv_name;
    @BindView(R.id.contribution_item_tv_golden)
    TextView tv_golden;
    @BindView(R.id.contribution_item_tv_rank)
    TextView tv_rank;

    public ContributionListViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Context context, final ContributionBean bean, final int position) {
        if (context == null || bean == null) return;
        // Both views get their visibility set in each branch, so a recycled row never shows both
        // the icon and the number.
        if(position < 3){
            tv_rank.setVisibility(View.GONE);
            img_rank.setVisibility(View.VISIBLE);
            if(position == 0){
                img_rank.setImageResource(R.mipmap.contribute_golden_icon);
            }else if(position == 1){
                img_rank.setImageResource(R.mipmap.contribute_sliver_icon);
            }else if(position == 2){
                img_rank.setImageResource(R.mipmap.contribute_copper_icon);
            }
        }else{
            tv_rank.setText(String.valueOf(position + 1));
            img_rank.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(bean.getHeadPortrait())
                .into(img_portrait);
        tv_name.setText(bean.getUserNickName());
        // The gold count is shown followed by "金币", so 50 gives "50金币".
        tv_golden.setText(String.format("%s金币", String.valueOf(bean.getGoldNumber())));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick(root,bean,position,position);
                }
            }
        });
    }
}
