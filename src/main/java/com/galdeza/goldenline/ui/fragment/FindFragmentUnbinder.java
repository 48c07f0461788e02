/*
 * Binds FindFragment's tab radio group with its subscription and find buttons, the search icon,
 * the content frame, the control bar and a fake status bar view. No click listeners are set here.
 * Unbind clears the fields and drops the target, so a second unbind throws.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Binds the views of FindFragment by id and its click methods; FindFragment_ViewBinder hands it out.
 */
public class FindFragmentUnbinder<T extends FindFragment> implements Unbinder {
  /**
   * Null once unbound; this is the value the check in unbind tests.
   */
  protected T target;

  public FindFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // Any id missing from the layout, or a view of another type, makes the lookup throw.
    target.rg = finder.findRequiredViewAsType(source, R.id.fr_find_rg, "field 'rg'", RadioGroup.class);
    target.rb_my_subscription = finder.findRequiredViewAsType(source, R.id.fr_find_rb_my_subscription, "field 'rb_my_subscription'", RadioButton.class);
    target.rb_find = finder.findRequiredViewAsType(source, R.id.fr_find_rb_find, "field 'rb_find'", RadioButton.class);
    target.img_search = finder.findRequiredViewAsType(source, R.id.fr_find_img_search, "field 'img_search'", ImageView.class);
    target.layout_content = finder.findRequiredViewAsType(source, R.id.fr_find_content, "field 'layout_content'", FrameLayout.class);
    target.controlBar = finder.findRequiredViewAsType(source, R.id.controlBar, "field 'controlBar'", View.class);
    target.mFakeStatusBar = finder.findRequiredViewAsType(source, R.id.fake_status_bar, "field 'mFakeStatusBar'", View.class);
  }

  @Override
  public void unbind() {
    // A second unbind fails fast rather than clearing the fields of a fragment that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rg = null;
    target.rb_my_subscription = null;
    target.rb_find = null;
    target.img_search = null;
    target.layout_content = null;
    target.controlBar = null;
    target.mFakeStatusBar = null;
    this.target = null;
  }
}
