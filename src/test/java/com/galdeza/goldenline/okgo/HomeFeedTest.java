package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.MainActivity;
import com.galdeza.goldenline.activity.SearchVideoActivity;
import com.galdeza.goldenline.activity.VideoDetailsActivity;
import com.galdeza.goldenline.activity.WebViewActivity;
import com.galdeza.goldenline.fragment.main_left.MainRightFragment;
import com.galdeza.goldenline.fragment.main_left.VideoItemFragment;
import com.galdeza.goldenline.utils.SpUtils;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.GoldenLineServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * D1: the OkGo version's main screen fills the screen with its own part of the shared layout, lists
 * the lives of the home config's first section with their viewers, its banners open a live and a
 * web page, it reads the switch, and its video tab lists the videos of the first video type, whose
 * labels open that type's videos of the label.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void showsTheLivesAndTheVideosOfAType() {
        TestServer.start();
        final MainActivity main = Screens.main();
        View part = main.findViewById(R.id.okgo_main);
        assertEquals(View.VISIBLE, part.getVisibility());
        assertEquals(View.GONE, ((View) main.findViewById(R.id.main_tab_content).getParent()).getVisibility());

        // lives on now or on replay (l1, l3), between the header and the footer
        RecyclerView lives = Screens.waitForRows(main, MainRightFragment.class, 4);
        assertEquals("120", ((TextView) Screens.row(lives, 1).findViewById(R.id.tv_show_count)).getText().toString());
        ViewPager banners = (ViewPager) Screens.row(lives, 0).findViewById(R.id.vp_ad);
        Map<String, Intent> opened = new HashMap<>();
        for (int k = 0; k < banners.getChildCount(); k++) {
            banners.getChildAt(k).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.put(next.getComponent().getClassName(), next);
        }
        assertEquals("l1", opened.get(VideoDetailsActivity.class.getName()).getStringExtra("id"));
        assertEquals("http://article.okgo.example/html/banner/2.html", opened.get(WebViewActivity.class.getName()).getStringExtra("url"));
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SpUtils.getBoolean("SW_STATE");
            }
        });

        main.findViewById(R.id.rl_video).performClick();
        // the opera type's videos (v1, v2); its label 京剧 lists v2 only
        RecyclerView videos = Screens.waitForRows(main, VideoItemFragment.class, 4);
        ((ViewGroup) videos.findViewById(R.id.ll_label)).getChildAt(1).performClick();
        Intent label = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), label.getComponent().getClassName());
        SearchVideoActivity search = Robolectric.buildActivity(SearchVideoActivity.class, label).setup().get();
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.rv);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return found.getAdapter().getItemCount() == 3;
            }
        });
    }

    @Test
    public void allOfATypeOpensBeforeItsSubTypesAreIn() throws InterruptedException {
        GoldenLineServer server = TestServer.start();
        MainActivity main;
        SearchVideoActivity search;
        synchronized (server) {
            main = Screens.main();
        }
        // the main screen's first answers (the video types among them) are in, not yet shown
        while (OkGo.client().dispatcher().runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        synchronized (server) {
            // the opera page is up while its sub-types are still on their way: 全部 opens the search
            main.findViewById(R.id.rl_video).performClick();
            RecyclerView videos = Screens.waitForRows(main, VideoItemFragment.class, 2);
            Screens.row(videos, 0).findViewById(R.id.tv_qb).performClick();
            Intent all = shadowOf(main).getNextStartedActivity();
            search = Robolectric.buildActivity(SearchVideoActivity.class, all).setup().get();
        }
        // all of the opera type's videos (v1, v2)
        final RecyclerView found = (RecyclerView) search.findViewById(R.id.rv);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return found.getAdapter().getItemCount() == 4;
            }
        });
    }
}
