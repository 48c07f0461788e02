/*
 * Displays a list of image URLs in a RecyclerView, one ImageView per item. Each holder binds its
 * view with ButterKnife, and onBindViewHolder passes the item's URL to setImage. setImage sizes
 * and margins the view from the adapter's dp settings and then loads the URL with Glide. Size
 * comes from the constructor and margins from setters, and both are read at bind time, so set the
 * margins before rows are bound or call notifyDataSetChanged afterwards.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;
import com.galdeza.goldenline.util.StringUtil;

public class SingleImageViewRecyclerViewAdapter extends BaseRecyclerAdapter<String> {
    class SingleImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.single_img)
        ImageView img;
        public SingleImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setImage(Context context, String url) {
            // A null context or an empty URL clears the image a recycled holder showed before and
            // returns early.
            if (context == null || StringUtil.isEmpty(url)) {
                Glide.clear(img);
                img.setImageDrawable(null);
                return;
            }

            // Uses the same both-positive rule as the Glide override below; for example 80 by 60
            // dp sets the params to dpToPx(80) by dpToPx(60).
            if (height > 0 && width > 0) {
                ViewGroup.LayoutParams params = img.getLayoutParams();
                params.width = DensityUtil.dpToPx(context, width);
                params.height = DensityUtil.dpToPx(context, height);
                img.setLayoutParams(params);
            }

            // Any one positive margin applies all four, so zeros overwrite the layout's existing
            // margins. The cast only succeeds when the image view's params are
            // LinearLayout.LayoutParams, which depends on its parent in layout_single_img.
            if (leftMargin > 0 || rightMargin > 0 || topMargin > 0 || bottomMargin > 0) {
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) img.getLayoutParams();
                params.leftMargin = DensityUtil.dpToPx(context, leftMargin);
                params.rightMargin = DensityUtil.dpToPx(context, rightMargin);
                params.topMargin = DensityUtil.dpToPx(context, topMargin);
                params.bottomMargin = DensityUtil.dpToPx(context, bottomMargin);
                img.setLayoutParams(params);
            }
            DrawableRequestBuilder<String> request = Glide.with(context)
                    .load(url);
            // override() only accepts positive sizes
            if (width > 0 && height > 0) {
                // Decodes at the same pixel size the view was given above, not at the image's full
                // size.
                request = request.override(DensityUtil.dpToPx(context, width),
                        DensityUtil.dpToPx(context, height));
            }
            request.into(img);
        }
    }

    /**
     * Margins in dp, default zero. Only left and right have setters, so top and bottom stay zero
     * in this class.
     */
    private int leftMargin,rightMargin,topMargin,bottomMargin;

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /**
     * Dimensions in dp; zero from the one-argument constructor disables both resizing and the
     * Glide override.
     */
    private int width,height;
    public SingleImageViewRecyclerViewAdapter(Context context) {
        super(context);

    }
    public SingleImageViewRecyclerViewAdapter(Context context,int width,int height) {
        super(context);
        this.width=width;
        this.height=height;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only one view type exists, so viewType is ignored and every row uses the same layout.
        View inflate = inflater.inflate(R.layout.layout_single_img, parent, false);
        holder=new SingleImageViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof SingleImageViewHolder){
            ((SingleImageViewHolder) holder).setImage(context,items.get(position));
        }

    }
}
