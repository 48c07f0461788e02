/*
 * Covers the card pack from the Mine tab. The web page the button opens is checked to be built
 * from the test server's address and the user's uid. After a top-up and a card purchase made
 * directly on the server, the card screen is opened through its start method. That screen must
 * show four remaining uses and an end date thirty days from now, formatted yyyy/MM/dd in the China
 * locale.
 */
package com.galdeza.goldenline.order;

import android.webkit.WebView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.MyCardPacActivity;
import com.galdeza.goldenline.ui.activity.MyCardPacWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card pack's web page, reached through the server setting, and the card's uses and end. */
@RunWith(RobolectricTestRunner.class)
public class CardPackTest extends Steps {

    @Test
    public void cardPageComesFromTheServerSettingAndTheBoughtCardShowsItsUses() {
        User user = TestUsers.loginNewUser();
        MainActivity main = Steps.main();
        main.findViewById(R.id.main_layout_tab_mine).performClick();
        Steps.idle();
        main.findViewById(R.id.tv_button_card_pac).performClick();
        MyCardPacWebViewActivity web = Steps.next(main, MyCardPacWebViewActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        // The page URL must start with the server's base URL, the toCard path and the uid, and
        // must be followed by '&'. More query parameters are therefore expected after the uid.
        assertTrue(url, url.startsWith(server.getUrl() + "/fungibleCharge/toCard?uid=" + user.getUid() + "&"));

        Steps.topUp(main, user.getUid());
        // The purchase is made on the server rather than through the UI, and it needs the coins
        // the top-up just added.
        assertTrue(server.buyCard(user.getUid()));
        MyCardPacActivity.start(main, false, 273);
        MyCardPacActivity card = Steps.next(main, MyCardPacActivity.class);
        Steps.waitForText(card.findViewById(R.id.rl_card), "剩余4次");
        // The L on the last factor makes the product a long. 30*24*3600 is 2,592,000, which still
        // fits an int, but times 1000 it is 2,592,000,000, above the int limit of 2,147,483,647.
        String end = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 30 * 24 * 3600 * 1000L));
        assertEquals("有效期至：" + end, ((TextView) card.findViewById(R.id.tv_end_time)).getText().toString());
    }
}
