/*
 * Checks the wallet's transaction records screen against the test server. A user gets records
 * through a real wallet top-up and a reward made through the API; the screen is then opened from
 * the wallet, and its rows or its empty message are read. The server is started once for the
 * class. Each wallet opened along the way goes into WalletTest's shared list, which tearDown
 * destroys after each test.
 */
package com.galdeza.goldenline.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.ui.activity.WalletTransactionRecordActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet's transaction records: the user's top-ups, orders, gifts and rewards, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionRecordTest {

    @After
    public void tearDown() {
        WalletTest.closeWallets();
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The records screen as the wallet's "交易记录" opens it. */
    static WalletTransactionRecordActivity openFromWallet() {
        WalletActivity wallet = WalletTest.open(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class));
        wallet.findViewById(R.id.text_right).performClick();
        // The records screen is built from the exact intent the wallet started, so any extras the
        // wallet puts in it reach the screen as they would in the app.
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        return Robolectric.buildActivity(WalletTransactionRecordActivity.class, intent).setup().get();
    }

    static String text(View row, int id) {
        TextView view = (TextView) row.findViewById(id);
        // A hidden view reads as an empty string, so an expected "" means the field is either
        // hidden or empty.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    @Test
    public void recordsListTopUpAndRewardNewestFirst() {
        User user = TestUsers.loginNewUser();
        WalletTest.topUp(R.id.tv_button_12, user.getUid());
        RewardTest.rewardThroughApi(user, "201", 5);

        WalletTransactionRecordActivity records = openFromWallet();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recycle_wallet);
        // Records load asynchronously, so the test polls until both rows are laid out: one for the
        // 12-coin top-up and one for the 5-coin reward.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        // The reward was made after the top-up, so newest-first order puts it at row 0.
        View reward = list.getChildAt(0);
        assertEquals("打赏", text(reward, R.id.tv_record_title));
        assertEquals("打赏《空城计》", text(reward, R.id.tv_record_content));
        assertEquals("-金币5", text(reward, R.id.tv_record_money));
        View topUp = list.getChildAt(1);
        assertEquals("充值金币", text(topUp, R.id.tv_record_title));
        assertEquals("", text(topUp, R.id.tv_record_content));
        assertEquals("+金币12", text(topUp, R.id.tv_record_money));
    }

    @Test
    public void noRecordsSaysSo() {
        TestUsers.loginNewUser();
        WalletTransactionRecordActivity records = openFromWallet();
        // A new user has no records, so the screen reports that in its error view with the
        // data_null string.
        final TextView error = (TextView) records.findViewById(R.id.errorText);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return error.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(records.getString(R.string.data_null), error.getText().toString());
    }
}
