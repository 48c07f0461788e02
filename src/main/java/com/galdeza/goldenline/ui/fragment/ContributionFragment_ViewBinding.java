/*
 * Wires ContributionFragment's list page views to its fields when the binding is built, and undoes
 * that in unbind. The constructor looks up the refresh layout, the list, the empty view and its
 * parts by id, and sends taps on the retry button to the fragment's onClick. Unbind must come
 * after construction, and only once.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.FrameLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;

/**
 * Binds the views of ContributionFragment by id and its click methods; ContributionFragment_ViewBinder hands it out.
 */
public class ContributionFragment_ViewBinding<T extends ContributionFragment> implements Unbinder {
  protected T target;
  /**
   * Kept so that unbind can take the click listener off the retry button after the fragment's
   * field is cleared.
   */
  private View viewempty_button;

  public ContributionFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // Each required lookup throws if the layout lacks the id or the view is of another type, so
    // the layout must carry all six ids.
    target.pullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", PullToRefreshLayout.class);
    target.mReyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mReyclerView'", PullableRecyclerView.class);
    target.mEmpty = finder.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", View.class);
    target.layout_parent = finder.findRequiredViewAsType(source, R.id.recyclerview_parent, "field 'layout_parent'", FrameLayout.class);
    target.empty_load = finder.findRequiredViewAsType(source, R.id.empty_load, "field 'empty_load'", View.class);
    view = finder.findRequiredView(source, R.id.empty_button, "field 'empty_button' and method 'onClick'");
    target.empty_button = finder.castView(view, R.id.empty_button, "field 'empty_button'", View.class);
    viewempty_button = view;
    // The debouncing listener turns a quick double tap into one onClick call, so a retry does not
    // start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.pullToRefreshLayout = null;
    target.mReyclerView = null;
    target.mEmpty = null;
    target.layout_parent = null;
    target.empty_load = null;
    target.empty_button = null;
    viewempty_button.setOnClickListener(null);
    viewempty_button = null;
    this.target = null;
  }
}
