/*
 * Drives the find tab's subscription page and the full list of subscriptions against the test
 * server. A new user is subscribed to theatre 38 straight through the API, then the main screen is
 * opened, the find tab and its subscription page are chosen, and the count label, the strip of
 * names and the video grid are checked. A tap on the count opens AllSubscriptionActivity, whose
 * rows come in the reverse order of the strip, and whose second row starts the page of theatre 38.
 * The helpers subscriptionPage and names are also used by TheatreRulesTest.
 */
package com.galdeza.goldenline.theatre;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.SubscribeBean;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.request.SubscribeRequest;
import com.galdeza.goldenline.ui.activity.AllSubscriptionActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.TheatreInfoActivity;
import com.galdeza.goldenline.ui.fragment.FindNestedSubscriptionFragment;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My subscriptions on the find tab, their new videos, and the list of all of them. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Runs once before any test of the class, so each test reaches the test server the app is
     * pointed at.
     */
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /** The subscription page of the find tab, once its header has loaded. */
    static View subscriptionPage() {
        // Opened through Screens so the After method closes it with the other screens.
        MainActivity main = Screens.host();
        main.findViewById(R.id.main_layout_tab_finder).performClick();
        // The radio button is only there once the find tab's fragment has been added, so the click
        // must wait for it.
        TestServer.waitFor(() -> main.findViewById(R.id.fr_find_rb_my_subscription) != null);
        main.findViewById(R.id.fr_find_rb_my_subscription).performClick();
        // Idling the main looper runs the fragment work the click posted, so the nested page is
        // attached and visible before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        // Several child fragments of FindFragment may be present; only the visible
        // FindNestedSubscriptionFragment is the page that was picked.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("FindFragment")
                .getChildFragmentManager().getFragments()) {
            if (f instanceof FindNestedSubscriptionFragment && f.isVisible()) {
                return f.getView();
            }
        }
        // Failing here names the cause, instead of a null view failing later in the caller.
        throw new AssertionError("subscription page not shown");
    }

    /**
     * Reads the text of view nameId in each child of strip, in child order; an empty strip gives
     * an empty list. For a RecyclerView only children already laid out count, so callers wait for
     * the child count first.
     */
    static List<String> names(ViewGroup strip, int nameId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void subscriptionsShowOnFindTabAndInFullList() {
        User user = TestUsers.loginNewUser();
        // A one-element array lets the anonymous callback hand its result back; it holds the bean
        // on success or the error on failure, so the wait below ends either way.
        final Object[] answer = new Object[1];
        // Subscribing through the API, not the screens, means the find tab must learn of theatre
        // 38 from the server.
        ServiceFactory.create(ApiService.class).subscribe(new SubscribeRequest(user.getCn_uid(), 38), new Callback<SubscribeBean>() {
            public void success(SubscribeBean bean, Response response) {
                answer[0] = bean;
            }

            public void failure(RetrofitError error) {
                answer[0] = error;
            }
        });
        TestServer.waitFor(() -> answer[0] != null);

        View page = subscriptionPage();
        final TextView all = (TextView) page.findViewById(R.id.tv_alls_num);
        // 2 counts the default theatre 36 the user has from the start plus theatre 38.
        TestServer.waitFor(() -> all != null && "全部(2)".equals(all.getText().toString()));
        // the default theatre 36 and theatre 38, the first subscription last
        assertEquals(Arrays.asList("北街戏院", "金线小剧场"), names((ViewGroup) page.findViewById(R.id.linear_addview), R.id.text_name));
        final RecyclerView grid = (RecyclerView) page.findViewById(R.id.list);
        // the header and the 2 + 3 videos of the two theatres
        TestServer.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 5);

        // Screens.next checks that the tap started AllSubscriptionActivity and opens that intent
        // as a tracked screen.
        all.performClick();
        AllSubscriptionActivity list = Screens.next((Activity) page.getContext(), AllSubscriptionActivity.class);
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.list);
        // Both the adapter count and the laid-out child count must reach 2, because names reads
        // the child views, not the adapter.
        TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2
                && rows.getChildCount() == 2);
        // The full list puts the first subscription, theatre 36, first, the opposite of the strip
        // above.
        assertEquals(Arrays.asList("金线小剧场", "北街戏院"), names(rows, R.id.tv_alls_title));

        // Position 1 is therefore theatre 38; the started intent is only inspected, so no theatre
        // page is opened.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_allsub_item).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TheatreInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(38, open.getIntExtra("id", 0));
    }
}
