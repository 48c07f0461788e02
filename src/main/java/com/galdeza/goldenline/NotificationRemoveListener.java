/*
 * Deletes a swiped message from both activity.messages and the GreenDao table, then either shows
 * the empty view or redraws the list.
 */
package com.galdeza.goldenline;

import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.view.SlideCutListView;

/**
 * A message swiped out of the list is deleted; the last one gone leaves the empty page.
 */
class NotificationRemoveListener implements SlideCutListView.RemoveListener {
    private final NotificationActivity activity;

    NotificationRemoveListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void removeItem(int position) {
        // Uses the same header shift as taps: position 3 removes messages[2], and out-of-range
        // positions do nothing.
        int index = position - 1;
        if (index < 0 || index >= activity.messages.size()) {
            return;
        }
        NotificationMessage msg = activity.messages.remove(index);
        activity.greenDaoHelper.getNotificationMessageDao().delete(msg);
        // When the last message is gone, showEmptyView takes over instead of notifying the
        // adapter.
        if (activity.messages.isEmpty()) {
            activity.showEmptyView();
        } else {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
