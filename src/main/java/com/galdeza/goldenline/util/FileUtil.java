package com.galdeza.goldenline.util;

import java.io.File;

/**
 * File sizes.
 */
public class FileUtil {

    /**
     * Total bytes of a file, or of every file under a folder. A null or missing path counts 0
     * (the external cache folder is null when there is no external storage).
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
