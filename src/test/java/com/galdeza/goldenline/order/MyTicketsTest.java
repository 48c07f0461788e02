/*
 * Books a seat for a new user on the server, then opens the ticket list from the Mine tab and
 * checks the ticket's show title and seat text. Its button must start the show page for show 105,
 * marked as ordered. The used tab must be empty.
 */
package com.galdeza.goldenline.order;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.MyTicketActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The user's tickets, and opening the show a ticket is for. */
@RunWith(RobolectricTestRunner.class)
public class MyTicketsTest extends Steps {

    @Test
    public void mineTabListsTheBookedSeatAndOpensItsShow() {
        User user = TestUsers.loginNewUser();
        // A result of 0 is what a successful booking returns here. The hall 39, area E, row 2 and
        // seat 7 passed here reappear in the seat text checked below.
        assertEquals(0, Steps.book(user.getUid(), "105", "39", "E", 2, 7));
        MainActivity main = Steps.main();
        main.findViewById(R.id.main_layout_tab_mine).performClick();
        Steps.idle();
        main.findViewById(R.id.tv_button_ticket).performClick();
        MyTicketActivity tickets = Steps.next(main, MyTicketActivity.class);
        RecyclerView list = (RecyclerView) tickets.findViewById(R.id.recycle_ticket);
        Steps.waitForText(list, "小红帽");
        assertEquals("39号厅 E区2排7座", ((TextView) Steps.row(list, "小红帽").findViewById(R.id.tv_ticket_seat)).getText().toString());

        Steps.row(list, "小红帽").findViewById(R.id.ima_button_pay).performClick();
        // The started intent is only inspected; the show page itself is never created.
        LiveShowBean show = Steps.started(tickets, SubscribeShowActivity.class).getParcelableExtra("data");
        assertEquals("105", show.getLiveShowId());
        assertEquals(1, show.getIsOrdered());

        tickets.findViewById(R.id.ima_button_used).performClick();
        Steps.waitForText(tickets.findViewById(R.id.errorText), "暂无数据");
    }
}
