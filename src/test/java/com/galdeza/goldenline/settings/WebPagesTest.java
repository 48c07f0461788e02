/*
 * Robolectric tests open WebViewActivity in three ways and check what its web view loads and how
 * the screen is left. From the mine tab's help button it loads the help page as
 * ServiceFactory.resolve maps it onto the test server, and its WebViewClient handles links itself.
 * Opened with no extras, it loads the rechargeable card page; for a logged-in user, the
 * URL-encoded token is appended after "token=". A bundle with "actvity_key" 3 marks a pushed page:
 * its button bar is hidden, and going back starts the main screen rather than only finishing.
 */
package com.galdeza.goldenline.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.util.ServiceFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's web pages, their links and their way back. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static final String HELP = "http://app.example/html/help/problem/index.html";
    /**
     * Ends with "token=" so that the user's token is appended directly. A logged-out user gets the
     * page with the parameter left empty.
     */
    private static final String CARD_PAGE = "http://app.portal.example/goldenline-portal-clt/rechargeableCardHTML.html?token=";

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static WebView webView(WebViewActivity page) {
        return (WebView) page.findViewById(R.id.wv);
    }

    @Test
    public void helpPageOpensAndFollowsItsLinks() throws Exception {
        WebViewActivity help = Screens.open(WebViewActivity.class, Screens.tap(Screens.mineTab(), R.id.tv_button_minehelp));
        WebView web = webView(help);
        // the page comes from the server the app is pointed at
        assertEquals(ServiceFactory.resolve(HELP), shadowOf(web).getLastLoadedUrl());
        // served opens its own HTTP connection to the loaded address, so this checks that the test
        // server really has the page.
        assertEquals(200, Screens.served(shadowOf(web).getLastLoadedUrl()));

        WebViewClient client = shadowOf(web).getWebViewClient();
        String next = "http://app.example/html/help/problem/2.html";
        // A true result means the client takes the link over itself; the last loaded URL shows
        // that it loaded the link in the same web view.
        assertTrue(client.shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        // a command link is read by the app and opens nothing
        assertTrue(client.shouldOverrideUrlLoading(web, "cmd:{\"cmd\":\"close\"}"));
        // The last loaded URL is still the previous page, so the command link loaded nothing.
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void cardPageGetsTheTokenOnlyOfALoggedInUser() throws Exception {
        // An intent with no extras. It is reused after login, so the only thing that changes
        // between the two opens is the login state.
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        String page = shadowOf(webView(Screens.open(WebViewActivity.class, bare))).getLastLoadedUrl();
        assertEquals(ServiceFactory.resolve(CARD_PAGE), page);
        assertEquals(200, Screens.served(page));

        User user = TestUsers.loginNewUser();
        assertEquals(ServiceFactory.resolve(CARD_PAGE) + URLEncoder.encode(user.getToken(), "UTF-8"),
                shadowOf(webView(Screens.open(WebViewActivity.class, bare))).getLastLoadedUrl());
    }

    @Test
    public void pushedPageGoesBackToTheMainScreen() {
        MainActivity main = Screens.mineTab();
        WebViewActivity help = Screens.open(WebViewActivity.class, Screens.tap(main, R.id.tv_button_minehelp));
        help.findViewById(R.id.btn_go_back).performClick();
        // Opened from the main screen, going back only finishes and starts no other screen.
        assertTrue(help.isFinishing());
        assertNull(shadowOf(help).getNextStartedActivity());

        Bundle pushed = new Bundle();
        pushed.putString("url", HELP);
        // The value 3 under this key is what marks the page as pushed in the checks below.
        pushed.putInt("actvity_key", 3);
        WebViewActivity page = Screens.open(WebViewActivity.class,
                new Intent(main, WebViewActivity.class).putExtra("url", pushed));
        assertEquals(View.GONE, page.findViewById(R.id.ll_button).getVisibility());
        page.findViewById(R.id.btn_go_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
