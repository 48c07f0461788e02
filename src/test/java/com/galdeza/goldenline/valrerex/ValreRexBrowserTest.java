/*
 * Opens the SDK browser activity with an AUTH intent and finds its WebView inside the content
 * frame. Because the web view loads nothing here, each test stands in for it by calling the web
 * view client's shouldOverrideUrlLoading directly. The first test fetches the loaded authorize URL
 * itself and passes the Location of the 302 redirect on. The second passes in a redirect carrying
 * a code. Each then checks the result code the activity finishes with.
 */
package com.galdeza.goldenline.valrerex;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galdeza.goldenline.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.Callable;

import cn.valrerex.sdk.common.component.ValreRexBrowser;
import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's OAuth screen opens the sign-in page of its server, which never grants sign-in: a denied
 * authorization ends with result 0, a code that the token exchange refuses with result 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ValreRexBrowserTest {

    @Test
    public void deniedSignInEndsWithResultZero() throws Exception {
        GoldenLineServer server = TestServer.start();
        ValreRexBrowser browser = open();
        WebView webView = webView(browser);
        String page = shadowOf(webView).getLastLoadedUrl();
        // The appKey extra "key-1" must come back as the appKey query parameter of the authorize
        // URL.
        assertTrue(page, page.startsWith(server.getUrl() + "/oauth2/authorize?appKey=key-1&"));
        assertTrue(page, page.contains("&state=AUTH&") && page.contains("&clientId=goldenline-android"));

        // the page, as the web view loads it: the server redirects to the redirect address
        URL url = new URL(page);
        // The multi-argument URI constructor quotes characters that are illegal in a URL before
        // the connection is opened.
        HttpURLConnection connection = (HttpURLConnection) new URI(url.getProtocol(), null, url.getHost(), url.getPort(),
                url.getPath(), url.getQuery(), null).toURL().openConnection();
        // The redirect is not followed, so the 302 and its Location header can be read and handed
        // to the client instead.
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, connection.getHeaderField("Location"));

        // This is checked with no waiting: the denial finishes the activity within the override
        // call itself.
        assertTrue(browser.isFinishing());
        assertEquals(0, shadowOf(browser).getResultCode());
    }

    @Test
    public void refusedTokenExchangeEndsWithResultTwo() {
        TestServer.start();
        final ValreRexBrowser browser = open();
        WebView webView = webView(browser);
        // The state AUTH matches the type extra; the code in this address is then exchanged with
        // the test server.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "https://api.oauth-sdk.example/oauth2/default.jsp?code=abc&state=AUTH");

        // The token exchange finishes later than the override call, so the test polls until the
        // activity finishes.
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return browser.isFinishing();
            }
        });
        assertEquals(2, shadowOf(browser).getResultCode());
    }

    private static ValreRexBrowser open() {
        // The type "AUTH" given here is what shows up as the state parameter in the authorize URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValreRexBrowser.class)
                .putExtra("type", "AUTH").putExtra("appKey", "key-1").putExtra("appSecret", "secret-1");
        return Robolectric.buildActivity(ValreRexBrowser.class, intent).setup().get();
    }

    private static WebView webView(ValreRexBrowser browser) {
        ViewGroup content = (ViewGroup) browser.findViewById(android.R.id.content);
        // Assumes the WebView is the first child of the first child of the content frame; another
        // layout breaks the casts.
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }
}
