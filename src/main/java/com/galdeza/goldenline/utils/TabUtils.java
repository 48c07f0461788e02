package com.galdeza.goldenline.utils;

import android.support.design.widget.TabLayout;

/** Tab rows of the search screen: the indicator is drawn in the app's orange. */
public class TabUtils {
    public static void setIndicator(TabLayout tabs) {
        tabs.setSelectedTabIndicatorColor(0xFFEB6438);
    }
}
