/*
 * Opens the live-detail screen for the item named in the launching intent, by putting a
 * LiveDetailFragment built from the intent extras into the container. refresh() passes the request
 * on to that fragment only when it implements InteractCallback.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galdeza.goldenline.fragment.InteractCallback;
import com.galdeza.goldenline.fragment.LiveDetailFragment;

import io.vov.vitamio.LibsChecker;

public class DetailLiveActivity extends BaseActivity {

    private String contentId;
    /**
     * Defaults to an empty string, so the fragment receives "" rather than null when the intent
     * has no roomId extra.
     */
    private String roomId = "";
    private String mediaId;
    private String title;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the library check fails, no layout or fragment is created and fragment stays null, so
        // refresh() does nothing.
        if (LibsChecker.checkVitamioLibs(this)) {
            setContentView(R.layout.activity_interact);

            if (getIntent().hasExtra("roomId")) {
                roomId = getIntent().getStringExtra("roomId");
            }
            // mediaId and title are read only when an "id" extra exists; otherwise all three stay
            // null.
            if (getIntent().hasExtra("id")) {
                contentId = getIntent().getStringExtra("id");
                mediaId = getIntent().getStringExtra("mediaId");
                title = getIntent().getStringExtra("title");
            }

            fragment = LiveDetailFragment.newInstance(contentId, mediaId, title, roomId);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void refresh() {
        if (fragment != null && fragment instanceof InteractCallback) {
            ((InteractCallback) fragment).refresh();
        }
    }
}
