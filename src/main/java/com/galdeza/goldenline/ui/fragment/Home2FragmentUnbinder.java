/*
 * Links a Home2Fragment to seven views and routes four of them to one click handler. The
 * constructor finds each view by id and stores it in the fragment. For the search icon, the
 * scrolled search box and the two calendar labels it also keeps the raw view in a private field
 * and sets a listener that calls onViewClicked. unbind nulls the fragment's fields, detaches those
 * four listeners through the private fields and drops target last.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the views of Home2Fragment by id and its click methods; Home2Fragment_ViewBinder hands it out.
 */
public class Home2FragmentUnbinder<T extends Home2Fragment> implements Unbinder {
  protected T target;
  /**
   * These four private fields exist so unbind can still reach the clickable views and remove their
   * listeners after the fragment's own fields have been nulled.
   */
  private View viewiv_search;
  private View viewet_search_scroll;
  private View viewtv_calendar;
  private View viewtv_calendar_scroll;

  public Home2FragmentUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    // findRequiredView is used here instead of findRequiredViewAsType because the plain View is
    // needed for the listener. findRequiredView throws with the quoted description when the id is
    // absent, and castView throws when the view is not an ImageView.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewiv_search = view;
    // DebouncingOnClickListener ignores a click that comes before it has re-enabled itself, so a
    // fast double tap reaches onViewClicked once. p0 carries the tapped view, since all four views
    // call the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search_scroll, "field 'etSearchScroll' and method 'onViewClicked'");
    target.etSearchScroll = finder.castView(view, R.id.et_search_scroll, "field 'etSearchScroll'", TextView.class);
    viewet_search_scroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTopScroll = finder.findRequiredViewAsType(source, R.id.rl_top_scroll, "field 'rlTopScroll'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_calendar, "field 'tvCalendar' and method 'onViewClicked'");
    target.tvCalendar = finder.castView(view, R.id.tv_calendar, "field 'tvCalendar'", TextView.class);
    viewtv_calendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_calendar_scroll, "field 'tvCalendarScroll' and method 'onViewClicked'");
    target.tvCalendarScroll = finder.castView(view, R.id.tv_calendar_scroll, "field 'tvCalendarScroll'", TextView.class);
    viewtv_calendar_scroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTop = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRecyclerView = null;
    target.ivSearch = null;
    target.etSearchScroll = null;
    target.rlTopScroll = null;
    target.tvCalendar = null;
    target.tvCalendarScroll = null;
    target.rlTop = null;
    viewet_search_scroll.setOnClickListener(null);
    viewet_search_scroll = null;
    viewiv_search.setOnClickListener(null);
    viewiv_search = null;
    viewtv_calendar.setOnClickListener(null);
    viewtv_calendar = null;
    viewtv_calendar_scroll.setOnClickListener(null);
    viewtv_calendar_scroll = null;
    this.target = null;
  }
}
