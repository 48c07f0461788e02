/*
 * Connects ButterKnife binding for PlayerInfoView: bind hands off to bindInfoView, which returns a
 * new PlayerInfoViewBinder built from the target, finder and source as the Unbinder.
 */
package com.galdeza.goldenline.ui.widget.player;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PlayerInfoView_ViewBinder implements ViewBinder<PlayerInfoView> {
    @Override
    public Unbinder bind(Finder finder, PlayerInfoView target, Object source) {
        return bindInfoView(finder, target, source);
    }

    public Unbinder bindInfoView(Finder finder, PlayerInfoView target, Object source) {
        return new PlayerInfoViewBinder<>(target, finder, source);
    }
}
