package com.galdeza.goldenline.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;

/**
 * Joins text pieces into one styled text. Pieces are keyed (1, 2, 3 ...) and appended in key
 * order; the colour and the size (in sp) under the same key style that piece. A piece without a
 * colour or size keeps the view's own.
 */
public class TextBuilder {
    private SparseArray<Integer> colors;
    private SparseArray<Integer> sizes;
    private SparseArray<String> texts;

    public static TextBuilder create() {
        return new TextBuilder();
    }

    public static TextBuilder newInstance() {
        return new TextBuilder();
    }

    public static TextBuilder getInstance() {
        return new TextBuilder();
    }

    public TextBuilder setColors(SparseArray<Integer> colors) {
        this.colors = colors;
        return this;
    }

    public TextBuilder setSizes(SparseArray<Integer> sizes) {
        this.sizes = sizes;
        return this;
    }

    public TextBuilder setTexts(SparseArray<String> texts) {
        this.texts = texts;
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.size(); i++) {
            int key = texts.keyAt(i);
            int start = builder.length();
            builder.append(texts.valueAt(i));
            int end = builder.length();
            Integer color = colors == null ? null : colors.get(key);
            if (color != null) {
                builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Integer size = sizes == null ? null : sizes.get(key);
            if (size != null) {
                builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
