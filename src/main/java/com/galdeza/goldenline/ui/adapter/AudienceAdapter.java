/*
 * Adapts a list of avatar URLs to a RecyclerView. Each item is a 30dp square ImageView built in
 * code, into which Glide loads the URL cropped to a circle by CircleTransform, showing a default
 * portrait until the image arrives. The adapter holds its own list, which setData refills.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.util.CircleTransform;
import com.galdeza.goldenline.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of round audience avatars (image URLs) in a live room.
 */
public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.AvatarHolder> {

    private Context context;
    private List<String> data = new ArrayList<>();

    public AudienceAdapter(Context context, List<String> data) {
        this.context = context;
        setData(data);
    }

    /**
     * The avatars are copied, so later changes to the caller's list are not seen until the next
     * call.
     */
    public void setData(List<String> data) {
        this.data.clear();
        // A null list leaves the adapter empty instead of failing. notifyDataSetChanged then
        // redraws every item, since any position may have changed.
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        // DensityUtil.dp2px turns 30dp into pixels, and the same value is used for width and
        // height.
        int size = DensityUtil.dp2px(30);
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new AvatarHolder(image);
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        // When a holder is recycled, Glide's new load into the same ImageView replaces the earlier
        // request for that view.
        Glide.with(context)
                .load(data.get(position))
                .placeholder(R.mipmap.icon_default_portrait_87)
                .transform(new CircleTransform(context))
                .into(holder.image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class AvatarHolder extends RecyclerView.ViewHolder {
        ImageView image;

        AvatarHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
