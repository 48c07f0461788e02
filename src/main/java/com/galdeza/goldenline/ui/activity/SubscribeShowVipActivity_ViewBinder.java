/*
 * Butter Knife view binder for SubscribeShowVipActivity: bind hands the finder, target and source
 * straight to createUnbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeShowVipActivity_ViewBinder implements ViewBinder<SubscribeShowVipActivity> {
    @Override
    public Unbinder bind(Finder finder, SubscribeShowVipActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, SubscribeShowVipActivity target, Object source) {
        // A new Unbinder is built on every call; the caller keeps it to release this binding
        // later.
        return new SubscribeShowVipActivity_Unbinder<>(target, finder, source);
    }
}
