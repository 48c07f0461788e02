package com.galdeza.goldenline.okgo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.TestServer;
import com.galdeza.goldenline.activity.MainActivity;
import com.galdeza.goldenline.fragment.main_left.MainRightFragment;
import com.galdeza.goldenline.fragment.main_left.VideoItemFragment;
import com.galdeza.goldenline.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * D1: the OkGo version's main screen fills the screen with its own part of the shared layout, lists
 * the lives of the home config's first section, reads the switch, and its video tab lists the
 * videos of the first video type.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void showsTheLivesAndTheVideosOfAType() {
        TestServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        View part = main.findViewById(R.id.okgo_main);
        assertEquals(View.VISIBLE, part.getVisibility());
        assertEquals(View.GONE, ((View) main.findViewById(R.id.main_tab_content).getParent()).getVisibility());

        // lives on now or on replay (l1, l3), between the header and the footer
        waitForRows(main, MainRightFragment.class, 4);
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return SpUtils.getBoolean("SW_STATE");
            }
        });

        main.findViewById(R.id.rl_video).performClick();
        // the opera type's videos (v1, v2)
        waitForRows(main, VideoItemFragment.class, 4);
    }

    private static void waitForRows(final MainActivity main, final Class<? extends Fragment> page, final int rows) {
        TestServer.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView list = find(main.getSupportFragmentManager().getFragments(), page);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    private static RecyclerView find(List<Fragment> fragments, Class<? extends Fragment> page) {
        for (Fragment f : fragments) {
            if (page.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.rv);
            }
            RecyclerView inner = find(f.getChildFragmentManager().getFragments(), page);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
