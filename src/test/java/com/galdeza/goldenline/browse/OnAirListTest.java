package com.galdeza.goldenline.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.ui.activity.LiveShowListActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shows now on air, from the "正在上演" section of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class OnAirListTest {

    @Test
    public void listsTheShowsOnAirAndOpensOne() {
        MainActivity main = Screens.openMain();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.list);
        Screens.waitForText(home, "正在上演");
        Screens.inRow(home, "正在上演", R.id.guidance_img_arrow).performClick();
        LiveShowListActivity onAir = Screens.next(main, LiveShowListActivity.class);

        RecyclerView list = (RecyclerView) onAir.findViewById(R.id.list);
        Screens.waitForText(list, "相声专场");
        String shown = Screens.texts(list);
        assertTrue(shown, shown.contains("雷雨"));
        // neither coming nor ended shows
        assertFalse(shown, shown.contains("茶馆") || shown.contains("昨夜的戏"));

        // a paid show not ordered yet opens its booking page
        Screens.inRow(list, "相声专场", R.id.liveshow_content_img_order).performClick();
        Intent show = Screens.started(main, SubscribeShowVipActivity.class);
        assertEquals("相声专场", ((LiveShowBean) show.getParcelableExtra("data")).getLiveShowtitle());
    }
}
