package com.galdeza.goldenline.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.galdeza.goldenline.R;

/**
 * The OkGo version's screens: onCreate reads the intent, sets getLayoutId() and runs the hooks
 * initData, initView, initViews and showFirstLaunchDialog in that order (a screen's initData reads
 * what its views then load). o() is the screen in front.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static Activity foreground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        foreground = this;
        readIntent();
        setContentView(getLayoutId());
        showOwnPart();
        initData();
        initView(savedInstanceState);
        initViews(savedInstanceState);
        showFirstLaunchDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = this;
    }

    /**
     * A layout shared with the main version (activity_main) holds this version's views in okgo_main:
     * that part is the one shown, full size, and the main version's part beside it is hidden.
     */
    private void showOwnPart() {
        View part = findViewById(R.id.okgo_main);
        if (part != null) {
            ViewGroup parent = (ViewGroup) part.getParent();
            for (int k = 0; k < parent.getChildCount(); k++) {
                parent.getChildAt(k).setVisibility(parent.getChildAt(k) == part ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The screen in front. */
    public static Activity getForegroundActivity() {
        return foreground;
    }

    protected abstract int getLayoutId();

    protected void readIntent() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void showFirstLaunchDialog() {
    }

    /** A tap on an empty part of the screen closes what is open over it. */
    public void onBlankAreaClick() {
        hidePanels();
    }

    /** Closes the soft keyboard. */
    protected void hidePanels() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
