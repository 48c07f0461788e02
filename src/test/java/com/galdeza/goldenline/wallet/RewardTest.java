package com.galdeza.goldenline.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.AwardBean;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.request.AwardRequest;
import com.galdeza.goldenline.model.request.DianBoListRequest;
import com.galdeza.goldenline.model.request.PageRequest;
import com.galdeza.goldenline.model.response.DianBoListResponse;
import com.galdeza.goldenline.model.response.LiveShowListResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.LiveShowUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rewarding (打赏) a video, a show or a theatre with coins from the balance (util.DialogUtil).
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTest {

    /**
     * The class-wide handle lets tests read a user's server-side balance with goldBalance.
     */
    private static GoldenLineServer server;

    @After
    public void tearDown() {
        // Closes the wallet screens that WalletTest.topUp opened, so none is left for the next
        // test.
        WalletTest.closeWallets();
    }

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    /** The first video of the Find tab's list, as the list hands it to the player. */
    static VideoDemandBean firstVideo() {
        // The slot holds either the first video or the RetrofitError, so a failed call ends the
        // wait and the cast below throws instead of the test hanging.
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).getDianBoList(new DianBoListRequest(1, 1, 0, ""), new Callback<DianBoListResponse>() {
            public void success(DianBoListResponse response, Response r) {
                result[0] = response.getRecordList().get(0);
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        return (VideoDemandBean) result[0];
    }

    /** A reward sent as the reward dialog sends it. */
    static void rewardThroughApi(User user, String videoId, int coins) {
        final Object[] result = new Object[1];
        // The coins go as a string, next to the user's uid, nickname and avatar and the video id;
        // the code must come back as "0" for the assertion below to pass.
        ServiceFactory.createDefaultService(ApiService.class).sendAward(new AwardRequest(user.getUid(), user.getNickname(),
                user.getAvatar(), "", String.valueOf(coins), "", videoId), new Callback<AwardBean>() {
            public void success(AwardBean award, Response r) {
                result[0] = award.getCode();
            }

            public void failure(RetrofitError error) {
                // A failure stores the error, so the wait ends and the assertion below fails on
                // it.
                result[0] = error;
            }
        });
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        assertEquals("0", result[0]);
    }

    /**
     * Searches depth first in child order, checking the view itself first, and returns the first
     * match or null when none is found.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                T found = find(((ViewGroup) view).getChildAt(k), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Enters the coins in the reward dialog and taps 打赏. */
    public static void reward(Dialog dialog, String coins) {
        View root = dialog.getWindow().getDecorView();
        // Assumes that the dialog's first EditText is the amount field and its first Button is the
        // send button.
        find(root, EditText.class).setText(coins);
        find(root, Button.class).performClick();
    }

    /** A show on air, as the list of shows on air hands it on. */
    static LiveShowBean showOnAir(String id, String uid) {
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).getLiveShowList(new PageRequest(1, uid), new Callback<LiveShowListResponse>() {
            public void success(LiveShowListResponse response, Response r) {
                result[0] = response;
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        // Only the on-air list is searched; a missing id fails the test with the id in the
        // message.
        for (LiveShowBean show : ((LiveShowListResponse) result[0]).getOnlineLiveList()) {
            if (show.getLiveShowId().equals(id)) {
                return show;
            }
        }
        throw new AssertionError("no show " + id);
    }

    /** Opens the screen the app opens for the show (here: its booking page, the user has not ordered it). */
    static Activity openShow(LiveShowBean show) {
        // A bare Activity stands as the list screen; the screen class is then read from the intent
        // it started, and anything other than SubscribeShowActivity is opened as
        // SubscribeShowVipActivity.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveShowUtil.startLiveShow(list, show);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Class<? extends Activity> type = intent.getComponent().getClassName().equals(SubscribeShowActivity.class.getName())
                ? SubscribeShowActivity.class : SubscribeShowVipActivity.class;
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work the screen posted during setup before a test taps it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void rewardVideoTakesCoinsFromBalance() {
        final User user = TestUsers.loginNewUser();
        // The 30-coin top-up leaves 30 coins, so a reward of 10 should leave 20 on the server and
        // in the app.
        WalletTest.topUp(R.id.tv_button_30, user.getUid());
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        DianBoPlayerActivity.start(list, firstVideo());
        // The player is built from the intent that start fired, as the app would launch it.
        DianBoPlayerActivity player = Robolectric.buildActivity(DianBoPlayerActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        player.findViewById(R.id.reward).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        reward(dialog, "10");
        // The dialog closes only after the server has answered, so the balance checks wait for it.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        assertEquals("打赏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(20, server.goldBalance(user.getUid()));
        assertEquals("20", new UserService(player).getUser().getGoldBalance());
    }

    @Test
    public void rewardAboveBalanceIsRefusedAndOffersTopUp() {
        User user = TestUsers.loginNewUser();
        // The 6-coin top-up leaves 6 coins, so a reward of 7 is over the balance.
        WalletTest.topUp(R.id.tv_button_6, user.getUid());
        Activity screen = openShow(showOnAir("101", user.getUid()));
        assertTrue(screen instanceof SubscribeShowActivity);

        screen.findViewById(R.id.reward).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        reward(dialog, "7");
        // refused on the spot, before anything reaches the server
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertFalse(dialog.isShowing());
        // The positive button of the prompt must lead to the wallet screen, and both balances must
        // stay at 6.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WalletActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(6, server.goldBalance(user.getUid()));
        assertEquals("6", new UserService(screen).getUser().getGoldBalance());
    }

    @Test
    public void rewardAboveServerBalanceIsRefusedByServer() {
        User user = TestUsers.loginNewUser();
        // coins spent elsewhere: the app still shows 50, the server holds none
        new UserService(RuntimeEnvironment.getApplication()).saveGoldBalance("50");
        Activity screen = openShow(showOnAir("102", user.getUid()));
        assertTrue(screen instanceof SubscribeShowVipActivity);

        screen.findViewById(R.id.reward).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        reward(dialog, "20");
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !dialog.isShowing();
            }
        });
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, server.goldBalance(user.getUid()));
        // The refusal must leave the local balance unchanged at 50.
        assertEquals("50", new UserService(screen).getUser().getGoldBalance());
    }

    @Test
    public void signedOutUserCannotReward() {
        // The show list is asked with an empty uid; the reward tap must then give the login toast
        // and open no dialog.
        Activity screen = openShow(showOnAir("101", ""));
        screen.findViewById(R.id.reward).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
