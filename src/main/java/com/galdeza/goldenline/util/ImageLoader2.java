package com.galdeza.goldenline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdeza.goldenline.R;

/**
 * Glide image loading into plain ImageViews.
 */
public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void display(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * Loads the image at width x height pixels.
     */
    public static void loadImage(Context context, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    /**
     * A round avatar, with the default portrait while loading or when the load fails.
     */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new CircleTransform(context))
                .placeholder(R.mipmap.icon_default_portrait_87).error(R.mipmap.icon_default_portrait_87)
                .into(imageView);
    }

    /**
     * Shows the image width pixels wide and as high as its aspect ratio needs, e.g. a 1080 x 2400
     * image at width 720 becomes 720 x 1600.
     */
    public static void load(Context context, final int width, String url, final ImageView imageView) {
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.width = width;
                params.height = width * bitmap.getHeight() / bitmap.getWidth();
                imageView.setLayoutParams(params);
                imageView.setImageBitmap(bitmap);
            }
        });
    }
}
