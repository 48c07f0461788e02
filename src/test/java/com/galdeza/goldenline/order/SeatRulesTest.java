/*
 * Pins the rules a seat order rests on. A seat booked once refuses later users, both on the plan
 * and at payment time. A price above the balance opens the wallet and books nothing. A coupon
 * lowers the price and is then gone. A coupon larger than the price makes the seat cost nothing. A
 * card pack pays instead of coins. Each test builds state on the server through Steps and then
 * checks the server's seat holder, balance, card uses or order record.
 */
package com.galdeza.goldenline.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.ChooseSeatActivity;
import com.galdeza.goldenline.ui.activity.ConfirmOrderActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.MyCardPacActivity;
import com.galdeza.goldenline.ui.activity.MyCouponActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The rules an order of a seat rests on: a seat taken once is taken, the balance must cover the
 * price, a coupon takes its discount off, a card pack pays instead of coins.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatRulesTest extends Steps {

    @Test
    public void aSeatTakenOnceShowsTakenToEveryoneElse() {
        User first = TestUsers.loginNewUser();
        assertEquals(0, Steps.book(first.getUid(), "105", "39", "B", 1, 5));
        TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        ChooseSeatActivity seats = Steps.area(main, Steps.show(4, "小红帽"), "B");
        // The B area label reads this way after another user has booked one seat there.
        assertEquals("B区\n1/100\n金币 0.00", ((TextView) seats.findViewById(R.id.theatrearea_tv_b)).getText().toString());
        Steps.tapRow1Seat5(seats);
        Steps.waitForToast("该座位已被预约");
        assertEquals(View.GONE, seats.findViewById(R.id.chooseseat_bottom_bar).getVisibility());
        // A later booking of the same seat returns 8 instead of 0, and the first user stays its
        // holder.
        assertEquals(8, Steps.book(TestUsers.loginNewUser().getUid(), "105", "39", "B", 1, 5));
        assertEquals(first.getUid(), server.seatHolder("105", "B", 1, 5));
    }

    @Test
    public void aSeatTakenWhileBeingChosenIsRefused() {
        User first = TestUsers.loginNewUser();
        User user = TestUsers.loginNewUser();
        ChooseSeatActivity seats = Steps.area(Steps.main(), Steps.show(4, "小红帽"), "C");
        // The seat is booked after the plan has loaded but before payment, so the refusal must
        // come from the payment step itself.
        assertEquals(0, Steps.book(first.getUid(), "105", "39", "C", 1, 5));
        Steps.confirmRow1Seat5(seats).findViewById(R.id.confirmorder_btn_pay).performClick();
        Steps.waitForToast("该座位已被预约");
        assertEquals(first.getUid(), server.seatHolder("105", "C", 1, 5));
        assertFalse(Steps.isOrdered("105", user.getUid()));
    }

    @Test
    public void aPriceAboveTheBalanceOpensTheWalletAndBooksNothing() {
        User user = TestUsers.loginNewUser();
        ConfirmOrderActivity confirm = Steps.confirmRow1Seat5(Steps.area(Steps.main(), Steps.show(1, "茶馆"), "A"));
        // The area price shows as 12.00 with an empty balance, so payment must fail.
        assertEquals("12.00金币", ((TextView) confirm.findViewById(R.id.confirmorder_tv_price)).getText().toString());
        confirm.findViewById(R.id.confirmorder_btn_pay).performClick();
        Steps.waitForToast("余额不足");
        Steps.started(confirm, WalletActivity.class);
        // The seat and the order are looked up under show id 103, and neither must exist.
        assertNull(server.seatHolder("103", "A", 1, 5));
        assertFalse(Steps.isOrdered("103", user.getUid()));
    }

    @Test
    public void aCouponTakesItsDiscountOffThePriceAndIsUsedUp() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        Steps.topUp(main, user.getUid());
        server.giveCoupon(user.getUid(), "满10减2", 200, 0, 10);
        LiveShowBean show = Steps.show(1, "茶馆");
        ConfirmOrderActivity confirm = Steps.confirmRow1Seat5(Steps.area(main, show, "D"));
        confirm.findViewById(R.id.confirmorder_layout_discount).performClick();
        Intent pick = Steps.started(confirm, MyCouponActivity.class);
        MyCouponActivity coupons = Steps.open(MyCouponActivity.class, pick);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycle_coupon);
        Steps.waitForText(list, "满10减2");
        Steps.row(list, "满10减2").findViewById(R.id.layout).performClick();
        // The chosen coupon reaches the confirm page as an activity result, which
        // Steps.returnResult delivers.
        Steps.returnResult(confirm, pick, coupons);
        // The 12-coin price minus the coupon's 2 leaves 10 to pay.
        assertEquals("还需付: 10.00金币", ((TextView) confirm.findViewById(R.id.confirmorder_tv_finalprice)).getText().toString());

        confirm.findViewById(R.id.confirmorder_btn_pay).performClick();
        Steps.waitForToast("预约成功");
        // 50 topped up minus the 10 actually paid leaves 40.
        assertEquals(40, server.goldBalance(user.getUid()));
        assertEquals(user.getUid(), server.seatHolder("103", "D", 1, 5));
        MyCouponActivity.startForResult(confirm, 2, -1, 272);
        // Reopened from the confirm page, the coupon list shows no data, so the used coupon is not
        // offered again.
        Steps.waitForText(Steps.next(confirm, MyCouponActivity.class).getWindow().getDecorView(), "暂无数据");
    }

    @Test
    public void aCouponWorthMoreThanThePriceMakesTheSeatFree() {
        User user = TestUsers.loginNewUser();
        server.giveCoupon(user.getUid(), "减20", 2000, 0, 10);
        ConfirmOrderActivity confirm = Steps.confirmRow1Seat5(Steps.area(Steps.main(), Steps.show(1, "茶馆"), "B"));
        confirm.findViewById(R.id.confirmorder_layout_discount).performClick();
        Intent pick = Steps.started(confirm, MyCouponActivity.class);
        MyCouponActivity coupons = Steps.open(MyCouponActivity.class, pick);
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.recycle_coupon);
        Steps.waitForText(list, "减20");
        Steps.row(list, "减20").findViewById(R.id.layout).performClick();
        Steps.returnResult(confirm, pick, coupons);
        // A 20-coin coupon exceeds the 12-coin price, so the amount due bottoms out at 0.00 rather
        // than going negative.
        assertEquals("还需付: 0.00金币", ((TextView) confirm.findViewById(R.id.confirmorder_tv_finalprice)).getText().toString());

        confirm.findViewById(R.id.confirmorder_btn_pay).performClick();
        Steps.waitForToast("预约成功");
        // The user never topped up, so a balance of 0.0 shows that nothing was charged.
        assertEquals("0.0", new UserService(confirm).getUser().getGoldBalance());
        assertEquals(user.getUid(), server.seatHolder("103", "B", 1, 5));
    }

    @Test
    public void aChosenCardPackPaysInsteadOfCoins() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        Steps.topUp(main, user.getUid());
        server.buyCard(user.getUid());
        ConfirmOrderActivity confirm = Steps.confirmRow1Seat5(Steps.area(main, Steps.show(1, "茶馆"), "E"));
        confirm.findViewById(R.id.rl_card_pac).performClick();
        Intent pick = Steps.started(confirm, MyCardPacActivity.class);
        MyCardPacActivity cards = Steps.open(MyCardPacActivity.class, pick);
        Steps.waitForLoaded();
        cards.findViewById(R.id.rl_card).performClick();
        cards.findViewById(R.id.tv_confirm).performClick();
        Steps.returnResult(confirm, pick, cards);
        // With a card chosen, the amount due reads 0.00 and carries no coin unit.
        assertEquals("还需付: 0.00", ((TextView) confirm.findViewById(R.id.confirmorder_tv_finalprice)).getText().toString());

        confirm.findViewById(R.id.confirmorder_btn_pay).performClick();
        Steps.waitForToast("预约成功");
        // The card shows four uses after purchase in the card pack test, and this seat takes one,
        // leaving 3. The balance of 20 reflects the card purchase only, with no 12 coins taken for
        // the seat.
        assertEquals(3, server.cardTimes(user.getUid()));
        assertEquals(20, server.goldBalance(user.getUid()));
        assertEquals(user.getUid(), server.seatHolder("103", "E", 1, 5));
    }
}
