/*
 * Hosts a TheatreInfoFragment for one theatre id. start() puts the id in the intent under "id",
 * and onCreate reads it back, using 0 when it is missing. As a PlayerListActivity it offers no
 * hideable views and leaves orientation handling to the superclass.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.fragment.TheatreInfoFragment;

public class TheatreInfoActivity extends PlayerListActivity {
    public static void start(Context context,int theatreid){
        Intent theatreInfo = new Intent();
        theatreInfo.setClass(context, TheatreInfoActivity.class);
        theatreInfo.putExtra("id",theatreid);
        context.startActivity(theatreInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theatre_info);
        int theatreId=getIntent().getIntExtra("id",0);
        // replace runs on every onCreate, including recreation, so a fresh fragment always takes
        // the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, TheatreInfoFragment.newInstance(theatreId)).commit();
    }

    @Override
    protected View[] getHideableViews() {
        return new View[0];
    }

    @Override
    protected void onOrientationChanged(boolean isLandscape) {
        super.onOrientationChanged(isLandscape);
    }
}
