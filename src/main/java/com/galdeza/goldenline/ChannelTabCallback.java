/*
 * Builds the channel screen's two grids from the server's tab list. Each server channel is
 * replaced by the stored row with the same id when the GreenDao subscription table has one. The
 * merged list is then sorted by order and split by the selected flag into the activity's two
 * lists. Those lists, the saver and both adapters are replaced with new objects on every answer,
 * and the adapters are then bound to the top and bottom grids.
 */
package com.galdeza.goldenline;

import com.galdeza.goldenline.adapter.SubscriptionAdapter;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.SubscriptionItem;
import com.galdeza.goldenline.model.ChannelTabList;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.SubscriptionSaver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The server's channel tabs, with the user's stored choice and order taking the place of the
 * server's, fill the chosen (top) and other (bottom) grids of the channel screen.
 */
class ChannelTabCallback extends ResultCallback<ChannelTabList> {
    private final SubscriptionActivity activity;

    ChannelTabCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ChannelTabList result) {
        // A missing answer or channel list leaves the grids as they were.
        if (result == null || result.getChannels() == null) {
            return;
        }
        List<SubscriptionItem> channels = new ArrayList<SubscriptionItem>();
        for (SubscriptionItem item : result.getChannels()) {
            // The stored row replaces the server item entirely, so all of its fields come from the
            // stored copy.
            SubscriptionItem stored = GreenDaoHelper.getInstance(activity).getSubscriptionItemDao().load(item.getId());
            channels.add(stored != null ? stored : item);
        }
        Collections.sort(channels, new Comparator<SubscriptionItem>() {
            @Override
            public int compare(SubscriptionItem a, SubscriptionItem b) {
                // A null order counts as MAX_VALUE, so channels without an order go last.
                // Collections.sort is stable, so those keep the server's order: orders 2, null, 1
                // become 1, 2, null.
                int x = a.getOrder() == null ? Integer.MAX_VALUE : a.getOrder();
                int y = b.getOrder() == null ? Integer.MAX_VALUE : b.getOrder();
                // Compares instead of subtracting, because x minus y could overflow once MAX_VALUE
                // meets a negative order.
                return x < y ? -1 : x == y ? 0 : 1;
            }
        });
        activity.selectedItems = new ArrayList<SubscriptionItem>();
        activity.unselectedItems = new ArrayList<SubscriptionItem>();
        // Each channel goes into exactly one of the two lists, keeping its sorted position.
        for (SubscriptionItem item : channels) {
            (item.getSelected() ? activity.selectedItems : activity.unselectedItems).add(item);
        }
        activity.subscriptionSaver = new SubscriptionSaver(activity);
        activity.topAdapter = new SubscriptionAdapter(activity, activity.selectedItems);
        activity.bottomAdapter = new SubscriptionAdapter(activity, activity.unselectedItems);
        activity.topGrid.setAdapter(activity.topAdapter);
        activity.bottomGrid.setAdapter(activity.bottomAdapter);
    }
}
