/*
 * Runs a search for the last key given and lists the programmes found. search stores the key and
 * calls refresh. refresh does nothing until there is both a key and a list view, so a search set
 * before onCreateView is run there by its own refresh call.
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
 * The programmes found for the key searched last; one opens its screen.
 */
public class SearchFragment extends ProgramListFragment {
    private String key;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public String getKey() {
        return key;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        refresh();
        return root;
    }

    public void search(String key) {
        this.key = key;
        refresh();
    }

    public void refresh() {
        if (key == null || listView == null) {
            return;
        }
        // Captures the key at request time; a reply is shown only if the key is still the same, so
        // a slow reply to an older search cannot overwrite newer results.
        final String searched = key;
        Analytics.search(getActivity(), searched, new ResultCallback<TopicList>() {
            @Override
            public void onResult(TopicList result) {
                if (isAdded() && searched.equals(key)) {
                    show(result == null ? null : result.getTopics(), "没有找到相关节目");
                }
            }
        });
    }
}
