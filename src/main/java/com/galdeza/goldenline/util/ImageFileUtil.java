package com.galdeza.goldenline.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Files for the avatar: where the camera writes its photo, and the scaled-down JPEG copy that is
 * uploaded.
 */
public class ImageFileUtil {
    /**
     * Images are decoded at a power-of-two reduction that keeps both sides at least this large.
     */
    private static final int MAX_SIDE = 640;
    private static final String AVATAR_FILE = "avatar.jpg";

    /**
     * A new file path for the camera photo in the app's external pictures folder, or "" when
     * external storage is not mounted.
     */
    public static String getCameraImagePath(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            return "";
        }
        dir.mkdirs();
        return new File(dir, "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Copies the picked image (e.g. from the gallery) to the upload file and returns its path.
     */
    public static String saveImageFromUri(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        in = resolver.openInputStream(uri);
        try {
            return saveAvatar(context, BitmapFactory.decodeStream(in, null, options));
        } finally {
            in.close();
        }
    }

    /**
     * Copies the image file at path (e.g. the camera photo) to the upload file and returns its
     * path.
     */
    public static String saveImageFromPath(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return saveAvatar(context, BitmapFactory.decodeFile(path, options));
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= MAX_SIDE && options.outHeight / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static String saveAvatar(Context context, Bitmap bitmap) throws IOException {
        if (bitmap == null) {
            throw new IOException("not a readable image");
        }
        File file = new File(context.getCacheDir(), AVATAR_FILE);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        bitmap.recycle();
        return file.getAbsolutePath();
    }
}
