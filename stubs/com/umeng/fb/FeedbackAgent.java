// Stand-in for UMeng's feedback SDK (com.umeng.fb), which is not served on Maven Central. No UMeng
// service is behind it: the user's contact and the default conversation are kept on the device
// ("umeng_fb" preferences), and a sync counts the replies added since as sent.
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class FeedbackAgent {
    private static Conversation conversation;
    private final SharedPreferences prefs;

    public FeedbackAgent(Context context) {
        prefs = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    public synchronized Conversation getDefaultConversation() {
        if (conversation == null) {
            conversation = new Conversation();
        }
        return conversation;
    }

    /** The contact last set, or null when none was. */
    public UserInfo getUserInfo() {
        if (!prefs.contains("contact")) {
            return null;
        }
        Map<String, String> contact = new HashMap<String, String>();
        contact.put("plain", prefs.getString("contact", ""));
        UserInfo info = new UserInfo();
        info.setContact(contact);
        return info;
    }

    public void setUserInfo(UserInfo info) {
        String plain = info.getContact() == null ? null : info.getContact().get("plain");
        prefs.edit().putString("contact", plain == null ? "" : plain)
                .putLong("updated", System.currentTimeMillis()).apply();
    }

    public long getUserInfoLastUpdateAt() {
        return prefs.getLong("updated", 0);
    }
}
