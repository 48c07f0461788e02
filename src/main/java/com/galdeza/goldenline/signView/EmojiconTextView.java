/*
 * A TextView that passes every text it is given through EmojiconHelper.replace, using a size in
 * pixels. The size comes from the first Emojicon styleable attribute, or the current text size
 * when none is set.
 */
package com.galdeza.goldenline.signView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galdeza.goldenline.R;

public class EmojiconTextView extends TextView {
    /**
     * Size in pixels handed to EmojiconHelper for each replaced span.
     */
    private int mEmojiconSize;

    public EmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs == null) {
            // Without attributes the spans are sized like the surrounding text.
            mEmojiconSize = (int) getTextSize();
        } else {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            // Reads index 0 of the Emojicon styleable; if that attribute is absent, the current
            // text size is used.
            mEmojiconSize = (int) ta.getDimension(0, getTextSize());
            ta.recycle();
        }
        // The TextView constructor already called setText while the size was still 0, so the text
        // is set again to rebuild the spans with the real size.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The plain setText(CharSequence) overloads end up here too, so every text change goes
        // through the replacement.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        EmojiconHelper.replace(getContext(), builder, mEmojiconSize);
        super.setText(builder, type);
    }

    /**
     * Affects only later setText calls; the text already shown keeps its old span size.
     */
    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
    }
}
