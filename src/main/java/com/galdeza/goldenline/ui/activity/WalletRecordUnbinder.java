/*
 * Binds the back button, the pull-to-refresh container, its recycler list and the error text of a
 * WalletTransactionRecordActivity, and releases them on unbind ahead of the base class.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of WalletTransactionRecordActivity by id and its click methods; WalletTransactionRecordActivity_ViewBinder hands it out.
 */
public class WalletRecordUnbinder<T extends WalletTransactionRecordActivity> extends BaseActivityUnbinder<T> {

  public WalletRecordUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    // recycle_wallet must be a PullableRecyclerView in the layout, not a plain RecyclerView, or
    // the type check in the lookup throws.
    target.recycle_wallet = finder.findRequiredViewAsType(source, R.id.recycle_wallet, "field 'recycle_wallet'", PullableRecyclerView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.pull_to_refresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before its fields are cleared, and super.unbind() runs only
    // after all four are null.
    T target = this.target;
    target.button_back = null;
    target.recycle_wallet = null;
    target.errorText = null;
    target.pull_to_refresh = null;
    super.unbind();
  }
}
