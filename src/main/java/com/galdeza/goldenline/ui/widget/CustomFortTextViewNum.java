/*
 * Sets every instance's typeface to a font read from the app's assets; each constructor calls the
 * helper after the superclass constructor, so this font replaces any typeface applied from XML
 * attributes.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFortTextViewNum extends TextView {


    public CustomFortTextViewNum(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomFortTextViewNum(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomFortTextViewNum(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        // A new Typeface is created from the asset for every view instance.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/nuansejunmiaozaiti.ttf");
        setTypeface(customFont);
    }
}
