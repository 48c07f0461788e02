package com.galdeza.goldenline.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

/**
 * String checks and sized text.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    public static boolean isMobileNumber(String str) {
        return str != null && str.matches("1[3-9]\\d{9}");
    }

    public static boolean isPhoneNumber(String str) {
        return isMobileNumber(str);
    }

    /**
     * The text at sizeSp scaled pixels, e.g. for a hint smaller than the input text.
     */
    public static SpannableString getSizedText(String text, int sizeSp) {
        SpannableString sized = new SpannableString(text);
        sized.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sized;
    }
}
