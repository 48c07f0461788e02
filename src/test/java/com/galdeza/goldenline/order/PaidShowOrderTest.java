/*
 * Orders a paid show with coins. The page must first load its theatre and read '12金币 预约'. The
 * order dialog shows the price and a zero balance; tapping the balance opens the wallet, and a
 * 50-coin payment there updates the open dialog. Confirming the order marks the page as ordered,
 * leaves 38 coins on the server and records the order. A share tap then ends in a failure toast.
 */
package com.galdeza.goldenline.order;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The page of a paid show, ordering it with coins after topping the wallet up from the order dialog. */
@RunWith(RobolectricTestRunner.class)
public class PaidShowOrderTest extends Steps {

    @Test
    public void orderingAPaidShowTakesItsPriceFromTheBalance() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        LiveShowBean show = Steps.show(1, "茶馆");
        SubscribeShowVipActivity.start(main, show, show.getLiveState());
        SubscribeShowVipActivity page = Steps.next(main, SubscribeShowVipActivity.class);
        Steps.waitForText(page.getWindow().getDecorView(), "城南剧社");
        final TextView order = (TextView) page.findViewById(R.id.tv_to_order);
        Steps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "12金币 预约".equals(order.getText().toString());
            }
        });

        order.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("12", ((TextView) dialog.findViewById(R.id.tv_cost_price)).getText().toString());
        TextView balance = (TextView) dialog.findViewById(R.id.tv_balance);
        // The balance line is also the link to the wallet. After paying 50 there, the same
        // TextView must read 50 without the dialog being reopened.
        assertEquals("余额：0金币 去充值", balance.getText().toString());
        balance.performClick();
        Steps.pay50(Steps.next(page, WalletActivity.class), user.getUid());
        assertEquals("余额：50金币 去充值", balance.getText().toString());

        dialog.findViewById(R.id.tv_confirm_order).performClick();
        Steps.waitForText(page.getWindow().getDecorView(), "已预约");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_ordered).getVisibility());
        // 50 topped up minus the 12-coin price leaves 38.
        assertEquals(38, server.goldBalance(user.getUid()));
        assertTrue(Steps.isOrdered(show.getLiveShowId(), user.getUid()));

        // sharing the ordered show (no WeChat on the device) tells the user how it went
        dialog.findViewById(R.id.iv_share_wxfriends).performClick();
        // The share tap runs with no WeChat installed, so only the failure toast is expected.
        Steps.waitForToast("分享失败");
    }
}
