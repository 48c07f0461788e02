/*
 * Built for one PlayerInfoView and a Finder source, the constructor fills the target's view fields
 * by id and gives eight views a debouncing click listener that calls target.onClick, keeping each
 * of those views in its own field. unbind later reverses both steps: it nulls the target's fields,
 * removes the listeners through the kept views and drops the target, after which a second unbind
 * throws.
 */
package com.galdeza.goldenline.ui.widget.player;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds the views of PlayerInfoView by id and its click methods; PlayerInfoView_ViewBinder hands it out.
 */
public class PlayerInfoViewBinder<T extends PlayerInfoView> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null target as its already-cleared mark.
   */
  protected T target;
  private View view2131690421;
  private View view2131690493;
  private View view2131690492;
  private View view2131690491;
  private View view2131690419;
  private View view2131690424;
  private View view2131690489;
  /**
   * Holds the endReward view a second time for its click binding, separate from target.endReward,
   * which unbind nulls first.
   */
  private View viewEndReward;

  public PlayerInfoViewBinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    // Each lookup fails with an error naming the quoted member when the view is missing from
    // source or is not of the given class, so the layout must contain every id bound here.
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", View.class);
    target.errorTopLayout = finder.findRequiredViewAsType(source, R.id.errorTopLayout, "field 'errorTopLayout'", View.class);
    target.errorTitle = finder.findRequiredViewAsType(source, R.id.errorTitle, "field 'errorTitle'", TextView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.netStateLayout = finder.findRequiredViewAsType(source, R.id.netStateLayout, "field 'netStateLayout'", View.class);
    target.netStateTopLayout = finder.findRequiredViewAsType(source, R.id.netStateTopLayout, "field 'netStateTopLayout'", View.class);
    target.netStateTitle = finder.findRequiredViewAsType(source, R.id.netStateTitle, "field 'netStateTitle'", TextView.class);
    target.endLayout = finder.findRequiredViewAsType(source, R.id.endLayout, "field 'endLayout'", View.class);
    target.endTopLayout = finder.findRequiredViewAsType(source, R.id.endTopLayout, "field 'endTopLayout'", View.class);
    target.endBtnLayout = finder.findRequiredViewAsType(source, R.id.endBtnLayout, "field 'endBtnLayout'", View.class);
    target.endReward = finder.findRequiredViewAsType(source, R.id.endReward, "field 'endReward'", ImageView.class);
    target.endReplay = finder.findRequiredViewAsType(source, R.id.endReplay, "field 'endReplay'", ImageView.class);
    target.endShare = finder.findRequiredViewAsType(source, R.id.endShare, "field 'endShare'", ImageView.class);
    target.endTitle = finder.findRequiredViewAsType(source, R.id.endTitle, "field 'endTitle'", TextView.class);
    target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", View.class);
    target.loadPlayer = finder.findRequiredViewAsType(source, R.id.loadPlayer, "field 'loadPlayer'", ImageView.class);
    target.errorRetry = finder.findRequiredViewAsType(source, R.id.errorRetry, "field 'errorRetry'", View.class);
    // The click views are looked up by the numeric ids as written, and each is stored so unbind
    // can later remove its listener.
    view = finder.findRequiredView(source, 2131690421, "method 'onClick'");
    view2131690421 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on these bound
    // views until its posted re-enable runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on, so target.onClick tells the buttons apart by the view it
        // receives.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690493, "method 'onClick'");
    view2131690493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690492, "method 'onClick'");
    view2131690492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690491, "method 'onClick'");
    view2131690491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690419, "method 'onClick'");
    view2131690419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690424, "method 'onClick'");
    view2131690424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131690489, "method 'onClick'");
    view2131690489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // endReward is bound twice: once above as an ImageView field, and here as a click view held in
    // viewEndReward.
    view = finder.findRequiredView(source, R.id.endReward, "method 'onClick'");
    viewEndReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the target's views be released while the target itself lives on.
    target.errorLayout = null;
    target.errorTopLayout = null;
    target.errorTitle = null;
    target.errorText = null;
    target.netStateLayout = null;
    target.netStateTopLayout = null;
    target.netStateTitle = null;
    target.endLayout = null;
    target.endTopLayout = null;
    target.endBtnLayout = null;
    target.endReward = null;
    target.endReplay = null;
    target.endShare = null;
    target.endTitle = null;
    target.loadingLayout = null;
    target.loadPlayer = null;
    target.errorRetry = null;
    // Removing each listener drops the anonymous listener's reference to target; the stored views
    // are used because target.endReward was already nulled above.
    view2131690419.setOnClickListener(null);
    view2131690419 = null;
    view2131690421.setOnClickListener(null);
    view2131690421 = null;
    view2131690424.setOnClickListener(null);
    view2131690424 = null;
    view2131690489.setOnClickListener(null);
    view2131690489 = null;
    view2131690491.setOnClickListener(null);
    view2131690491 = null;
    view2131690492.setOnClickListener(null);
    view2131690492 = null;
    view2131690493.setOnClickListener(null);
    view2131690493 = null;
    viewEndReward.setOnClickListener(null);
    viewEndReward = null;
    // Cleared last, so the null check at the top flags any later call.
    this.target = null;
  }
}
