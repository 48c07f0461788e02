/*
 * Handles "msg_receive" and "msg_delete" intents on the IntentService worker thread. Receiving
 * either opens the message's program directly (one message), or opens NotificationActivity
 * (several). When the app is in the background, the message and count are saved to preferences as
 * JSON instead, and the app's launch intent is started. Deleting clears every stored
 * NotificationMessage row.
 */
package com.galdeza.goldenline.service;

import android.app.IntentService;
import android.content.Intent;

import com.galdeza.goldenline.NotificationActivity;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.dao.NotificationMessage;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.DisplayUtil;
import com.galdeza.goldenline.util.NavigationUtil;
import com.galdeza.goldenline.util.PreferenceStore;
import com.galdeza.goldenline.util.ProgramLauncher;
import com.galdeza.goldenline.util.Logger;
import com.google.gson.Gson;

/**
 * Service dealing with received messages. <br/>
 * In foreground a single message opens its program, several open NotificationActivity;
 * in background the message is stored and the app is launched.
 */
public class MsgService extends IntentService {
    /**
     * Used both as the log tag and as the worker thread name passed to IntentService.
     */
    private static final String logTag = MsgService.class.getSimpleName();

    /**
     * The system creates services through a no-argument constructor, so this one must stay.
     */
    public MsgService() {
        super(logTag);
    }

    public MsgService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other action, or with no action, are ignored.
        if ("msg_receive".equals(intent.getAction())) {
            NotificationMessage message = (NotificationMessage) intent.getSerializableExtra("message");
            // A missing count defaults to 0, which showMessage treats like a single message.
            int amount = intent.getIntExtra("amount", 0);
            showMessage(amount, message);
        } else if ("msg_delete".equals(intent.getAction())) {
            clearMessages();
        }
    }

    private void clearMessages() {
        Logger.log(logTag, "Removing msg...");
        // Removes every stored notification message, not only those of one program.
        GreenDaoHelper.getInstance(this).getNotificationMessageDao().deleteAll();
    }

    private void showMessage(int amount, NotificationMessage message) {
        Logger.log(logTag, "Received msg..." + message.toString());
        // Foreground and background differ: the foreground path acts at once, while the background
        // path leaves the data for the launched app to pick up.
        if (DisplayUtil.isAppForeground(this)) {
            // Counts of 0 or 1 open the program built from the message fields, then navigate home.
            // For example, a count of 3 takes the else branch and opens the list screen instead.
            if (amount <= 1) {
                ProgramLauncher.launch(this,
                        new Program(message.getDocId(), message.getMediaId(), message.getType(), message.getTitle(), message.getUrl(), message.getCreateDate()));
                NavigationUtil.navigateHome(this);
            } else {
                Intent notificationIntent = new Intent(this, NotificationActivity.class);
                // NEW_TASK is required to start an activity from a service context; NO_HISTORY
                // keeps the list screen off the back stack once left.
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(notificationIntent);
            }
        } else {
            PreferenceStore preferenceStore = new PreferenceStore(this);
            String json = new Gson().toJson(message);
            // The two keys "NotificationAmount" and "NotificationMessageJson" must match what the
            // launched app reads back.
            preferenceStore.put("NotificationAmount", amount);
            preferenceStore.put("NotificationMessageJson", json);
            Intent notificationIntent = getPackageManager().getLaunchIntentForPackage("com.galdeza.goldenline");
            startActivity(notificationIntent );
        }
    }
}
