/*
 * Looks up seven views of a MainActivity by resource id, stores them in its fields, and clears
 * those fields again on unbind. Every lookup is required. The source must already hold each id
 * with a view of the listed class, or the constructor throws at once. unbind nulls the same seven
 * fields before it calls the base class.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of MainActivity by id and its click methods; MainActivity_ViewBinder hands it out.
 */
public class MainActivityBinding<T extends MainActivity> extends BaseActivityUnbinder<T> {

  public MainActivityBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.homeLayout = finder.findRequiredViewAsType(source, R.id.homeLayout, "field 'homeLayout'", View.class);
    target.tabcontent = finder.findRequiredViewAsType(source, R.id.main_tab_content, "field 'tabcontent'", FrameLayout.class);
    // Field names and ids differ here: layout_tab0 comes from main_layout_tab_finder and
    // layout_tab2 comes from main_layout_tab_mine, so search the layout by id rather than by field
    // name.
    target.layout_tab0 = finder.findRequiredViewAsType(source, R.id.main_layout_tab_finder, "field 'layout_tab0'", FrameLayout.class);
    target.img_home = finder.findRequiredViewAsType(source, R.id.main_img_home, "field 'img_home'", ImageView.class);
    target.layout_tab2 = finder.findRequiredViewAsType(source, R.id.main_layout_tab_mine, "field 'layout_tab2'", FrameLayout.class);
    target.mainTabParentLayout = finder.findRequiredViewAsType(source, R.id.main_layout_tab_parent, "field 'mainTabParentLayout'", View.class);
    target.nullView = finder.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", View.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.homeLayout = null;
    target.tabcontent = null;
    target.layout_tab0 = null;
    target.img_home = null;
    target.layout_tab2 = null;
    target.mainTabParentLayout = null;
    target.nullView = null;
    super.unbind();
  }
}
