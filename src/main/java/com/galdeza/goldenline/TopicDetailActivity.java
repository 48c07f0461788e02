/*
 * Shows one topic's detail under the title from the "title" extra, with search hidden. It hosts a
 * TopicDetailFragment that gets the "id" extra and a page path of the base path, the title and
 * "/".
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.galdeza.goldenline.fragment.TopicDetailFragment;

public class TopicDetailActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        setActionbarView(findViewById(R.id.custom_actionbar));
        setTitleText(getIntent().getStringExtra("title"));
        findViewById(R.id.search).setVisibility(View.GONE);
        Fragment f = TopicDetailFragment.newInstance(getIntent().getStringExtra("id"), getPagePath()+getIntent().getStringExtra("title")+"/");
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another one would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container_topic_list, f).commit();
        }
    }

}
