package com.galdeza.goldenline.utils;

import org.salient.artplayer.l;

/** A duration in seconds as mm:ss, or h:mm:ss from an hour on, as the player shows it. */
public class TimeUtils {
    public static String stringForTime(int seconds) {
        return l.a(seconds * 1000L);
    }
}
