/*
 * Opens a message from the notification list. The list position is turned into an index into
 * activity.messages, the message is saved as visited through GreenDao, the list is redrawn, and
 * ProgramLauncher gets a Program built from the message's fields.
 */
package com.galdeza.goldenline;

import android.view.View;
import android.widget.AdapterView;

import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.ProgramLauncher;

/**
 * A tapped message is marked read and opens its programme (row 0 is the header).
 */
class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    private final NotificationActivity activity;

    NotificationItemClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header takes position 0, so position 1 is messages[0]; positions before or past the
        // messages are ignored.
        int index = position - 1;
        if (index < 0 || index >= activity.messages.size()) {
            return;
        }
        NotificationMessage msg = activity.messages.get(index);
        // The visited flag is saved to the database before the redraw, so the change survives the
        // screen closing.
        msg.setIsVisited(true);
        activity.greenDaoHelper.getNotificationMessageDao().update(msg);
        activity.adapter.notifyDataSetChanged();
        ProgramLauncher.launch(activity, new Program(msg.getDocId(), msg.getMediaId(),
                msg.getType(), msg.getTitle(), msg.getUrl(), msg.getCreateDate()));
    }
}
