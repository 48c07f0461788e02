/*
 * Binds a LiveShareDialog's back button and three share buttons. Each is found, cast and given a
 * debounced listener that calls the same onViewClicked, so the dialog must branch on the tapped
 * view's id. Each of the four views is also kept in a private field so unbind can detach its
 * listener after the target fields are cleared.
 */
package com.galdeza.goldenline.ui.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Binds the views of LiveShareDialog by id and its click methods; LiveShareDialog_ViewBinder hands it out.
 */
public class LiveShareDialog_ViewBinding<T extends LiveShareDialog> implements Unbinder {
  protected T target;
  private View viewtv_share_wxfriends;
  private View viewtv_share_wxmoments;
  private View viewtv_share_qq;
  private View viewibtn_back;

  public LiveShareDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // Each block finds the view first with a message naming the field and the method, then
    // castView checks the type with a message naming only the field. The error therefore shows
    // whether the id or the type was wrong.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtn_back' and method 'onViewClicked'");
    target.ibtn_back = finder.castView(view, R.id.ibtn_back, "field 'ibtn_back'", ImageButton.class);
    viewibtn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on all three share buttons reach the same handler as the back button; only p0, the
    // tapped view, tells them apart.
    view = finder.findRequiredView(source, R.id.tv_share_wxfriends, "field 'tvShareWxfriends' and method 'onViewClicked'");
    target.tvShareWxfriends = finder.castView(view, R.id.tv_share_wxfriends, "field 'tvShareWxfriends'", TextView.class);
    viewtv_share_wxfriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_wxmoments, "field 'tvShareWxmoments' and method 'onViewClicked'");
    target.tvShareWxmoments = finder.castView(view, R.id.tv_share_wxmoments, "field 'tvShareWxmoments'", TextView.class);
    viewtv_share_wxmoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq' and method 'onViewClicked'");
    target.tvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    viewtv_share_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ibtn_back = null;
    target.tvShareWxfriends = null;
    target.tvShareWxmoments = null;
    target.tvShareQq = null;
    // Listeners come off in a different order from binding. That is harmless because each view is
    // handled on its own.
    viewibtn_back.setOnClickListener(null);
    viewibtn_back = null;
    viewtv_share_qq.setOnClickListener(null);
    viewtv_share_qq = null;
    viewtv_share_wxfriends.setOnClickListener(null);
    viewtv_share_wxfriends = null;
    viewtv_share_wxmoments.setOnClickListener(null);
    viewtv_share_wxmoments = null;
    this.target = null;
  }
}
