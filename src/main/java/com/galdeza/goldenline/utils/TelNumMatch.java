package com.galdeza.goldenline.utils;

import java.util.regex.Pattern;

/** Mainland mobile numbers: 11 digits starting with 1 and a digit from 3 to 9. */
public class TelNumMatch {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isValidPhoneNumber(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }
}
