/*
 * Fills three view fields of a MyMessageActivity from the given source and nulls them again on
 * unbind. Each lookup is required, so binding fails if the layout lacks button_back, recycle_msg
 * or pull_to_refresh, or holds one of another type.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of MyMessageActivity by id and its click methods; MyMessageActivity_ViewBinder hands it out.
 */
public class MessageActivityUnbinder<T extends MyMessageActivity> extends BaseActivityUnbinder<T> {

  public MessageActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.recycle_msg = finder.findRequiredViewAsType(source, R.id.recycle_msg, "field 'recycle_msg'", RecyclerView.class);
    target.pull_to_refresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.button_back = null;
    target.recycle_msg = null;
    target.pull_to_refresh = null;
    // The three fields are cleared before the base unbind runs, so none of them still points at a
    // view when the base class takes over.
    super.unbind();
  }
}
