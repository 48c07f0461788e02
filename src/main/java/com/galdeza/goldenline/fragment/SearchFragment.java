package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.model.TopicList;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.ProgramLauncher;

/**
 * The programmes found for the key searched last; one opens its screen.
 */
public class SearchFragment extends V1ListFragment<Program> {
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProgramLauncher.launch(getActivity(), items.get(position));
            }
        });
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
        Analytics.search(getActivity(), key, new ResultCallback<TopicList>() {
            @Override
            public void onResult(TopicList result) {
                if (isAdded()) {
                    show(result == null ? null : result.getTopics(), "没有找到相关节目");
                }
            }
        });
    }

    @Override
    protected String titleOf(Program item) {
        return item.getTitle();
    }
}
