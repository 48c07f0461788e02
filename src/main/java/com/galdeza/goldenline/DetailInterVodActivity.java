package com.galdeza.goldenline;

import android.os.Bundle;

import com.galdeza.goldenline.fragment.ProgramDetailFragment;

/**
 * An interactive programme (extras id, mediaId, title): played like a programme. The player moves
 * it to another position of its related list, or to another programme by id.
 */
public class DetailInterVodActivity extends BaseActivity {
    private ProgramDetailFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interact);
        fragment = ProgramDetailFragment.newInstance(getIntent().getStringExtra("id"),
                getIntent().getStringExtra("mediaId"), getIntent().getStringExtra("title"), "");
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    public void setPosition(int position) {
        fragment.seekTo(position);
    }

    public void sendMessage(String id) {
        fragment.sendDocId(id);
    }
}
