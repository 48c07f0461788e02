/*
 * Hosts a YuyueFragment built from the intent's program, media, title and room extras, once the
 * Vitamio library check passes. refresh forwards to that fragment.
 */
package com.galdeza.goldenline;

import android.os.Bundle;

import com.galdeza.goldenline.fragment.YuyueFragment;
import com.galdeza.goldenline.util.Logger;

import io.vov.vitamio.LibsChecker;

public class YuyueActivity extends BaseActivity {

    private String programId;

    private String mediaId;

    private String title;

    private YuyueFragment fragment;

    private String roomId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the Vitamio check fails, onCreate stops here with no layout and no fragment.
        if (!LibsChecker.checkVitamioLibs(this)) {
            return;
        }
        setContentView(R.layout.activity_interact);

        // roomId keeps its empty default when the extra is absent; the other three stay null
        // unless the intent carries the key checked below.
        if (getIntent().hasExtra("roomId")) {
            roomId = getIntent().getStringExtra("roomId");
        }

        if (getIntent().hasExtra("")) {
            programId = getIntent().getStringExtra("");
            mediaId = getIntent().getStringExtra("mediaId");
            title = getIntent().getStringExtra("title");
        }
        Logger.debug("test url", String.format("id:%s, mediaid=%s, title=%s, roomid=%s",
                programId, mediaId, title, roomId));
        // fragment is assigned inside the argument so refresh reaches the same instance.
        f()
                .a()
                .b(R.id.container,
                        fragment = YuyueFragment.newInstance(programId, mediaId, title, roomId))
                .a();
    }

    @Override
    public void refresh() {
        // The null check covers the early return in onCreate, when no fragment was created.
        if (fragment != null) {
            fragment.refresh();
        }
    }
}
