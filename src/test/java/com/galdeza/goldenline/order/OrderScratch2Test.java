package com.galdeza.goldenline.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.ChooseScreenActivity;
import com.galdeza.goldenline.ui.activity.ChooseSeatActivity;
import com.galdeza.goldenline.ui.activity.ConfirmOrderActivity;
import com.galdeza.goldenline.ui.activity.MyTicketActivity;
import com.galdeza.goldenline.ui.activity.MyCardPacWebViewActivity;
import com.galdeza.goldenline.ui.widget.ChooseScreenView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.GoldenLineServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderScratch2Test {

    static View findText(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), prefix);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void scratch() throws Exception {
        GoldenLineServer server = TestServer.start();
        User user = TestUsers.loginNewUser();
        LiveShowBean show = OrderScratchTest.show(4, "小红帽");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChooseScreenActivity.start(host, show.getLiveShowId(), show.getLiveShowPrice(), show.getLiveShowStartTime(), show.getLiveShowCover(), show.getLiveShowtitle(), show.getLiveShowDes());
        final ChooseScreenActivity screen = Robolectric.buildActivity(ChooseScreenActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        OrderScratchTest.settle();
        OrderScratchTest.print("screen", screen);
        findText(screen.getWindow().getDecorView(), "A区").performClick();
        final ChooseSeatActivity seat = Robolectric.buildActivity(ChooseSeatActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        OrderScratchTest.settle();
        OrderScratchTest.print("seat", seat);
        View sv = seat.findViewById(R.id.chooseseat_selection_view);
        System.out.println("seat view " + sv.getWidth() + "x" + sv.getHeight());
        long t = SystemClock.uptimeMillis();
        sv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sv.getWidth() / 2f, 1, 0));
        sv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sv.getWidth() / 2f, 1, 0));
        OrderScratchTest.settle();
        OrderScratchTest.print("seat picked", seat);
        seat.findViewById(R.id.chooseseat_btn_confirm).performClick();
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(seat).getNextStartedActivity()).setup().get();
        OrderScratchTest.print("confirm", confirm);
        confirm.findViewById(R.id.confirmorder_btn_pay).performClick();
        OrderScratchTest.settle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " " + (d == null ? "" : ((TextView) d.findViewById(R.id.sub_tips_heading)).getText()));
        System.out.println("holder " + server.seatHolder(show.getLiveShowId(), "A", 1, 5) + " me " + user.getUid());
        MyTicketActivity.start(host);
        MyTicketActivity tickets = Robolectric.buildActivity(MyTicketActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        OrderScratchTest.settle();
        OrderScratchTest.print("tickets", tickets);
        host.startActivity(new Intent(host, MyCardPacWebViewActivity.class));
        MyCardPacWebViewActivity web = Robolectric.buildActivity(MyCardPacWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        System.out.println("web " + shadowOf((android.webkit.WebView) web.findViewById(R.id.wv)).getLastLoadedUrl());
    }
}
