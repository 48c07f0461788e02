/*
 * Connects a CreatePersonDataActivity to its layout. bind runs the parent binder first, then looks
 * up each required view by id, casts it and stores it in the matching target field, and finally
 * attaches click listeners to two views. unbind runs the parent unbind and sets the same fields
 * back to null. bind must therefore come before unbind, and the activity must not use these fields
 * after unbind.
 */
package com.galdeza.goldenline.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;
import com.galdeza.goldenline.ui.widget.WheelView;

public class CreatePersonDataActivity$$ViewBinder<T extends CreatePersonDataActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails with the quoted description when the id is absent, so every id here
    // must exist in the bound layout; castView converts the found view to the declared field type.
    target.mBack = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'mBack'"), R.id.back, "field 'mBack'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.mSearch = finder.castView((View) finder.findRequiredView(source, R.id.search, "field 'mSearch'"), R.id.search, "field 'mSearch'");
    target.et_account = finder.castView((View) finder.findRequiredView(source, R.id.et_account, "field 'et_account'"), R.id.et_account, "field 'et_account'");
    target.rg_sex = finder.castView((View) finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'"), R.id.rg_sex, "field 'rg_sex'");
    target.cb_sex_man = finder.castView((View) finder.findRequiredView(source, R.id.cb_sex_man, "field 'cb_sex_man'"), R.id.cb_sex_man, "field 'cb_sex_man'");
    target.cb_sex_women = finder.castView((View) finder.findRequiredView(source, R.id.cb_sex_women, "field 'cb_sex_women'"), R.id.cb_sex_women, "field 'cb_sex_women'");
    target.next_step = finder.castView((View) finder.findRequiredView(source, R.id.next_step, "field 'next_step'"), R.id.next_step, "field 'next_step'");
    target.choose_layout = finder.castView((View) finder.findRequiredView(source, R.id.choose_layout, "field 'choose_layout'"), R.id.choose_layout, "field 'choose_layout'");
    target.provinces = finder.castView((View) finder.findRequiredView(source, R.id.provinces, "field 'provinces'"), R.id.provinces, "field 'provinces'");
    target.city = finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
    target.tv_region = finder.castView((View) finder.findRequiredView(source, R.id.tv_region, "field 'tv_region'"), R.id.tv_region, "field 'tv_region'");
    target.dropdown_menu = finder.castView((View) finder.findRequiredView(source, R.id.dropdown_menu, "field 'dropdown_menu'"), R.id.dropdown_menu, "field 'dropdown_menu'");
    target.img_next = finder.castView((View) finder.findRequiredView(source, R.id.img_next, "field 'img_next'"), R.id.img_next, "field 'img_next'");
    View view;
    // This id is written as a raw number, and it is the same value the activity's chooseLocation
    // annotation carries, so the two must change together.
    view = finder.findRequiredView(source, 2131624092, "method 'chooseLocation'");
    view.setOnClickListener(new ChooseLocationClickListener(this, target));
    // The description names both chooseOk and setLocation, the two activity methods annotated with
    // this id, yet only one listener is registered on the view.
    view = finder.findRequiredView(source, R.id.choose_ok, "method 'chooseOk' and method 'setLocation'");
    view.setOnClickListener(new ChooseOkClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Only the fields assigned in bind are cleared here; the click listeners set on the two views
    // stay attached to those views.
    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.et_account = null;
    target.rg_sex = null;
    target.cb_sex_man = null;
    target.cb_sex_women = null;
    target.next_step = null;
    target.choose_layout = null;
    target.provinces = null;
    target.city = null;
    target.tv_region = null;
    target.dropdown_menu = null;
    target.img_next = null;
  }
}
