/*
 * Lists the programmes of one topic, named by the "id" argument. When the view is created, it
 * records a page view under code "1104" with the "path" argument. It then loads the topic's
 * programmes and shows them, or the empty text when none come back.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.model.TopicList;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;

/**
 * The programmes of a topic; one opens its screen. The page is counted under its path.
 */
public class TopicDetailFragment extends ProgramListFragment {

    public static TopicDetailFragment newInstance(String id, String pagePath) {
        TopicDetailFragment f = new TopicDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("path", pagePath);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        Analytics.trackPage(getActivity(), "1104", getArguments().getString("path"));
        Analytics.loadTopicDetail(getActivity(), getArguments().getString("id"), new ResultCallback<TopicList>() {
            @Override
            public void onResult(TopicList result) {
                // A reply that arrives after the fragment is detached is dropped, since its views
                // may be gone.
                if (isAdded()) {
                    show(result == null ? null : result.getTopics(), "暂无节目");
                }
            }
        });
        return root;
    }
}
