/*
 * Butter Knife view binder for TheatreDetailActivity: bind hands the finder, target and source
 * straight to createUnbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TheatreDetailActivity_ViewBinder implements ViewBinder<TheatreDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, TheatreDetailActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, TheatreDetailActivity target, Object source) {
        // A new Unbinder is built on every call; the caller keeps it to release this binding
        // later.
        return new TheatreDetailActivity_Unbinder<>(target, finder, source);
    }
}
