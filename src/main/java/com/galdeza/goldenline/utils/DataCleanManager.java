/*
 * Sums the bytes under the app's cache directory recursively for display, or deletes everything
 * beneath it.
 */
package com.galdeza.goldenline.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The app's cache: its size as text, and clearing it. */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) {
        // For example, 1,572,864 bytes is 1536.0 KB, which is not below 1024, so the result is
        // "1.50MB".
        double kb = size(context.getCacheDir()) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        return String.format(Locale.US, "%.2fMB", kb / 1024);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        // listFiles gives null for an unreadable directory, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty directory;
                // the cache directory itself is kept.
                delete(child);
                child.delete();
            }
        }
    }
}
