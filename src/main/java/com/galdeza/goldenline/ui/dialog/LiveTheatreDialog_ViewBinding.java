/*
 * Binds a LiveTheatreDialog's back button, theatre icon, theatre name and follow button. The two
 * buttons forward debounced taps to onViewClicked, while the icon and name are plain fields.
 * unbind nulls all four fields, detaches both listeners and drops the target.
 */
package com.galdeza.goldenline.ui.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the views of LiveTheatreDialog by id and its click methods; LiveTheatreDialog_ViewBinder hands it out.
 */
public class LiveTheatreDialog_ViewBinding<T extends LiveTheatreDialog> implements Unbinder {
  protected T target;
  private View viewibtn_back;
  /**
   * Kept because unbind nulls target.tvAddFocus before detaching, and still needs the view
   * afterwards.
   */
  private View viewtv_add_focus;

  public LiveTheatreDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
    viewibtn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the tapped view, so onViewClicked gets ibtn_back from this listener and tv_add_focus
      // from the second one.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivTheatreIcon gets no listener, so taps on it never reach onViewClicked.
    target.ivTheatreIcon = finder.findRequiredViewAsType(source, R.id.iv_theatre_icon, "field 'ivTheatreIcon'", ImageView.class);
    target.tvTheatreName = finder.findRequiredViewAsType(source, R.id.tv_theatre_name, "field 'tvTheatreName'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_add_focus, "field 'tvAddFocus' and method 'onViewClicked'");
    target.tvAddFocus = finder.castView(view, R.id.tv_add_focus, "field 'tvAddFocus'", TextView.class);
    viewtv_add_focus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ibtn_back = null;
    target.ivTheatreIcon = null;
    target.tvTheatreName = null;
    target.tvAddFocus = null;
    viewibtn_back.setOnClickListener(null);
    viewibtn_back = null;
    viewtv_add_focus.setOnClickListener(null);
    viewtv_add_focus = null;
    this.target = null;
  }
}
