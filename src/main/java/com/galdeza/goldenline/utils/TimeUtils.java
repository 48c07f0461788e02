package com.galdeza.goldenline.utils;

import java.util.Locale;

/** A duration in seconds as mm:ss, or h:mm:ss from an hour on. */
public class TimeUtils {
    public static String stringForTime(int seconds) {
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
