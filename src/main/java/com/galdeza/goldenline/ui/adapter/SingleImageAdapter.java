/*
 * Shows a list of image URLs in a list-view adapter, each cropped to a circle. getView inflates a
 * row only when there is no view to recycle and stores an ImageHolder in that view's tag. When
 * both a width and a height in dp were given, it resizes the image view once, at inflation. On
 * every call it asks Glide to load the URL at that position as a bitmap, centre-crop it and hand
 * it to a target that wraps it in a circular RoundedBitmapDrawable.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseListViewAdapter;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;

public class SingleImageAdapter extends BaseListViewAdapter<String> {

    /**
     * Target size in dp. Both stay zero with the one-argument constructor, which leaves the
     * layout's own size in place.
     */
    int width,height;
    public SingleImageAdapter(Context context) {
        super(context);

    }
    public SingleImageAdapter(Context context,int width,int height) {
        super(context);
        this.width=width;
        this.height=height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        // Recycled views already carry their ImageHolder in the tag, so findViewById and resizing
        // happen once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_single_img, parent, false);
            holder = new ImageHolder();
            holder.image= (ImageView) convertView.findViewById(R.id.single_img);
            // Both must be positive; for example 40 by 40 sets each layout dimension to
            // DensityUtil.dpToPx(context, 40). If either is zero the layout params are left
            // untouched.
            if (height>0&&width>0) {
                ViewGroup.LayoutParams params=holder.image.getLayoutParams();
                params.width = DensityUtil.dpToPx(context, width);
                params.height = DensityUtil.dpToPx(context, height);
                holder.image.setLayoutParams(params);
            }
            convertView.setTag(holder);
        }else holder= (ImageHolder) convertView.getTag();
        // Final copy so the anonymous Glide target can reach the holder's image view.
        final ImageHolder holderRef=holder;
            Glide
                    .with(context)
                    .load(data.get(position))
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(holder.image) {
                        // Replaces the default behaviour of showing the plain bitmap, so the view
                        // receives the circular drawable instead.
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            holderRef.image.setImageDrawable(circularBitmapDrawable);
                        }
                    });


        return super.getView(position, convertView, parent);
    }

    /**
     * Caches the image view looked up once per inflated row.
     */
    class ImageHolder{
        ImageView image;
    }
}
