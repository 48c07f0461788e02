/*
 * Binds BaseCollectionActivity's list, edit bars and buttons. It routes the clicks of five views
 * (delete, allSelect, cancel, bottomDelete, back) to the one target.onClick(View), which must tell
 * them apart by view id. It keeps each clicked view in a field of its own, so unbind can detach
 * those listeners after nulling the target's fields.
 */
package com.galdeza.goldenline.ui.activity;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of BaseCollectionActivity by id and its click methods; BaseCollectionActivity_ViewBinder hands it out.
 */
public class BaseCollectionActivity_ViewBinding<T extends BaseCollectionActivity> extends BaseActivityUnbinder<T> {
  /**
   * Kept only so unbind can remove the listener. Back has no field on the activity, so this is its
   * only reference.
   */
  private View viewback;
  private View viewdelete;
  private View viewallSelect;
  private View viewcancel;
  private View viewbottomDelete;

  public BaseCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // Reused for each clickable view in turn; its value is copied into the matching view field
    // before the next lookup replaces it.
    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.errorText, "field 'errorText'", TextView.class);
    target.pull_to_refresh = finder.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshLayout.class);
    target.recyclerList = finder.findRequiredViewAsType(source, R.id.recyclerList, "field 'recyclerList'", PullableRecyclerView.class);
    // noEditLayout and editLayout are typed as plain View, so any view class in the layout will do
    // for these two.
    target.noEditLayout = finder.findRequiredViewAsType(source, R.id.noEditLayout, "field 'noEditLayout'", View.class);
    // findRequiredView fetches the view once, and castView then types it for the activity's field.
    // This lets the same instance receive both the field and the listener. The text passed in
    // names both uses for the error message.
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", View.class);
    viewdelete = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any such view until the
    // main thread runs the next queued task, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editLayout = finder.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", View.class);
    view = finder.findRequiredView(source, R.id.allSelect, "field 'allSelect' and method 'onClick'");
    target.allSelect = finder.castView(view, R.id.allSelect, "field 'allSelect'", TextView.class);
    viewallSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewcancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottomDelete, "field 'bottomDelete' and method 'onClick'");
    target.bottomDelete = finder.castView(view, R.id.bottomDelete, "field 'bottomDelete'", TextView.class);
    viewbottomDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is bound for its click only; the activity gets no field for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    viewback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target's fields are nulled first, then each kept view's listener is set to null. This
   * drops the anonymous listeners that capture target, so the views stop holding the activity.
   * super.unbind runs last.
   */
  @Override
  public void unbind() {
    T target = this.target;
    target.title = null;
    target.errorText = null;
    target.pull_to_refresh = null;
    target.recyclerList = null;
    target.noEditLayout = null;
    target.delete = null;
    target.editLayout = null;
    target.allSelect = null;
    target.cancel = null;
    target.bottomDelete = null;
    viewallSelect.setOnClickListener(null);
    viewallSelect = null;
    viewback.setOnClickListener(null);
    viewback = null;
    viewbottomDelete.setOnClickListener(null);
    viewbottomDelete = null;
    viewcancel.setOnClickListener(null);
    viewcancel = null;
    viewdelete.setOnClickListener(null);
    viewdelete = null;
    super.unbind();
  }
}
