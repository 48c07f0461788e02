/*
 * Fills the twelve view fields of MyBalanceActivity from its layout and clears them again in
 * unbind. No click listeners are attached here; MyBalanceActivity registers its own in
 * refreshUserInfo. super.bind and super.unbind run first, so fields inherited from BaseActivity
 * are handled before these.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class MyBalanceActivity$$ViewBinder<T extends MyBalanceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each pair of lines looks a view up by id, failing with the quoted description if it is
    // absent, and then casts it to the declared type of the target field.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.user_logo, "field 'userLogo'");
    target.userLogo = finder.castView(view, R.id.user_logo, "field 'userLogo'");
    // The view with id user_vip_logo goes into vipLogo. The activity only ever makes it visible,
    // so its starting visibility comes from the layout.
    view = finder.findRequiredView(source, R.id.user_vip_logo, "field 'vipLogo'");
    target.vipLogo = finder.castView(view, R.id.user_vip_logo, "field 'vipLogo'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    // The field name differs from the id: tvImgJinBi is stored in tvJinBiNUM, and the description
    // quotes the field name.
    view = finder.findRequiredView(source, R.id.tvImgJinBi, "field 'tvJinBiNUM'");
    target.tvJinBiNUM = finder.castView(view, R.id.tvImgJinBi, "field 'tvJinBiNUM'");
    view = finder.findRequiredView(source, R.id.imgGoCZ, "field 'imgGoCZ'");
    target.imgGoCZ = finder.castView(view, R.id.imgGoCZ, "field 'imgGoCZ'");
    view = finder.findRequiredView(source, R.id.rlCZRecord, "field 'rlCZRecord'");
    target.rlCZRecord = finder.castView(view, R.id.rlCZRecord, "field 'rlCZRecord'");
    view = finder.findRequiredView(source, R.id.rlGiftRecord, "field 'rlGiftRecord'");
    target.rlGiftRecord = finder.castView(view, R.id.rlGiftRecord, "field 'rlGiftRecord'");
    view = finder.findRequiredView(source, R.id.rlIntRecord, "field 'rlIntRecord'");
    target.rlIntRecord = finder.castView(view, R.id.rlIntRecord, "field 'rlIntRecord'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field bound above is reset to null in the same order, so no view reference outlives
    // the layout.
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.userLogo = null;
    target.vipLogo = null;
    target.userName = null;
    target.userAccount = null;
    target.tvJinBiNUM = null;
    target.imgGoCZ = null;
    target.rlCZRecord = null;
    target.rlGiftRecord = null;
    target.rlIntRecord = null;
  }
}
