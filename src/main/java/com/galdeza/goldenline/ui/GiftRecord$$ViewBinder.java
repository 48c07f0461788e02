/*
 * Connects a GiftRecord activity to its layout. bind runs the parent binder, then finds each
 * required view by id, casts it to the field's type and stores it on the target. unbind runs the
 * parent unbind and nulls the same eight fields. No click listeners are attached here, so
 * GiftRecord registers its own in onCreateOptionsMenu.
 */
package com.galdeza.goldenline.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class GiftRecord$$ViewBinder<T extends GiftRecord> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    // A missing id makes findRequiredView fail with the quoted field description, so every id
    // listed here must be present in the bound layout.
    target.mBack = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'mBack'"), R.id.back, "field 'mBack'");
    target.mTitle = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    target.menu_edit = finder.castView((View) finder.findRequiredView(source, R.id.menu_edit, "field 'menu_edit'"), R.id.menu_edit, "field 'menu_edit'");
    target.linear_delete_layout = finder.castView((View) finder.findRequiredView(source, R.id.linear_delete_layout, "field 'linear_delete_layout'"), R.id.linear_delete_layout, "field 'linear_delete_layout'");
    target.select_all = finder.castView((View) finder.findRequiredView(source, R.id.select_all, "field 'select_all'"), R.id.select_all, "field 'select_all'");
    target.delete = finder.castView((View) finder.findRequiredView(source, R.id.delete, "field 'delete'"), R.id.delete, "field 'delete'");
    target.mTablayout = finder.castView((View) finder.findRequiredView(source, R.id.tabLayout, "field 'mTablayout'"), R.id.tabLayout, "field 'mTablayout'");
    target.mViewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // After this runs, any GiftRecord code that reads these fields sees null views.
    target.mBack = null;
    target.mTitle = null;
    target.menu_edit = null;
    target.linear_delete_layout = null;
    target.select_all = null;
    target.delete = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
