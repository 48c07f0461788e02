/*
 * Walks one seat order through the screens. The show page's '预约选座' entry opens the hall list.
 * Tapping area A opens the seat plan, whose title names hall 39. Tapping row 1 seat 5 adds it to
 * the chosen-seat bar. Confirming opens the order page with the area-qualified seat, and paying
 * books it on the server for the user. The final dialog's confirm then finishes the order, hall
 * and show pages together.
 */
package com.galdeza.goldenline.order;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.ChooseScreenActivity;
import com.galdeza.goldenline.ui.activity.ChooseSeatActivity;
import com.galdeza.goldenline.ui.activity.ConfirmOrderActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From a show page to its hall, an area, a seat, and the confirmed order. */
@RunWith(RobolectricTestRunner.class)
public class SeatOrderTest extends Steps {

    @Test
    public void aSeatChosenOnTheHallPlanIsBookedForTheUser() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        SubscribeShowActivity.start(main, Steps.show(4, "小红帽"));
        SubscribeShowActivity page = Steps.next(main, SubscribeShowActivity.class);
        Steps.findText(page.findViewById(R.id.list), "预约选座").performClick();

        ChooseScreenActivity halls = Steps.next(page, ChooseScreenActivity.class);
        // waitForText returns the view showing the text, so the area button can be clicked
        // directly.
        Steps.waitForText(halls.getWindow().getDecorView(), "A区").performClick();
        ChooseSeatActivity seats = Steps.next(halls, ChooseSeatActivity.class);
        // The seat plan loads asynchronously, so the tap waits for it to finish loading.
        Steps.waitForLoaded();
        assertEquals("NO.39号厅", seats.getTitle().toString());
        Steps.tapRow1Seat5(seats);
        // The first child of the chosen-seat container shows the seat just tapped, without the
        // area.
        assertEquals("1排5座", ((TextView) ((android.view.ViewGroup) seats.findViewById(R.id.chooseseat_layout_containter)).getChildAt(0)).getText().toString());

        seats.findViewById(R.id.chooseseat_btn_confirm).performClick();
        ConfirmOrderActivity confirm = Steps.next(seats, ConfirmOrderActivity.class);
        assertEquals("A区1排5座", ((TextView) confirm.findViewById(R.id.confirmorder_tv_seat)).getText().toString());
        confirm.findViewById(R.id.confirmorder_btn_pay).performClick();
        Steps.waitForToast("预约成功");
        // The toast alone is not enough, so the server must also name this user as the holder of
        // A, row 1, seat 5 for show 105.
        assertEquals(user.getUid(), server.seatHolder("105", "A", 1, 5));

        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("小红帽", ((TextView) done.findViewById(R.id.sub_tips_title)).getText().toString());
        done.findViewById(R.id.sub_tips_confirm).performClick();
        Steps.idle();
        // A single tap on the dialog must close all three screens that led to the order, once the
        // main looper has run.
        assertTrue(confirm.isFinishing() && halls.isFinishing() && page.isFinishing());
    }
}
