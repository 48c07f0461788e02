/*
 * Hosts an InteractFragment2 for one item, built from the "id", "mediaId", "title" and "roomId"
 * intent extras, once the Vitamio libraries are ready.
 */
package com.galdeza.goldenline;

import android.os.Bundle;

import com.galdeza.goldenline.fragment.InteractFragment2;
import com.galdeza.goldenline.util.Logger;

import io.vov.vitamio.LibsChecker;

public class SquaredetailsActivity extends BaseActivity {
    private String mediaId;
    /**
     * 视频标题
     */
    private String videoTitle;
    /**
     * 广场id
     */
    private String contentId;
    /**
     * Defaults to an empty string, so the fragment gets "" rather than null when the intent has no
     * "roomId".
     */
    private String roomId = "";
    private InteractFragment2 interactFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the libraries are not ready, onCreate stops here with no layout and no fragment,
        // which leaves interactFragment null.
        if (!LibsChecker.checkVitamioLibs(this))
            return;
        setContentView(R.layout.activity_interact);

        if (getIntent().hasExtra("roomId")) {
            roomId = getIntent().getStringExtra("roomId");
        }

        // mediaId and title are read only when "id" is present; otherwise all three stay null.
        if (getIntent().hasExtra("id")) {
            contentId = getIntent().getStringExtra("id");
            mediaId = getIntent().getStringExtra("mediaId");
            videoTitle = getIntent().getStringExtra("title");
        }

        Logger.debug("test url", String.format("id:%s, mediaid=%s, title=%s, roomid=%s", contentId, mediaId, videoTitle, roomId));

        interactFragment = InteractFragment2.newInstance(contentId, mediaId, videoTitle, roomId);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, interactFragment).commit();
    }

    /**
     * The null check covers the early return in onCreate, when no fragment was created.
     */
    @Override
    public void reloadContent() {
        if (interactFragment != null)
            interactFragment.refresh();
    }

}
