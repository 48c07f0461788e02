/*
 * Checks the Mine tab's coupon list. Two coupons are given to a new user on the server before the
 * main screen opens, and the usable list must show both with their face values. Switching to the
 * used tab must show the empty-data text with no rows.
 */
package com.galdeza.goldenline.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.MyCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The user's coupons, usable ones first, used ones on their own tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsTest extends Steps {

    @Test
    public void mineTabListsTheUsersCoupons() {
        User user = TestUsers.loginNewUser();
        // The expected labels pair the numbers passed here with what is shown: 200 is listed as
        // 2.0金币, and 90 as 9.0折.
        server.giveCoupon(user.getUid(), "满10减2", 200, 0, 10);
        server.giveCoupon(user.getUid(), "九折券", 0, 90, 5);
        MainActivity main = Steps.main();
        main.findViewById(R.id.main_layout_tab_mine).performClick();
        Steps.idle();
        main.findViewById(R.id.tv_button_coupon).performClick();
        MyCouponActivity coupons = Steps.next(main, MyCouponActivity.class);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycle_coupon);
        Steps.waitForText(list, "满10减2");
        assertEquals("2.0金币", ((TextView) Steps.row(list, "满10减2").findViewById(R.id.tv_coupon_price)).getText().toString());
        assertEquals("9.0折", ((TextView) Steps.row(list, "九折券").findViewById(R.id.tv_coupon_price)).getText().toString());

        // Nothing has been used, so the used tab's list must be empty and its error text visible.
        coupons.findViewById(R.id.ima_button_used).performClick();
        TextView empty = (TextView) coupons.findViewById(R.id.errorText);
        Steps.waitForText(empty, "暂无数据");
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
