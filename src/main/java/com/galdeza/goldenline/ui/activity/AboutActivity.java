/*
 * Shows the about screen: onCreate inflates the layout, then initViews fills in the title and
 * version text and hooks up the left toolbar button, whose click closes the screen.
 */
package com.galdeza.goldenline.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.AppUtils;

public class AboutActivity extends BaseActivity{

    @BindView(R.id.app_version)
    protected TextView app_version;
    @BindView(R.id.text_title)
    protected TextView text_title;
    @BindView(R.id.button_left)
    protected ImageButton button_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }

    private void initViews() {
        text_title.setText("关于正在上演");
        // The label is the prefix plus "V" plus the app's version name, so a version name of 2.1.0
        // shows as 版本：V2.1.0.
        app_version.setText("版本：V"+AppUtils.getVersionName(this));
        button_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; here only the left button is acted on, and it
        // finishes the activity.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_left:
                finish();
                break;
        }
    }
}
