/*
 * Receives the sub-channel list for the sub-channel screen and hands it to that screen's grid
 * adapter.
 */
package com.galdeza.goldenline;

import com.galdeza.goldenline.model.SubchannelItem;
import com.galdeza.goldenline.network.callback.ResultCallback;

import java.util.List;

/**
 * The sub-channels of the channel fill the grid.
 */
class SubchannelCallback extends ResultCallback<List<SubchannelItem>> {
    private final SubchannelListActivity activity;

    SubchannelCallback(SubchannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<SubchannelItem> result) {
        // A null result leaves the grid's current items in place.
        if (result != null) {
            activity.adapter.setItems(result);
        }
    }
}
