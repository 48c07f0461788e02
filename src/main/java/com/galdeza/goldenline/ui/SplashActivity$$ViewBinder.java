/*
 * Fills SplashActivity's four view fields from a view source, and clears them again. It extends
 * the base activity's binder so that inherited fields are handled first. Each lookup is required,
 * so binding fails with the quoted field name when the id is absent.
 */
package com.galdeza.goldenline.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class SplashActivity$$ViewBinder<T extends SplashActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source)
    {
        super.bind(finder, target, source);
        target.mSplashAdNew = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624209, "field 'mSplashAdNew'"), 2131624209, "field 'mSplashAdNew'"));
        // There is no castView here because the field is a plain View, so the found view is
        // assigned directly.
        target.mSplashLogo = ((View)finder.findRequiredView(source, 2131624206, "field 'mSplashLogo'"));
        target.mTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624208, "field 'mTextView'"), 2131624208, "field 'mTextView'"));
        target.adSplashLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, 2131624205, "field 'adSplashLayout'"), 2131624205, "field 'adSplashLayout'"));
    }

    @Override
    public void unbind(T target)
    {
        super.unbind(target);
        target.mSplashAdNew = null;
        target.mSplashLogo = null;
        target.mTextView = null;
        target.adSplashLayout = null;
    }
}
