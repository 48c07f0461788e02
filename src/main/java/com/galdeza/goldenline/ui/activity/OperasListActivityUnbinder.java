/*
 * Hooks a TabLayout and a PlayerListViewPager of an OperasListActivity to its fields by id, and
 * clears both on unbind.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.design.widget.TabLayout;
import com.galdeza.goldenline.ui.widget.PlayerListViewPager;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of OperasListActivity by id and its click methods; OperasListActivity_ViewBinder hands it out.
 */
public class OperasListActivityUnbinder<T extends OperasListActivity> extends BaseActivityUnbinder<T> {

  public OperasListActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.videotype_tablayout, "field 'tabLayout'", TabLayout.class);
    // viewPager must resolve to PlayerListViewPager or a subclass. A plain ViewPager under
    // videotype_viewPager would fail the type check at bind time.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.videotype_viewPager, "field 'viewPager'", PlayerListViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.tabLayout = null;
    target.viewPager = null;
    super.unbind();
  }
}
