/*
 * On a click, reads the feedback agent's user info and puts the trimmed contact text under the
 * "plain" key. It then stores the info back before closing the screen.
 */
package com.galdeza.goldenline.fb;

import android.view.View;

import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the contact typed (as "plain") with the feedback agent and leaves the editor.
 */
class SaveClickListener implements View.OnClickListener {
    private final ContactActivity activity;

    SaveClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo info = activity.feedbackAgent.getUserInfo();
        // A first save finds no user info or no contact map, so new ones are made; other keys of
        // an existing map are kept.
        if (info == null) {
            info = new UserInfo();
        }
        Map<String, String> contact = info.getContact();
        if (contact == null) {
            contact = new HashMap<String, String>();
        }
        contact.put("plain", activity.contactInfo.getText().toString().trim());
        info.setContact(contact);
        activity.feedbackAgent.setUserInfo(info);
        activity.finishWithTransition();
    }
}
