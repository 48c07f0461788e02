/*
 * Connects Butter Knife to WebViewActivity: bind forwards to bindTarget, which returns a new
 * WebViewActivity_Unbinder built from the target, the finder and the source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {

    @Override
    public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
        return bindTarget(finder, target, source);
    }

    public Unbinder bindTarget(Finder finder, WebViewActivity target, Object source) {
        return new WebViewActivity_Unbinder<WebViewActivity>(target, finder, source);
    }


}
