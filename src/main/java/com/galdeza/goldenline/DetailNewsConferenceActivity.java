/*
 * Opens the news-conference screen by putting a NewsConferenceFragment built from the intent's id,
 * mediaId, title and roomId extras into the container. Nothing is set up unless the library check
 * in onCreate passes, and the fragment is not kept for later calls.
 */
package com.galdeza.goldenline;

import android.os.Bundle;

import com.galdeza.goldenline.fragment.NewsConferenceFragment;

import io.vov.vitamio.LibsChecker;

public class DetailNewsConferenceActivity extends BaseActivity {

    private String contentId;
    /**
     * Starts as an empty string, so a missing roomId extra reaches the fragment as "".
     */
    private String roomId = "";
    private String mediaId;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LibsChecker.checkVitamioLibs(this)) {
            setContentView(R.layout.activity_interact);

            if (getIntent().hasExtra("roomId")) {
                roomId = getIntent().getStringExtra("roomId");
            }
            // The three values are read together only when "id" is present; without it they are
            // all passed as null.
            if (getIntent().hasExtra("id")) {
                contentId = getIntent().getStringExtra("id");
                mediaId = getIntent().getStringExtra("mediaId");
                title = getIntent().getStringExtra("title");
            }

            getSupportFragmentManager().beginTransaction().replace(R.id.container,
                    NewsConferenceFragment.newInstance(contentId, mediaId, title, roomId)).commit();
        }
    }
}
