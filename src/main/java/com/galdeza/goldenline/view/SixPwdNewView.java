package com.galdeza.goldenline.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The SMS code input: six digits in one box. When the sixth digit is typed the listener gets the
 * code.
 */
public class SixPwdNewView extends EditText {

    private static final int LENGTH = 6;

    public interface OnTextFinishListener {
        void onFinish(String str);
    }

    private OnTextFinishListener listener;

    public SixPwdNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setGravity(Gravity.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == LENGTH && listener != null) {
                    listener.onFinish(s.toString());
                }
            }
        });
    }

    /** Box and text colours (colour resources), border width, letter spacing and text size (sp). */
    public void initStyle(int boxColor, int borderWidth, float spacing, int borderColor, int textColor, int textSize) {
        setBackgroundColor(getResources().getColor(boxColor));
        setTextColor(getResources().getColor(textColor));
        setLetterSpacing(spacing);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setShowPwd(boolean show) {
        setTransformationMethod(show ? PasswordTransformationMethod.getInstance() : null);
    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public void clearText() {
        setText("");
    }

    /** Takes the focus and opens the keyboard. */
    public void setFocus() {
        requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this, 0);
    }
}
