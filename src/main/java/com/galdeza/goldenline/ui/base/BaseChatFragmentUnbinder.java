/*
 * Fills six fields of a BaseChatFragment from the source: the empty-state container with its load
 * area, progress bar, text and button, plus the reconnect message. unbind nulls all six and then
 * drops the target.
 */
package com.galdeza.goldenline.ui.base;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;

/**
 * Binds the views of BaseChatFragment by id and its click methods; BaseChatFragment_ViewBinder hands it out.
 */
public class BaseChatFragmentUnbinder<T extends BaseChatFragment> implements Unbinder {
  protected T target;

  public BaseChatFragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // This uses the platform id android.R.id.empty rather than an app id, so the layout must
    // declare it as @android:id/empty.
    target.mEmptyView = finder.findRequiredViewAsType(source, android.R.id.empty, "field 'mEmptyView'", View.class);
    target.mEmptyLoad = finder.findRequiredViewAsType(source, R.id.empty_load, "field 'mEmptyLoad'", View.class);
    target.mEmptyProgressbar = finder.findRequiredViewAsType(source, R.id.empty_progressbar, "field 'mEmptyProgressbar'", View.class);
    target.mEmptyText = finder.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mEmptyButton = finder.findRequiredViewAsType(source, R.id.empty_button, "field 'mEmptyButton'", TextView.class);
    target.vReconnectMsg = finder.findRequiredViewAsType(source, R.id.reconnect_msg, "field 'vReconnectMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEmptyView = null;
    target.mEmptyLoad = null;
    target.mEmptyProgressbar = null;
    target.mEmptyText = null;
    target.mEmptyButton = null;
    target.vReconnectMsg = null;
    this.target = null;
  }
}
