/*
 * Supplies the about-screen layout id to BaseActivity and leaves both setup hooks empty, so it
 * adds no behaviour of its own.
 */
package com.galdeza.goldenline.activity;

import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.BaseActivity;

public class AboutNewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_new;
    }

    @Override
    @RequiresApi(api = 21)
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {

    }


}
