/*
 * Sends user feedback through the feedback SDK's default conversation. The submit button reads the
 * trimmed feedback and contact fields; empty feedback only shows a toast. Otherwise the contact
 * goes into the user info under "plain", the feedback is added as a user reply, and the
 * conversation is synced with this activity as listener. A successful send shows a confirmation
 * toast, and developer replies are ignored.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galdeza.goldenline.util.DisplayUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements Conversation.SyncListener {
    private FeedbackAgent feedbackAgent;
    private EditText contentInput;
    private EditText contactInput;
    private Conversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setActionbarView(findViewById(R.id.custom_actionbar));
        setActionbarTitle("反馈意见");

        contentInput = (EditText) findViewById(R.id.et_feedback_content);
        contactInput = (EditText) findViewById(R.id.et_feedback_contact);
        findViewById(R.id.btn_feedback).setOnClickListener(this);
        feedbackAgent = new FeedbackAgent(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_feedback:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        String feedbackContent = contentInput.getText().toString().trim();
        String contact = contactInput.getText().toString().trim();

        // The check runs after trimming, so input made only of whitespace is rejected too.
        if (feedbackContent.equals("")) {
            DisplayUtil.showToast(this, "反馈意见不能为空！");
        } else {
            UserInfo info = new UserInfo();
            Map<String, String> appinfo = info.getContact();
            // The contact map may come back null from a fresh UserInfo, so a new map is made
            // before the contact is stored.
            if (appinfo == null)
                appinfo = new HashMap<String, String>();
            // An empty contact field is still stored, as an empty string.
            appinfo.put("plain", contact);
            info.setContact(appinfo);
            feedbackAgent.setUserInfo(info);

            conversation = feedbackAgent.getDefaultConversation();
            conversation.addUserReply(feedbackContent);
            // The result comes back through the SyncListener methods below.
            conversation.sync(this);
        }
    }

    @Override
    public void onSendUserReply(List<Reply> replyList) {
        DisplayUtil.showToast(this, "提交成功！");
    }

    @Override
    public void onReceiveDevReply(List<DevReply> devReplyList) {

    }
}
