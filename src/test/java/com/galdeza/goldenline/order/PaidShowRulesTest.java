/*
 * Pins the rules a paid show page keeps when ordering. With too few coins it opens the wallet and
 * orders nothing. A show priced zero is ordered as soon as its dialog opens. A show that is on now
 * opens its live room once the dialog closes, and finishes the page. Logged out, it sends the user
 * to registration. Started without a show, it finishes at once. The shared helper opens a page for
 * a show and waits until its description is on screen.
 */
package com.galdeza.goldenline.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowVipActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of ordering from a show page: balance check, free shows, login, no show at all. */
@RunWith(RobolectricTestRunner.class)
public class PaidShowRulesTest extends Steps {

    /**
     * Starts the page from the main screen with the show and its live state, and returns only once
     * loading is done.
     */
    static SubscribeShowVipActivity page(MainActivity main, LiveShowBean show) {
        SubscribeShowVipActivity.start(main, show, show.getLiveState());
        SubscribeShowVipActivity page = Steps.next(main, SubscribeShowVipActivity.class);
        // The description text is used as the sign that the page has loaded its show.
        Steps.waitForText(page.getWindow().getDecorView(), show.getLiveShowDes());
        return page;
    }

    @Test
    public void balanceTooLowOpensTheWalletAndOrdersNothing() {
        User user = TestUsers.loginNewUser();
        LiveShowBean show = Steps.show(1, "茶馆");
        SubscribeShowVipActivity page = page(Steps.main(), show);
        page.findViewById(R.id.tv_to_order).performClick();
        // Confirming with an empty balance must show the toast, start the wallet, and leave both
        // the order and the zero balance untouched.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm_order).performClick();
        Steps.waitForToast("余额不足，请充值！");
        Steps.started(page, WalletActivity.class);
        assertFalse(Steps.isOrdered(show.getLiveShowId(), user.getUid()));
        assertEquals(0, server.goldBalance(user.getUid()));
        // The button keeps its unordered text after the refused order.
        assertEquals("12金币 预约", ((TextView) page.findViewById(R.id.tv_to_order)).getText().toString());
    }

    @Test
    public void aShowPricedZeroIsOrderedAsSoonAsTheDialogOpens() {
        User user = TestUsers.loginNewUser();
        LiveShowBean show = Steps.show(4, "小红帽");
        SubscribeShowVipActivity page = page(Steps.main(), show);
        TextView order = (TextView) page.findViewById(R.id.tv_to_order);
        assertEquals("免费预约", order.getText().toString());
        // No confirm tap happens: the click alone orders the free show. The dialog then shows its
        // ordered panel with the order buttons gone.
        order.performClick();
        Steps.waitForText(page.getWindow().getDecorView(), "已预约");
        assertTrue(Steps.isOrdered(show.getLiveShowId(), user.getUid()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_ordered).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_to_order_btns).getVisibility());
    }

    @Test
    public void aShowOnNowOpensItsLiveRoomOnceOrderedAndTheDialogCloses() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        Steps.topUp(main, user.getUid());
        SubscribeShowVipActivity page = page(main, Steps.show(3, "相声专场"));
        TextView order = (TextView) page.findViewById(R.id.tv_to_order);
        assertEquals("6金币 进入观看", order.getText().toString());
        order.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_confirm_order).performClick();
        Steps.waitForText(page.getWindow().getDecorView(), "已预约");
        // A 50-coin top-up minus the 6-coin price leaves 44.
        assertEquals(44, server.goldBalance(user.getUid()));
        dialog.findViewById(R.id.iv_close).performClick();
        Steps.idle();
        // the page opens the room and closes, with no main screen over the room
        Steps.started(page, LiveShowVipActivity.class);
        // Only the live room is started; no further activity follows it, so no main screen is
        // stacked over the room.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());
    }

    @Test
    public void orderingWhileLoggedOutGoesToRegistration() {
        SubscribeShowVipActivity page = page(Steps.main(), Steps.show(1, "茶馆"));
        page.findViewById(R.id.tv_to_order).performClick();
        Steps.started(page, RegisterActivity.class);
        // Registration is reached with login_jump_to stored as 1, and no order dialog was ever
        // shown.
        assertEquals(1, PrefUtil.get(page, "login_jump_to", 0));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPageStartedWithoutAShowClosesAtOnce() {
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), SubscribeShowVipActivity.class);
        // Only create runs, since the page must already be finishing at that step. The controller
        // is destroyed afterwards to end the activity's life cycle.
        ActivityController<SubscribeShowVipActivity> page = Robolectric.buildActivity(SubscribeShowVipActivity.class, bare).create();
        assertTrue(page.get().isFinishing());
        page.destroy();
    }
}
