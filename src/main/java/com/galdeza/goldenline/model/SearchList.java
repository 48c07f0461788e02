/*
 * Holds one page of channel search output: the channel tabs and the matching programs, added to
 * what PageMessage carries.
 */
package com.galdeza.goldenline.model;

import java.util.List;

/**
 * 搜索频道返回的列表
 *
 */
public class SearchList extends PageMessage {
    private List<ChannelTab> tabs;
    private List<Program> result;

    public List<ChannelTab> getTabs() {
        return tabs;
    }

    public void setTabs(List<ChannelTab> tabs) {
        this.tabs = tabs;
    }

    public List<Program> getResult() {
        return result;
    }

    public void setResult(List<Program> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so a null list shows as null.
        return "SearchList{" +
                "tabs=" + tabs +
                ", result=" + result +
                '}';
    }
}
