/*
 * Connects ButterKnife binding for PlayerTouchView: bind hands off to bindTouchView, which returns
 * a new PlayerTouchViewBinder built from the target, finder and source as the Unbinder.
 */
package com.galdeza.goldenline.ui.widget.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerTouchView_ViewBinder implements ViewBinder<PlayerTouchView> {
    @Override
    public Unbinder bind(Finder finder, PlayerTouchView target, Object source) {
        return bindTouchView(finder, target, source);
    }

    public Unbinder bindTouchView(Finder finder, PlayerTouchView target, Object source) {
        return new PlayerTouchViewBinder<>(target, finder, source);
    }
}
