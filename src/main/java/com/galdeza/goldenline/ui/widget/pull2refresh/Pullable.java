package com.galdeza.goldenline.ui.widget.pull2refresh;

/**
 * Content of a PullToRefreshLayout that tells the layout when a pull may start.
 */
public interface Pullable {

    /**
     * @return true when the content is scrolled to its top, so a pull down may start a refresh
     */
    boolean canPullDown();

    /**
     * @return true when the content is scrolled to its end, so a pull up may start a load
     */
    boolean canPullUp();
}
