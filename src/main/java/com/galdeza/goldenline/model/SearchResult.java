/*
 * Top-level search page response, pairing the search tabs with one SearchResultList object for the
 * results.
 */
package com.galdeza.goldenline.model;

import java.util.List;

/**
 * 搜索主页面的返回结果
 *
 */
public class SearchResult {
    private List<SearchTabs> tabs;
    /**
     * A single object rather than a list, unlike SearchList, which keeps its results as a List of
     * Program.
     */
    private SearchResultList result;

    public List<SearchTabs> getTabs() {
        return tabs;
    }

    public void setTabs(List<SearchTabs> tabs) {
        this.tabs = tabs;
    }

    public SearchResultList getResult() {
        return result;
    }

    public void setResult(SearchResultList result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "SearchResult{" +
                "tabs=" + tabs +
                ", result=" + result +
                '}';
    }


}
