package com.galdeza.goldenline.vod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.DianBoListRequest;
import com.galdeza.goldenline.model.response.DianBoListResponse;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.adapter.PlayerDetailAdapter;
import com.galdeza.goldenline.ui.model.CollectRequest;
import com.galdeza.goldenline.ui.model.IsFavorite;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.ServiceFactory;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VOD screens as the tests drive them: opened the way the app opens them, and closed again.
 * The test classes extend it, which starts the server stand-in for them and leaves no screen of
 * one test to the next.
 */
class VodScreens {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Before
    public void noScreenOpen() {
        forgetEarlierScreens();
    }

    @After
    public void close() {
        closeAll();
    }

    /** Lets the platform player (Robolectric's) prepare the given address. */
    static void playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 0));
    }

    /** A video of the Find tab's feed, as the server sends it. */
    static VideoDemandBean feedVideo(int index) {
        return feed().get(index);
    }

    /** The first page of the Find tab's feed. */
    static List<VideoDemandBean> feed() {
        final DianBoListResponse[] result = new DianBoListResponse[1];
        ServiceFactory.create(ApiService.class).getDianBoList(new DianBoListRequest(1, 1, 0, ""), new Callback<DianBoListResponse>() {
            public void success(DianBoListResponse r, Response response) {
                result[0] = r;
            }

            public void failure(RetrofitError error) {
                throw error;
            }
        });
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0].getRecordList();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens the player the way the app's screens do, through DianBoPlayerActivity.start. */
    static DianBoPlayerActivity open(VideoDemandBean video) {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(host);
        DianBoPlayerActivity.start(host.get(), video);
        return next(host.get(), DianBoPlayerActivity.class);
    }

    /** Opens the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the main screen's Mine tab and taps one of its entries; returns the screen it opens. */
    static Activity fromMine(int entry) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(main);
        click(main.get().findViewById(R.id.main_layout_tab_mine));
        click(main.get().findViewById(entry));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts a screen the test opened behind another one (paused and stopped). */
    static void cover(Activity activity) {
        controller(activity).pause().stop();
    }

    /** Brings a covered screen back to the front. */
    static void uncover(Activity activity) {
        controller(activity).restart().start().resume();
    }

    private static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                return c;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /**
     * The phone held upright: its accelerometer reads gravity along the y axis. The player listens
     * to it while in front (CNAccelerometerSensor) and settles the screen in portrait.
     */
    static void holdUpright() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0f, 9.81f, 0f}).build());
        settle();
    }

    /**
     * The device turns the way the screen asked (setRequestedOrientation); the player screens take
     * the change themselves (configChanges in the manifest).
     */
    static void turnAsRequested(Activity activity) {
        RuntimeEnvironment.setQualifiers(activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        controller(activity).configurationChange();
        settle();
    }

    /** Leaves a screen the test opened (back out of it). */
    static void leave(Activity activity) {
        ActivityController<?> c = controller(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
        c.pause().stop().destroy();
    }

    /** The screen a test opened last; after a recreate(), the new instance. */
    static Activity current() {
        return opened.get(opened.size() - 1).get();
    }

    /**
     * Screens that earlier tests of this JVM left open are still subscribed to the app's EventBus,
     * and a player there would act on this test's taps (a favourite tap is posted to every player).
     * A test starts as the app does, with no screen open.
     */
    static void forgetEarlierScreens() {
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            Map<?, ?> subscribers = (Map<?, ?>) field.get(EventBus.getDefault());
            for (Object subscriber : new ArrayList<Object>(subscribers.keySet())) {
                if (subscriber instanceof Activity) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes every screen a test opened, as leaving them would: the players stop listening to the EventBus. */
    static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Lets the screens lay out what changed. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Whether the list under the player has a row of this type (PlayerDetailAdapter's data types). */
    static boolean hasRow(DianBoPlayerActivity player, int type) {
        PlayerDetailAdapter adapter = (PlayerDetailAdapter) player.recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerViewNormalBean bean = adapter.getItem(i);
            if (bean.getDataType() == type) {
                return true;
            }
        }
        return false;
    }

    /** What the server holds: whether the user has collected the video. */
    static boolean isFavourite(String uid, String vdUUID) {
        final IsFavorite[] result = new IsFavorite[1];
        ServiceFactory.create(ApiService.class).checkFavorite(new CollectRequest(vdUUID, uid), new Callback<IsFavorite>() {
            public void success(IsFavorite r, Response response) {
                result[0] = r;
            }

            public void failure(RetrofitError error) {
                throw error;
            }
        });
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0].getData() == 1;
    }

    static void waitForToast(final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The view of the first list row of the given type, scrolled into view. */
    static View row(final DianBoPlayerActivity player, final int type) {
        final View[] found = new View[1];
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = shownRow(player, type);
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The row of this type as the list shows it, or null while answers still arriving move the rows. */
    private static View shownRow(DianBoPlayerActivity player, int type) {
        PlayerDetailAdapter adapter = (PlayerDetailAdapter) player.recyclerView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i).getDataType() == type) {
                player.recyclerView.scrollToPosition(i);
                settle();
                RecyclerView.ViewHolder holder = player.recyclerView.findViewHolderForAdapterPosition(i);
                return holder != null && holder.getItemViewType() == type ? holder.itemView : null;
            }
        }
        return null;
    }

    static void waitForRow(final DianBoPlayerActivity player, final int type) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return hasRow(player, type);
            }
        });
    }

    /** Waits until the player page has logged a line matching regex (the page logs some answers it takes). */
    static void waitForPageLog(final String regex) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DianBoPlayerActivity")) {
                    if (item.msg.matches(regex)) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /** A tap as a user makes it: the comment rows drop taps that follow another within 500 ms. */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        click(view);
    }

    /** The titles the list shows, top to bottom. */
    static List<String> titles(Activity list) {
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.recyclerList);
        settle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.title_history)).getText().toString());
        }
        return titles;
    }

    static void waitForTitles(final Activity list, final String... expected) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return titles(list).equals(Arrays.asList(expected));
            }
        });
    }

    static View item(Activity list, int position) {
        settle();
        return ((RecyclerView) list.findViewById(R.id.recyclerList)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A user's tap. ButterKnife's click listeners ignore a tap that comes in the same frame as the
     * one before (until a posted runnable re-enables them); a user's taps are frames apart, so that
     * flag is set back first and the frame is run after the tap.
     */
    static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    VodScreens() {
    }
}
