package com.galdeza.goldenline.live;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user of a live room sees and does: texts shown on screen, taps on them, typing in the
 * chat input.
 */
final class RoomViews {

    /** The shown view under root whose text contains text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    static void waitShown(final Activity activity, final String text) {
        waitShown(activity.getWindow().getDecorView(), text);
    }

    static void waitShown(Dialog dialog, String text) {
        waitShown(dialog.getWindow().getDecorView(), text);
    }

    static void waitShown(final View root, final String text) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(root, text) != null;
            }
        });
    }

    /** Waits until the paid room shows the audience count that the room server holds for show liveId. */
    static void waitAudienceShown(final Activity activity, final String liveId) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(activity, LiveRooms.room.audience(liveId) + "人在线");
            }
        });
    }

    /** Taps the shown item (a list row, a cell) that holds text. */
    static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Taps the seat map of the activity's private chat, seat after seat, until the card of the
     * user named nickName comes up.
     */
    static void tapSeatOf(Activity activity, String nickName) {
        View seats = activity.findViewById(R.id.chooseseat_selection_view);
        TextView name = (TextView) activity.findViewById(R.id.check_user_name_tv);
        for (int y = 2; y < seats.getHeight(); y += 6) {
            for (int x = 2; x < seats.getWidth(); x += 6) {
                long now = SystemClock.uptimeMillis();
                seats.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                seats.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
                if (name.isShown() && nickName.equals(name.getText().toString())) {
                    return;
                }
            }
        }
        throw new AssertionError("no seat of " + nickName);
    }

    /** Types text into the chat input that is open and presses Enter. */
    static void type(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText input = (EditText) popup.getContentView().findViewById(R.id.chat_content);
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private RoomViews() {
    }
}
