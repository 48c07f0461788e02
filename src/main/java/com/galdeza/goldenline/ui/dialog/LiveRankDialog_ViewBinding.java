/*
 * Binds the back button, ranking list and total-contribution text of a LiveRankDialog. Only the
 * back button gets a debounced listener, which forwards to onViewClicked.
 */
package com.galdeza.goldenline.ui.dialog;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.TextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of LiveRankDialog by id and its click methods; LiveRankDialog_ViewBinder hands it out.
 */
public class LiveRankDialog_ViewBinding<T extends LiveRankDialog> implements Unbinder {
  protected T target;
  /**
   * Holds the back button so unbind can remove its listener after target.ibtnBack is cleared.
   */
  private View viewibtn_back;

  public LiveRankDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    viewibtn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing rv_rank or a view that is not an XRecyclerView throws while the dialog binds.
    target.rvRank = finder.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", XRecyclerView.class);
    target.tvTotalGoldContriNum = finder.findRequiredViewAsType(source, R.id.tv_total_gold_contri_num, "field 'tvTotalGoldContriNum'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ibtnBack = null;
    target.rvRank = null;
    target.tvTotalGoldContriNum = null;
    viewibtn_back.setOnClickListener(null);
    viewibtn_back = null;
    // After this, a second unbind throws because target is null.
    this.target = null;
  }
}
