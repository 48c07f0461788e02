package com.galdeza.goldenline.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.TestUsers;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.request.RecommendLiveShowListRequest;
import com.galdeza.goldenline.model.response.RecommendLiveShowListResponse;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;
import com.galdeza.goldenline.util.ServiceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderScratchTest {

    static LiveShowBean show(int category, String title) {
        final Object[] r = new Object[1];
        ServiceFactory.create(ApiService.class).getRecommendLiveShowList(new RecommendLiveShowListRequest(category), new Callback<RecommendLiveShowListResponse>() {
            public void success(RecommendLiveShowListResponse o, Response response) { r[0] = o; }
            public void failure(RetrofitError error) { r[0] = error; }
        });
        TestServer.waitFor(new Callable<Boolean>() { public Boolean call() { return r[0] != null; } });
        for (LiveShowBean b : ((RecommendLiveShowListResponse) r[0]).getOnlineLiveList()) {
            if (title.equals(b.getLiveShowtitle())) return b;
        }
        throw new AssertionError(title);
    }

    static void settle() throws Exception {
        for (int i = 0; i < 40; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
    }

    @Test
    public void scratch() throws Exception {
        TestServer.start();
        TestUsers.loginNewUser();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeShowActivity.start(host, show(4, "小红帽"));
        Intent i = shadowOf(host).getNextStartedActivity();
        SubscribeShowActivity a = Robolectric.buildActivity(SubscribeShowActivity.class, i).setup().get();
        settle();
        print("free", a);
        SubscribeShowVipActivity.start(host, show(1, "茶馆"), 0);
        i = shadowOf(host).getNextStartedActivity();
        SubscribeShowVipActivity v = Robolectric.buildActivity(SubscribeShowVipActivity.class, i).setup().get();
        settle();
        print("vip", v);
        v.findViewById(R.id.tv_to_order).performClick();
        settle();
        print("vip after click", v);
    }

    static void print(String title, Activity activity) {
        System.out.println("== " + title);
        print(activity.getWindow().getDecorView(), "  ");
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String line = null;
        if (view instanceof TextView && !TextUtils.isEmpty(((TextView) view).getText())) {
            line = "\"" + ((TextView) view).getText() + "\"";
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line = "list of " + ((RecyclerView) view).getAdapter().getItemCount();
        }
        if (line != null) {
            String name = "";
            try { name = view.getId() == View.NO_ID ? "" : " (" + view.getResources().getResourceEntryName(view.getId()) + ")"; } catch (Exception e) { }
            System.out.println(indent + line + name);
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) print(((ViewGroup) view).getChildAt(k), indent);
        }
    }
}
