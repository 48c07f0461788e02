/*
 * Drives the guide activity under Robolectric and checks three pages, a three-dot indicator row
 * and the hand-off to MainActivity. The test moves the pager with setCurrentItem, then calls
 * assertCurrent, which reads each indicator's background resource id. Exactly the dot at the
 * current index must carry the current drawable, and every other dot the normal one. On the last
 * page it clicks that page's image and expects MainActivity as the next started activity and the
 * guide finishing.
 */
package com.galdeza.goldenline.v3;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.GuideActivity;
import com.galdeza.goldenline.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The V3 intro guide pages through its three pages, its indicator following the page shown, and leads on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void pagesThroughWithTheIndicator() {
        // setup() takes the activity through create, start and resume, so the pager and indicator
        // views exist before they are looked up.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        ViewGroup indicators = (ViewGroup) guide.findViewById(R.id.ll_guide_page_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicators.getChildCount());
        assertCurrent(indicators, 0);

        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page);
            assertEquals(page, pager.getCurrentItem());
            assertCurrent(indicators, page);
        }
        // Going back to page 0 checks that moving backwards also moves the highlighted dot.
        pager.setCurrentItem(0);
        assertCurrent(indicators, 0);

        // a tap on the last page goes on to the main screen and closes the guide
        pager.setCurrentItem(2);
        // A child's index need not equal its page index, so the last page is found by the drawable
        // resource its image was created from, not by position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            if (shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.guide_page_three) {
                page.performClick();
            }
        }
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    private static void assertCurrent(ViewGroup indicators, int page) {
        for (int i = 0; i < indicators.getChildCount(); i++) {
            // For page 1, indicators 0 and 2 must show the normal drawable and indicator 1 the
            // current one.
            int expected = i == page ? R.drawable.splash_btn_current : R.drawable.splash_btn_normal;
            assertEquals("indicator " + i, expected, shadowOf(indicators.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }
}
