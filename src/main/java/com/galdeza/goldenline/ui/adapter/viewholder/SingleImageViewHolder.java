/*
 * Shows one banner image in a row that spans the full width and is 71 dp tall, with the image
 * inset from the row's edges. The row's payload is read as a BannerResponse. Its image is loaded
 * with Glide, and its activity id opens ActActivity on tap.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.BannerResponse;
import com.galdeza.goldenline.ui.activity.act.ActActivity;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;

public class SingleImageViewHolder extends BaseViewHolder<RecyclerViewNormalBean> {

    @BindView(R.id.single_img)
    ImageView img;

    @BindView(R.id.root)
    LinearLayout root;

    public SingleImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final Context context, RecyclerViewNormalBean t, final int position) {
        if (context == null || t == null)
            return;
        // A row without a payload is skipped entirely, leaving its views as they were.
        if (t.getT() == null)
            return;
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dpToPx(context, 71.0F);
        root.setLayoutParams(layoutParams);
        // The payload must be a BannerResponse; any other type throws a ClassCastException here.
        final BannerResponse banner = (BannerResponse) t.getT();
        // The image fills the row apart from 8 dp on each side and 7 dp above and below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = DensityUtil.dpToPx(context,8.0F);
        params.leftMargin = params.rightMargin;
        params.topMargin = DensityUtil.dpToPx(context,7f);
        params.bottomMargin = DensityUtil.dpToPx(context,7f);
        img.setLayoutParams(params);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("sdfsdf","fdasdfasf");
                // The activity id is passed on in its string form.
                ActActivity.start(context, "" + banner.getActivityId());
            }
        });

        Glide.with(context).load(banner.getActivityImg()).into(img);
    }
}
