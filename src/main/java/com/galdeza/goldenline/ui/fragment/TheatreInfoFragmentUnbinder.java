/*
 * Links a TheatreInfoFragment to seven views: its list, the pull-to-refresh layout, a layout with
 * id empty, and the title bar with its text and two image buttons. The constructor finds each view
 * by id through the Finder and writes it into the fragment; unbind writes null into the same seven
 * fields and then into target.
 */
package com.galdeza.goldenline.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

/**
 * Binds the views of TheatreInfoFragment by id and its click methods; TheatreInfoFragment_ViewBinder hands it out.
 */
public class TheatreInfoFragmentUnbinder<T extends TheatreInfoFragment> implements Unbinder {
  protected T target;

  public TheatreInfoFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PlayerListRecyclerView.class);
    target.pull_to_refresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshLayout.class);
    target.empty = finder.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    target.rl_title = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.text_middle_title = finder.findRequiredViewAsType(source, R.id.text_middle_title, "field 'text_middle_title'", TextView.class);
    // button_back and button_subscription are bound as ImageButton. No listener is attached here,
    // so their clicks are handled outside this class.
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.button_subscription = finder.findRequiredViewAsType(source, R.id.button_subscription, "field 'button_subscription'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // A null target marks an unbind that already ran; throwing here keeps the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mReyclerView = null;
    target.pull_to_refresh = null;
    target.empty = null;
    target.rl_title = null;
    target.text_middle_title = null;
    target.button_back = null;
    target.button_subscription = null;
    this.target = null;
  }
}
