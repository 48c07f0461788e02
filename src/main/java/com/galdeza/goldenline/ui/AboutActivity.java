/*
 * Shows the about screen. onCreate inflates the layout and writes the app version into a text
 * view. onCreateOptionsMenu, which the framework calls later, shows the back button, sets the
 * toolbar title and hides the right header text. Any click routed to this listener closes the
 * activity.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.AppVersionUtil;
import com.galdeza.goldenline.util.LogUtil;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.appversion)
    TextView appVersion;
    @Bind(R.id.text_title)
    TextView mTitle;
    @Bind(R.id.text_header_right)
    TextView Edit;
    @Bind(R.id.btn_back)
    ImageView mBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        showAppVersion();



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The header views are set up in the menu callback, so these changes take effect only once
        // the framework creates the options menu.
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setToolbarTitle("关于我们");
        Edit.setVisibility(View.INVISIBLE);
        return super.onCreateOptionsMenu(menu);
    }

    private void showAppVersion() {

        // Adding an empty string turns whatever getVersion returns into text, so a non-String
        // result is accepted and null shows as "null".
        appVersion.setText(""+AppVersionUtil.getVersion(this));
        LogUtil.log("version-----------" + AppVersionUtil.getVersion(this));
    }

    @Override
    public void onClick(View v) {
        // mBack is the only view that registers this listener here, so any click means back.
        finish();
    }
}
