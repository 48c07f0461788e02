/*
 * Shows completion suggestions for the key in its arguments and hands a tapped one to
 * SearchActivity.search. The suggestions come from Analytics.suggest and are shown with an empty
 * empty-text, so no suggestions means a blank list. updateSearch and onItemClick both cast the
 * host to SearchActivity, so this fragment works only inside that activity.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.SearchActivity;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;

import java.util.List;

/**
 * Titles that begin with the text typed; a tapped one is searched. Searching from here shows the
 * results instead.
 */
public class SuggestionFragment extends V1ListFragment<String> {

    public static SuggestionFragment newInstance(String key) {
        SuggestionFragment f = new SuggestionFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        Analytics.suggest(getActivity(), getArguments().getString("key"), new ResultCallback<List<String>>() {
            @Override
            public void onResult(List<String> result) {
                if (isAdded()) {
                    show(result, "");
                }
            }
        });
        return root;
    }

    /** Shows the results for the key. */
    public void updateSearch(String key) {
        // search runs before the new fragment has a view, so it only stores the key; the request
        // is made later, from that fragment's onCreateView.
        SearchFragment results = SearchFragment.newInstance();
        results.search(key);
        ((SearchActivity) getActivity()).switchFragment(R.id.container, results);
    }

    @Override
    protected void onItemClick(String item) {
        ((SearchActivity) getActivity()).search(item);
    }

    @Override
    protected String titleOf(String item) {
        // Each suggestion is already its own row title; the line under it stays empty.
        return item;
    }
}
