/*
 * Binds six views of a MyTicketActivity and nulls them on unbind: a back button, a pullable ticket
 * list, two image buttons, a refresh layout and an error text. Unlike the play-back and show
 * screens it extends BaseActivityUnbinder, though it also binds a PullableRecyclerView and a
 * PullToRefreshLayout.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of MyTicketActivity by id and its click methods; MyTicketActivity_ViewBinder hands it out.
 */
public class TicketActivityUnbinder<T extends MyTicketActivity> extends BaseActivityUnbinder<T> {

  public TicketActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    // recycle_ticket must be a PullableRecyclerView, not just any RecyclerView, or the cast fails.
    target.recycle_ticket = finder.findRequiredViewAsType(source, R.id.recycle_ticket, "field 'recycle_ticket'", PullableRecyclerView.class);
    // ima_button_nopay and ima_button_used are typed ImageView, so any ImageView subclass passes,
    // ImageButton included.
    target.ima_button_nopay = finder.findRequiredViewAsType(source, R.id.ima_button_nopay, "field 'ima_button_nopay'", ImageView.class);
    target.ima_button_used = finder.findRequiredViewAsType(source, R.id.ima_button_used, "field 'ima_button_used'", ImageView.class);
    target.pull_to_refresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshLayout.class);
    // errorText must be a TextView or a subclass.
    target.errorText = finder.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.button_back = null;
    target.recycle_ticket = null;
    target.ima_button_nopay = null;
    target.ima_button_used = null;
    target.pull_to_refresh = null;
    target.errorText = null;
    super.unbind();
  }
}
