/*
 * Pages through a channel's topics and appends each page to the list. loadNext requests page + 1.
 * It runs once from onCreateView and again whenever the scroll listener sees the last row. The
 * loading flag keeps only one request in flight, and the more flag stops paging once the server
 * reports no more or a load fails.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.galdeza.goldenline.model.TopicList;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;

/**
 * The topics of a channel, a page at a time as the list is scrolled to its end; a topic opens its
 * page.
 */
public class TopicListFragment extends ProgramListFragment {
    private int page;
    /**
     * Starts true so the first load can run.
     */
    private boolean more = true;
    private boolean loading;

    public static TopicListFragment newInstance(String cid, String name) {
        TopicListFragment f = new TopicListFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("name", name);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Fires when the last row is visible: with first 10, visible 5 and total 15, 10 +
                // 5 >= 15 loads the next page. total > 0 keeps an empty list from triggering
                // loads; the first page is requested from onCreateView instead.
                if (total > 0 && first + visible >= total) {
                    loadNext();
                }
            }
        });
        loadNext();
        return root;
    }

    private void loadNext() {
        if (loading || !more) {
            return;
        }
        loading = true;
        Analytics.loadTopics(getActivity(), getArguments().getString("cid"), page + 1, new ResultCallback<TopicList>() {
            @Override
            public void onResult(TopicList result) {
                loading = false;
                // A failed or late reply stops paging for good: loading is cleared but more is
                // false, so later scrolls request nothing.
                if (result == null || result.getTopics() == null || !isAdded()) {
                    more = false;
                    return;
                }
                // The next request asks for page + 1 of the page the server reports, not of a
                // local count.
                page = result.getPage();
                more = result.hasMore();
                items.addAll(result.getTopics());
                // The empty text is set only after a page has arrived.
                emptyView.setText("暂无专题");
                adapter.notifyDataSetChanged();
            }
        });
    }
}
