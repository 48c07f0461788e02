/*
 * Wires the views of an AnchorFragment layout into its fields and attaches click listeners that
 * call its handler methods. bind looks up each view by resource id with findRequiredView and casts
 * it into the matching field. For clickable views it also installs a DebouncingOnClickListener.
 * unbind nulls the fifteen view fields but leaves the listeners on the views. bind must have run
 * before the fragment uses these fields, because AnchorFragment.initViews dereferences several of
 * them without null checks.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class AnchorFragment$$ViewBinder<T extends AnchorFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string names the field or method, so the finder can report which one is
   * missing when the id is not found in source.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624528, "field 'recycler_play'");
    target.recycler_play = finder.castView(view, 2131624528, "field 'recycler_play'");
    view = finder.findRequiredView(source, 2131624457, "field 'iv_play_praise'");
    target.iv_play_praise = finder.castView(view, 2131624457, "field 'iv_play_praise'");
    view = finder.findRequiredView(source, 2131624458, "field 'tv_play_praise'");
    target.tv_play_praise = finder.castView(view, 2131624458, "field 'tv_play_praise'");
    // The same view fills iv_play_comment and, through a debounced listener, calls comment() when
    // clicked.
    view = finder.findRequiredView(source, 2131624467, "field 'iv_play_comment' and method 'comment'");
    target.iv_play_comment = finder.castView(view, 2131624467, "field 'iv_play_comment'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.comment();
      }
    });
    view = finder.findRequiredView(source, 2131624468, "field 'tv_play_comment'");
    target.tv_play_comment = finder.castView(view, 2131624468, "field 'tv_play_comment'");
    // iv_play_down is both stored and wired to report(), following the same pattern as
    // iv_play_comment above.
    view = finder.findRequiredView(source, 2131624462, "field 'iv_play_down' and method 'report'");
    target.iv_play_down = finder.castView(view, 2131624462, "field 'iv_play_down'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.report();
      }
    });
    view = finder.findRequiredView(source, 2131624463, "field 'tv_play_down'");
    target.tv_play_down = finder.castView(view, 2131624463, "field 'tv_play_down'");
    // iv_play_collection is both stored and wired to collection().
    view = finder.findRequiredView(source, 2131624465, "field 'iv_play_collection' and method 'collection'");
    target.iv_play_collection = finder.castView(view, 2131624465, "field 'iv_play_collection'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.collection();
      }
    });
    view = finder.findRequiredView(source, 2131624466, "field 'tv_play_collection'");
    target.tv_play_collection = finder.castView(view, 2131624466, "field 'tv_play_collection'");
    view = finder.findRequiredView(source, 2131624523, "field 'zhibo_fg_comment'");
    target.zhibo_fg_comment = finder.castView(view, 2131624523, "field 'zhibo_fg_comment'");
    view = finder.findRequiredView(source, 2131624519, "field 'zhibo_fg_audience'");
    target.zhibo_fg_audience = finder.castView(view, 2131624519, "field 'zhibo_fg_audience'");
    view = finder.findRequiredView(source, 2131624461, "field 'down_linear'");
    target.down_linear = finder.castView(view, 2131624461, "field 'down_linear'");
    view = finder.findRequiredView(source, 2131624464, "field 'collect_linear'");
    target.collect_linear = finder.castView(view, 2131624464, "field 'collect_linear'");
    view = finder.findRequiredView(source, 2131624521, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, 2131624521, "field 'mTablayout'");
    view = finder.findRequiredView(source, 2131624522, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, 2131624522, "field 'mViewpager'");
    // Views used only for clicks get a listener but no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, 2131624524, "method 'showAudience'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showAudience();
      }
    });
    view = finder.findRequiredView(source, 2131624520, "method 'backComment'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.backComment();
      }
    });
    // One view carries two handlers: each click calls share() and then shareProgrem(), in that
    // order.
    view = finder.findRequiredView(source, 2131624459, "method 'share' and method 'shareProgrem'");
    ((View) view).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.share();
        target.shareProgrem();
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay attached to their views and
   * still reach the target through them.
   */
  @Override public void unbind(T target) {
    target.recycler_play = null;
    target.iv_play_praise = null;
    target.tv_play_praise = null;
    target.iv_play_comment = null;
    target.tv_play_comment = null;
    target.iv_play_down = null;
    target.tv_play_down = null;
    target.iv_play_collection = null;
    target.tv_play_collection = null;
    target.zhibo_fg_comment = null;
    target.zhibo_fg_audience = null;
    target.down_linear = null;
    target.collect_linear = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
