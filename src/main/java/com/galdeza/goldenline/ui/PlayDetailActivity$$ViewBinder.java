/*
 * Connects PlayDetailActivity to its layout after the base binder has run: the required play_input
 * view is found, cast and stored in the field, and send_gift gets a DebouncingOnClickListener that
 * calls sendGift on the target.
 */
package com.galdeza.goldenline.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class PlayDetailActivity$$ViewBinder<T extends PlayDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.play_input, "field 'play_input'");
    target.play_input = finder.castView(view, R.id.play_input, "field 'play_input'");
    view = finder.findRequiredView(source, R.id.send_gift, "method 'sendGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendGift();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field is cleared on unbind; the click listener stays attached to the send_gift
    // view.
    target.play_input = null;
  }
}
