/*
 * Opens the program-detail screen by putting a ProgramDetailFragment built from the intent extras
 * into the container and keeping a reference to it. refresh, seekTo and sendMessage forward to
 * that fragment, so they depend on onCreate having created it.
 */
package com.galdeza.goldenline;

import android.os.Bundle;

import com.galdeza.goldenline.fragment.ProgramDetailFragment;
import com.galdeza.goldenline.util.Logger;

import io.vov.vitamio.LibsChecker;

public class DetailProgramActivity extends BaseActivity {

    private String contentId;
    /**
     * Starts as an empty string, so a missing roomId extra reaches the fragment as "".
     */
    private String roomId = "";
    private String mediaId;
    private String title;

    private ProgramDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the check fails, nothing below runs and fragment stays null; refresh() guards
        // against that.
        if (LibsChecker.checkVitamioLibs(this)) {
            setContentView(R.layout.activity_interact);

            if (getIntent().hasExtra("roomId")) {
                roomId = getIntent().getStringExtra("roomId");
            }
            if (getIntent().hasExtra("id")) {
                contentId = getIntent().getStringExtra("id");
                mediaId = getIntent().getStringExtra("mediaId");
                title = getIntent().getStringExtra("title");
            }

            // Logs all four values, including nulls when the "id" extra was missing, before they
            // are passed to the fragment.
            Logger.log("test url", String.format("id:%s, mediaid=%s, title=%s, roomid=%s", contentId, mediaId, title, roomId));

            fragment = ProgramDetailFragment.newInstance(contentId, mediaId, title, roomId);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void refresh() {
        if (fragment != null) {
            fragment.refresh();
        }
    }

    /**
     * Needs the fragment created in onCreate; there is no null check here, unlike in refresh().
     */
    public void seekTo(int seekTo) {
        fragment.seekTo(seekTo);
    }

    /**
     * Needs the fragment created in onCreate, as seekTo does.
     */
    public void sendMessage(String msg) {
        fragment.sendMessage(msg);
    }

}
