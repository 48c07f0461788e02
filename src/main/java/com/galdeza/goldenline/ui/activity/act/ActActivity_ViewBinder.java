/*
 * Connects Butter Knife to ActActivity: bind forwards to bindTarget, which returns a new
 * ActActivity_Unbinder built from the target, the finder and the source.
 */
package com.galdeza.goldenline.ui.activity.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActActivity_ViewBinder implements ViewBinder<ActActivity> {

    @Override
    public Unbinder bind(Finder finder, ActActivity target, Object source) {
        return bindTarget(finder, target, source);
    }

    public Unbinder bindTarget(Finder finder, ActActivity target, Object source) {
        return new ActActivity_Unbinder<ActActivity>(target, finder, source);
    }


}
