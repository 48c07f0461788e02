package com.galdeza.goldenline.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.ConfirmOrderRequest;
import com.galdeza.goldenline.model.request.RecommendLiveShowListRequest;
import com.galdeza.goldenline.model.response.BaseResponse;
import com.galdeza.goldenline.model.response.LiveInfoResponse;
import com.galdeza.goldenline.model.response.RecommendLiveShowListResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.pay.model.EventPayment;
import com.galdeza.goldenline.ui.activity.ChooseScreenActivity;
import com.galdeza.goldenline.ui.activity.ChooseSeatActivity;
import com.galdeza.goldenline.ui.activity.ConfirmOrderActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the ordering tests do on screen. Every screen opened here is closed by closeAll, so none
 * stays on the EventBus and takes later tests' events. The test classes extend it, which starts
 * the server stand-in for them and closes their screens after each test.
 */
class Steps {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static GoldenLineServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @After
    public void close() {
        closeAll();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The intent of the screen from started last (the latest start first), which must be of type. */
    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen from started last, which must be of type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) {
                opened.get(i).pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** The main screen: the show pages are opened from its tabs. */
    static MainActivity main() {
        return open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** A show as the server lists it, found among the recommended shows of its category. */
    static LiveShowBean show(int category, String title) {
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).getRecommendLiveShowList(new RecommendLiveShowListRequest(category),
                new Callback<RecommendLiveShowListResponse>() {
                    public void success(RecommendLiveShowListResponse answer, Response response) {
                        result[0] = answer;
                    }

                    public void failure(RetrofitError error) {
                        result[0] = error;
                    }
                });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        for (LiveShowBean show : ((RecommendLiveShowListResponse) result[0]).getOnlineLiveList()) {
            if (title.equals(show.getLiveShowtitle())) {
                return show;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /** Whether the server has the show ordered for the user, as a show page asks it. */
    static boolean isOrdered(String showId, String uid) {
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).getLiveInfo(showId, "0", uid, new Callback<LiveInfoResponse>() {
            public void success(LiveInfoResponse answer, Response response) {
                result[0] = answer.record.isOrdered;
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        return Integer.valueOf(1).equals(result[0]);
    }

    /** Another user books a seat of show's hall, as the order page sends it; returns the server's code. */
    static int book(String uid, String showId, String hallId, String areaId, int row, int seat) {
        final Object[] result = new Object[1];
        ServiceFactory.create(ApiService.class).confirmOrder(new ConfirmOrderRequest(uid, showId, "", "", hallId, areaId,
                String.valueOf(row), String.valueOf(seat)), new Callback<BaseResponse>() {
            public void success(BaseResponse answer, Response response) {
                result[0] = answer.getCode();
            }

            public void failure(RetrofitError error) {
                result[0] = error;
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        return (Integer) result[0];
    }

    /** Hands the result picked gives back to caller, which started it with intent. */
    static void returnResult(Activity caller, Intent intent, Activity picked) {
        assertTrue(picked.isFinishing());
        shadowOf(caller).receiveResult(intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        idle();
    }

    static void waitFor(Callable<Boolean> condition) {
        TestServer.waitFor(condition);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing a text that starts with text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof RecyclerView) {
            layOut((RecyclerView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until root shows a text starting with text and returns its view. */
    static TextView waitForText(final View root, final String text) {
        final TextView[] found = new TextView[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = findText(root, text);
                return found[0] != null;
            }
        });
        return found[0];
    }

    static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The row of list (laid out in full) that shows a text starting with text. */
    static View row(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Lays all rows of a list out at once: the test window holds only a few. */
    static void layOut(RecyclerView list) {
        int width = Math.max(list.getWidth(), 320);
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
    }

    /** A finger's tap at x, y of view. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Taps seat 5 of the first row on a seat page's plan: the plan is centred, seat 5 is its middle
     * column, and the first row lies at its top edge.
     */
    static void tapRow1Seat5(Activity seatPage) {
        View plan = seatPage.findViewById(R.id.chooseseat_selection_view);
        tap(plan, plan.getWidth() / 2f, plan.getPaddingTop() + 1);
    }

    /** Buys 50 coins in the wallet opened from from, and the payment cloud says they are paid. */
    static void topUp(Activity from, String uid) {
        WalletActivity.start(from);
        pay50(next(from, WalletActivity.class), uid);
    }

    /** Buys 50 coins in an open wallet, and the payment cloud says they are paid. */
    static void pay50(final WalletActivity wallet, final String uid) {
        wallet.findViewById(R.id.tv_button_50).performClick();
        final GoldenLineServer server = TestServer.start();
        final JsonObject before = server.lastWalletOrder(uid);
        wallet.findViewById(R.id.button_pay).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                JsonObject last = server.lastWalletOrder(uid);
                return last != null && !last.equals(before) && !WalletActivity.payInProgress;
            }
        });
        JsonObject order = server.lastWalletOrder(uid);
        assertTrue(server.payWalletOrder(order.get("out_trade_no").getAsString()));
        EventBus.getDefault().post(new EventPayment("200"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return wallet.isFinishing();
            }
        });
    }

    /** Waits until the screen's progress dialog is gone: its request has been answered. */
    static void waitForLoaded() {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    /**
     * Seat choice for show as the home tab's 预约选座 opens it: its hall, then the area (A to E).
     * Each test books in an area of its own, since the server lives as long as the test run.
     */
    static ChooseSeatActivity area(Activity from, LiveShowBean show, String area) {
        ChooseScreenActivity.start(from, show.getLiveShowId(), show.getLiveShowPrice(), show.getLiveShowStartTime(),
                show.getLiveShowCover(), show.getLiveShowtitle(), show.getLiveShowDes());
        ChooseScreenActivity halls = next(from, ChooseScreenActivity.class);
        waitForText(halls.getWindow().getDecorView(), area + "区").performClick();
        ChooseSeatActivity seats = next(halls, ChooseSeatActivity.class);
        waitForLoaded();
        return seats;
    }

    /** Picks seat 5 of row 1 and confirms it: the order page. */
    static ConfirmOrderActivity confirmRow1Seat5(ChooseSeatActivity seats) {
        tapRow1Seat5(seats);
        seats.findViewById(R.id.chooseseat_btn_confirm).performClick();
        return next(seats, ConfirmOrderActivity.class);
    }

    Steps() {
    }
}
