/*
 * Assigns each of TabUserActivity's twelve bound view fields from a view source and nulls them all
 * in unbind, after delegating to the base activity binder for inherited fields. Every lookup uses
 * findRequiredView, so a missing id fails binding with the quoted field name. castView checks each
 * view against the field's declared type.
 */
package com.galdeza.goldenline.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;
import com.facebook.drawee.view.SimpleDraweeView;

public class TabUserActivity$$ViewBinder<T extends TabUserActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source)
    {
        // super.bind runs first, so base-class views are in place before this tab's own fields.
        super.bind(finder, target, source);
        target.mSearch = ((ImageView)finder.castView((View)finder.findRequiredView(source, 2131624511, "field 'mSearch'"), 2131624511, "field 'mSearch'"));
        // The avatar field is a Fresco SimpleDraweeView and is cast the same way as the plain
        // widgets.
        target.mSimpleDraweeView = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, 2131624212, "field 'mSimpleDraweeView'"), 2131624212, "field 'mSimpleDraweeView'"));
        target.mUserName = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624213, "field 'mUserName'"), 2131624213, "field 'mUserName'"));
        target.mLevel = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624214, "field 'mLevel'"), 2131624214, "field 'mLevel'"));
        target.mLoginTime = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624215, "field 'mLoginTime'"), 2131624215, "field 'mLoginTime'"));
        target.mOnlineNum = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131624216, "field 'mOnlineNum'"), 2131624216, "field 'mOnlineNum'"));
        // These six LinearLayout rows are the menu entries that TabUserActivity wires to its click
        // handler.
        target.ll_History = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624217, "field 'll_History'"), 2131624217, "field 'll_History'"));
        target.ll_Collection = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624218, "field 'll_Collection'"), 2131624218, "field 'll_Collection'"));
        target.ll_Download = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624219, "field 'll_Download'"), 2131624219, "field 'll_Download'"));
        target.ll_Balance = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624220, "field 'll_Balance'"), 2131624220, "field 'll_Balance'"));
        target.ll_to_Attention = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624221, "field 'll_to_Attention'"), 2131624221, "field 'll_to_Attention'"));
        target.ll_Set = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, 2131624222, "field 'll_Set'"), 2131624222, "field 'll_Set'"));
    }

    @Override
    public void unbind(T target)
    {
        // Nulling each field drops the view references, so the activity keeps none after
        // unbinding. Any field added to bind needs a matching line here.
        super.unbind(target);
        target.mSearch = null;
        target.mSimpleDraweeView = null;
        target.mUserName = null;
        target.mLevel = null;
        target.mLoginTime = null;
        target.mOnlineNum = null;
        target.ll_History = null;
        target.ll_Collection = null;
        target.ll_Download = null;
        target.ll_Balance = null;
        target.ll_to_Attention = null;
        target.ll_Set = null;
    }
}
