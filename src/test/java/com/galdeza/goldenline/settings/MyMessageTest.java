package com.galdeza.goldenline.settings;

import android.support.v7.widget.RecyclerView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.ui.activity.MyMessageActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My messages: the list the screen shows (it loads none yet) behind the login gate. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void loggedInUserSeesTheMessageList() {
        TestUsers.loginNewUser();
        MyMessageActivity messages = Screens.open(MyMessageActivity.class, Screens.tap(Screens.mineTab(), R.id.tv_button_msg));
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recycle_msg);
        assertEquals(0, list.getAdapter().getItemCount());

        messages.findViewById(R.id.button_back).performClick();
        assertTrue(messages.isFinishing());
    }

    @Test
    public void messagesNeedLogin() {
        assertEquals(RegisterActivity.class.getName(),
                Screens.tap(Screens.mineTab(), R.id.tv_button_msg).getComponent().getClassName());
    }
}
