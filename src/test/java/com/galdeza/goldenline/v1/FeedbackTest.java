/*
 * Sends feedback and edits its contact. Content of spaces only is refused with a toast; real
 * content and a contact are then sent, and a new FeedbackAgent reads the content back from the
 * default conversation. ContactActivity opens filled with the contact, and saving a new one
 * finishes it and stores the contact under the plain key.
 */
package com.galdeza.goldenline.v1;

import com.galdeza.goldenline.FeedBackActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.fb.ContactActivity;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galdeza.goldenline.v1.V1Steps.click;
import static com.galdeza.goldenline.v1.V1Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** C6: feedback is sent with its contact; empty feedback is refused; the contact can be edited. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackIsSentWithItsContact() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Spaces alone count as empty content.
        type(feedback, R.id.et_feedback_content, "   ");
        click(feedback, R.id.btn_feedback);
        assertEquals("反馈意见不能为空！", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.et_feedback_content, "希望多放越剧");
        type(feedback, R.id.et_feedback_contact, "13800009001");
        click(feedback, R.id.btn_feedback);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // A new agent on the same context reads what was stored, not state held by the screen.
        FeedbackAgent agent = new FeedbackAgent(feedback);
        assertEquals("希望多放越剧", agent.getDefaultConversation().getReplyList().get(0).content);

        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class).setup().get();
        assertEquals("13800009001", ((android.widget.EditText) contact.findViewById(R.id.umeng_fb_contact_info)).getText().toString());
        type(contact, R.id.umeng_fb_contact_info, "qq 12345");
        click(contact, R.id.umeng_fb_save);
        // Saving closes the contact screen.
        assertTrue(contact.isFinishing());
        assertEquals("qq 12345", agent.getUserInfo().getContact().get("plain"));
    }
}
