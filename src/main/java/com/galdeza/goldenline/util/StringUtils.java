package com.galdeza.goldenline.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * V1 text helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }

    /** "yyyy-MM-dd HH:mm", or "" for no date. */
    public static String formatDate(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }
}
