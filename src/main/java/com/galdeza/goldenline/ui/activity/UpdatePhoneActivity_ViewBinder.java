/*
 * Butter Knife view binder for UpdatePhoneActivity: bind hands the finder, target and source
 * straight to createUnbinder.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePhoneActivity_ViewBinder implements ViewBinder<UpdatePhoneActivity> {
    @Override
    public Unbinder bind(Finder finder, UpdatePhoneActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, UpdatePhoneActivity target, Object source) {
        // A new Unbinder is built on every call; the caller keeps it to release this binding
        // later.
        return new UpdatePhoneActivity_Unbinder<>(target, finder, source);
    }
}
