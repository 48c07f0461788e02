/*
 * Reads a "prdid" extra and a "vip" flag from the intent and passes them, with R.id.foreground, to
 * a new LiveShowVipFragment placed against R.id.container.
 */
package com.galdeza.goldenline;

import android.os.Bundle;

import com.galdeza.goldenline.fragment.LiveShowVipFragment;

public class LiveShowVipActivity extends BaseActivity {

    private String prdId;
    private boolean vip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveshow_vip);

        if(getIntent().hasExtra("prdid")){
            prdId = getIntent().getStringExtra("prdid");
            // The vip flag is read only when "prdid" is present; otherwise prdId stays null and
            // vip stays false.
            vip = getIntent().getBooleanExtra("vip", false);
        }

        f().a().b(R.id.container, LiveShowVipFragment.newInstance
                (R.id.foreground, prdId, vip)).a();
    }
}
