/*
 * Butter Knife view binder for UpdateNameActivity: bind hands the finder, target and source
 * straight to createUnbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateNameActivity_ViewBinder implements ViewBinder<UpdateNameActivity> {
    @Override
    public Unbinder bind(Finder finder, UpdateNameActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, UpdateNameActivity target, Object source) {
        // A new Unbinder is built on every call; the caller keeps it to release this binding
        // later.
        return new UpdateNameActivity_Unbinder<>(target, finder, source);
    }
}
