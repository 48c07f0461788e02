/*
 * Drives the coin wallet screen through top-ups against the test server, which records each wallet
 * order and can mark it paid. A top-up runs in order: pick an amount and a payment method, click
 * Pay (pay waits for the new order), have the server pay the order, then post a success
 * EventPayment so the wallet updates. Every wallet opened goes through open, which keeps its
 * controller in a static list that closeWallets destroys after each test. TransactionRecordTest
 * uses the same helpers.
 */
package com.galdeza.goldenline.wallet;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.pay.model.EventPayment;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.UserService;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coin wallet: top up with WeChat Pay or Alipay. Neither can pay here; the test itself plays the
 * payment cloud (GoldenLineServer.payWalletOrder) and the payment app's result (EventPayment).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Set once per class. The static helpers call TestServer.start themselves, because from
     * TransactionRecordTest this field is never set.
     */
    private static GoldenLineServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static final List<ActivityController<WalletActivity>> opened = new ArrayList<>();

    /** Opens the wallet; it is closed after the test, so it stops taking payment results. */
    static WalletActivity open(Intent intent) {
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        closeWallets();
    }

    static void closeWallets() {
        for (ActivityController<WalletActivity> controller : opened) {
            controller.destroy();
        }
        // Cleared after destroying, so the next test does not destroy the same controllers again.
        opened.clear();
    }

    /** Clicks Pay and waits until the wallet has an answer for the order it made (the pay button is free again). */
    static JsonObject pay(WalletActivity wallet, final String uid) {
        final GoldenLineServer server = TestServer.start();
        // The order from before the click (null for a user with no orders) lets the wait tell the
        // new order from an earlier one, so a second attempt by the same user is also caught.
        final JsonObject before = server.lastWalletOrder(uid);
        wallet.findViewById(R.id.button_pay).performClick();
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject last = server.lastWalletOrder(uid);
                // payInProgress must also be false; otherwise the wallet may still be handling the
                // reply when the test goes on.
                return last != null && !last.equals(before) && !WalletActivity.payInProgress;
            }
        });
        return server.lastWalletOrder(uid);
    }

    /** Tops the user up through the wallet as opened by a low-balance prompt: the payment goes through. */
    static void topUp(int buttonId, String uid) {
        final WalletActivity wallet = open(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        wallet.findViewById(buttonId).performClick();
        JsonObject order = pay(wallet, uid);
        // The server marks the order paid before the success result is posted, so the coins are
        // already credited when the wallet handles that result.
        assertTrue(TestServer.start().payWalletOrder(order.get("out_trade_no").getAsString()));
        EventBus.getDefault().post(new EventPayment("200"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wallet opened with this plain intent finishes after the payment result, and
                // the wait ends there.
                return wallet.isFinishing();
            }
        });
        // the screens the closing wallet opened are not the test's business
        shadowOf(wallet).clearNextStartedActivities();
    }

    @Test
    public void paidTopUpFromMineTabRaisesBalance() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_layout_tab_mine).performClick();
        // Runs the main looper's pending work so the tab switch from the click has taken effect
        // before the wallet button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_button_wallet).performClick();
        // The wallet is opened with the intent MainActivity started, so it sees the same extras as
        // when it is opened from the Mine tab.
        Intent intent = shadowOf(main).getNextStartedActivity();
        final WalletActivity wallet = open(intent);
        final TextView balance = (TextView) wallet.findViewById(R.id.tv_wallet_balance);
        assertEquals("0", balance.getText().toString());

        wallet.findViewById(R.id.tv_button_50).performClick();
        wallet.findViewById(R.id.rl_button_wx).performClick();
        JsonObject order = pay(wallet, user.getUid());
        // 50 coins give a total_fee of 5000, that is, 100 per coin. Type 1 is the WeChat method
        // picked by rl_button_wx.
        assertEquals(5000, order.get("total_fee").getAsInt());
        assertEquals(1, order.get("type").getAsInt());
        // the WeChat stand-in can't pay: nothing is credited yet
        assertEquals("未安装微信，无法使用微信支付", ShadowToast.getTextOfLatestToast());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, server.goldBalance(user.getUid()));

        assertTrue(server.payWalletOrder(order.get("out_trade_no").getAsString()));
        // The wallet takes "200" as paid, and then shows the new balance, which the test waits
        // for.
        EventBus.getDefault().post(new EventPayment("200"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return balance.getText().toString().equals("50");
            }
        });
        assertEquals(50, server.goldBalance(user.getUid()));
        // The user cached by UserService is updated too, with the balance held as a string.
        assertEquals("50", new UserService(wallet).getUser().getGoldBalance());
        // opened from the Mine tab the wallet stays open after a top-up
        assertFalse(wallet.isFinishing());
    }

    @Test
    public void unpaidTopUpChangesNothingAndCanBeTriedAgain() {
        User user = TestUsers.loginNewUser();
        WalletActivity wallet = open(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        wallet.findViewById(R.id.rl_button_zfb).performClick();
        JsonObject first = pay(wallet, user.getUid());
        assertEquals(3, first.get("type").getAsInt());
        // No amount was clicked, so 3000 is the fee of the preselected amount: 30 coins at 100
        // each. Type 3 is the Alipay method picked by rl_button_zfb.
        assertEquals(3000, first.get("total_fee").getAsInt());
        assertEquals("暂不支持支付宝支付", ShadowToast.getTextOfLatestToast());

        // a result other than "200" (here: the user cancelled) does not count as paid; the user tries again
        EventBus.getDefault().post(new EventPayment("6001"));
        JsonObject second = pay(wallet, user.getUid());
        // A new click creates a new order rather than reusing the unpaid one.
        assertNotEquals(first.get("out_trade_no"), second.get("out_trade_no"));
        assertFalse(server.lastWalletOrder(user.getUid()).get("paid").getAsBoolean());
        assertEquals(0, server.goldBalance(user.getUid()));
        assertEquals("0", ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        assertFalse(wallet.isFinishing());
    }

    @Test
    public void signedOutWalletSendsToLoginInsteadOfOrdering() {
        // This test logs no user in, and the checks below expect the signed-out behaviour.
        WalletActivity wallet = open(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        wallet.findViewById(R.id.button_pay).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // No order is made, so the flag that pay waits on stays down.
        assertFalse(WalletActivity.payInProgress);

        wallet.findViewById(R.id.text_right).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
        // Each click started exactly one screen, so the queue is empty after the second.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }
}
