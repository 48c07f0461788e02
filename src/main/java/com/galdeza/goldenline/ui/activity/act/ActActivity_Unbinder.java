/*
 * Extends the binding of RecycleVideoPlayerActivity rather than the base activity binder.
 * Constructing it first binds the six player views and then this screen's root layout, list and
 * refresh container. unbind clears these three, then clears the player views through the
 * superclass.
 */
package com.galdeza.goldenline.ui.activity.act;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.LinearLayout;
import com.galdeza.goldenline.ui.widget.PlayerListRecyclerView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;

/**
 * Binds the views of ActActivity by id and its click methods; ActActivity_ViewBinder hands it out.
 */
public class ActActivity_Unbinder<T extends ActActivity> extends RecycleVideoPlayerActivity_ViewBinding<T> {

  public ActActivity_Unbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.act_activity = finder.findRequiredViewAsType(source, R.id.act_activity, "field 'act_activity'", LinearLayout.class);
    // Field names and ids differ here: mPullRecyclerView comes from R.id.list and
    // mPullToRefreshLayout from R.id.pull_to_refresh.
    target.mPullRecyclerView = finder.findRequiredViewAsType(source, R.id.list, "field 'mPullRecyclerView'", PlayerListRecyclerView.class);
    target.mPullToRefreshLayout = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'mPullToRefreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.act_activity = null;
    target.mPullRecyclerView = null;
    target.mPullToRefreshLayout = null;
    super.unbind();
  }
}
