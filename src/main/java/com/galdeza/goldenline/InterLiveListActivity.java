/*
 * Shows a live-channel or on-demand list chosen by the intent's "type" extra, with the "title"
 * extra as the action-bar title. All three extras (id, title, type) must be present, or nothing is
 * shown. "ilive" and "itv" both build a LiveChannelFragment from id and title and differ only in
 * the tracked page, and "ivod" builds a SquareFragment; any other type adds nothing.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galdeza.goldenline.fragment.LiveChannelFragment;
import com.galdeza.goldenline.fragment.SquareFragment;
import com.galdeza.goldenline.util.Analytics;

public class InterLiveListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionbarHelper().init();
        setContentView(R.layout.activity_interact);
        if(getIntent().hasExtra("id") && getIntent().hasExtra("title")
                &&  getIntent().hasExtra("type")){
            String id = getIntent().getStringExtra("id");
            String title = getIntent().getStringExtra("title");
            String type = getIntent().getStringExtra("type");

            setActionbarTitle(title);

            Fragment fragment = null;
            if(type.equals("ilive")){
                fragment = LiveChannelFragment.newInstance(id, title);
                Analytics.trackPage(this,"1103","hdtv/hd/xuni");
            }else if(type.equals("itv")){
                fragment = LiveChannelFragment.newInstance(id, title);
                Analytics.trackPage(this,"1103","hdtv/hd/weishi");
            }else if(type.equals("ivod")){
                fragment = SquareFragment.newInstance();
                Analytics.trackPage(this,"1103","hdtv/hd/dianbo");
            }

            // On recreation the fragment manager restores the fragment added before, so adding
            // again would stack a duplicate. A new fragment is still built, and the page tracked,
            // on every creation.
            if(fragment != null && savedInstanceState == null){
                getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
            }
        }

    }
}
