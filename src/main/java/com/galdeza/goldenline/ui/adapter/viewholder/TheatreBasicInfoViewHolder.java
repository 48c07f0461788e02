/*
 * Shows a theatre's name and circular cover image in a row, and opens TheatreInfoActivity for that
 * theatre when the row is tapped. The views come from ButterKnife in the constructor. showTheatre
 * does nothing when the context or the response is null.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.ThreatreInfoResponse;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.widget.CropCircleTransformation;

public class TheatreBasicInfoViewHolder extends BaseViewHolder<ThreatreInfoResponse> {
    @BindView(R.id.theatre_layout_parent)
    RelativeLayout layout_theatre;
    @BindView(R.id.theatre_img)
    ImageView img;
    @BindView(R.id.theatre_tv_title)
    TextView tv_theatre_title;
    @BindView(R.id.theatre_tv_fans)
    TextView tv_theatre_info;

    public TheatreBasicInfoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void showTheatre(final Context context, final ThreatreInfoResponse response, int position) {
        if (context == null || response == null) return;
        Log.e("test", "show: " + response.toString());
        tv_theatre_title.setText(response.getTheatreName());
        // Glide loads the cover for this context, crops it to a circle through
        // CropCircleTransformation, then sets it on img.
        Glide.with(context)
                .load(response.getTheatreCover())
                .bitmapTransform(new CropCircleTransformation(context))
                .into(img);
        // The listener captures this response, so a tap opens the theatre from the latest bind;
        // each bind replaces the previous listener.
        layout_theatre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TheatreInfoActivity.start(context, response.getTheatreId());
            }
        });
    }
}
