/*
 * Shows a category's topics, using the "cid" and "name" extras, in a TopicListFragment. Either of
 * the two search views opens SearchActivity.
 */
package com.galdeza.goldenline;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galdeza.goldenline.fragment.TopicListFragment;

public class TopicListActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        setActionbarView(findViewById(R.id.custom_actionbar));
        // The category name from the "name" extra is both the screen title and a fragment
        // argument.
        setTitleText(getIntent().getStringExtra("name"));
        findViewById(R.id.search).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        Fragment f = TopicListFragment.newInstance(getIntent().getStringExtra("cid"),getIntent().getStringExtra("name"));
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_topic_list, f).commit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            // Both search views lead to the same screen.
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }
}
