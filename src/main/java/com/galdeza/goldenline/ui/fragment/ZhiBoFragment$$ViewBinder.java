/*
 * Wires ZhiBoFragment's twelve view fields and its click handlers to the layout. bind looks up
 * each view by id, then stores it, attaches a debouncing click listener, or does both. unbind
 * nulls only the fields, so the listeners stay on the views. The binder implements ViewBinder
 * directly, so only the members named here are bound.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.galdeza.goldenline.R;

public class ZhiBoFragment$$ViewBinder<T extends ZhiBoFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // findRequiredView throws when the id is absent, and its description names the field or method
    // the view was wanted for.
    view = finder.findRequiredView(source, R.id.recycler_play, "field 'recycler_play'");
    target.recycler_play = finder.castView(view, R.id.recycler_play, "field 'recycler_play'");
    view = finder.findRequiredView(source, R.id.iv_hea_play_praise, "field 'iv_play_praise'");
    target.iv_play_praise = finder.castView(view, R.id.iv_hea_play_praise, "field 'iv_play_praise'");
    view = finder.findRequiredView(source, R.id.tv_hea_play_praise, "field 'tv_play_praise'");
    target.tv_play_praise = finder.castView(view, R.id.tv_hea_play_praise, "field 'tv_play_praise'");
    // This view is both stored as iv_play_comment and clicked to call comment(), which toggles the
    // quality panel.
    view = finder.findRequiredView(source, R.id.iv_hea_play_comment, "field 'iv_play_comment' and method 'comment'");
    target.iv_play_comment = finder.castView(view, R.id.iv_hea_play_comment, "field 'iv_play_comment'");
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that land in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.comment();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hea_play_comment, "field 'tv_play_comment'");
    target.tv_play_comment = finder.castView(view, R.id.tv_hea_play_comment, "field 'tv_play_comment'");
    // Same pattern: the view is stored as iv_play_collection, and a click calls collection(),
    // which adds the media to favorites unless it is already there.
    view = finder.findRequiredView(source, R.id.iv_hea_play_collection, "field 'iv_play_collection' and method 'collection'");
    target.iv_play_collection = finder.castView(view, R.id.iv_hea_play_collection, "field 'iv_play_collection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.collection();
      }
    });
    view = finder.findRequiredView(source, R.id.zhibo_fg_comment, "field 'zhibo_fg_comment'");
    target.zhibo_fg_comment = finder.castView(view, R.id.zhibo_fg_comment, "field 'zhibo_fg_comment'");
    view = finder.findRequiredView(source, R.id.zhibo_fg_audience, "field 'zhibo_fg_audience'");
    target.zhibo_fg_audience = finder.castView(view, R.id.zhibo_fg_audience, "field 'zhibo_fg_audience'");
    view = finder.findRequiredView(source, R.id.ll_down, "field 'down_linear'");
    target.down_linear = finder.castView(view, R.id.ll_down, "field 'down_linear'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.quality_view, "field 'quality_view'");
    target.quality_view = finder.castView(view, R.id.quality_view, "field 'quality_view'");
    // The remaining ids bind only click methods, so unbind has no field to clear for them.
    view = finder.findRequiredView(source, R.id.rl_fg_zhibo_comment, "method 'showAudience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAudience();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_comment, "method 'backComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backComment();
      }
    });
    // One click runs share() and then shareProgrem(), in that order, because both methods carry
    // this id.
    view = finder.findRequiredView(source, R.id.ll_hea_play_praise, "method 'share' and method 'shareProgrem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
        target.shareProgrem();
      }
    });
    // Each of the three quality rows sends its own event code: 401, 402 and 403 for h, m and l.
    view = finder.findRequiredView(source, R.id.ll_h_media, "method 'setH_media'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setH_media();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_m_media, "method 'setM_media'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setM_media();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_l_media, "method 'setL_media'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setL_media();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears all twelve fields set in bind; the fragment must not use them after this.
    target.recycler_play = null;
    target.iv_play_praise = null;
    target.tv_play_praise = null;
    target.iv_play_comment = null;
    target.tv_play_comment = null;
    target.iv_play_collection = null;
    target.zhibo_fg_comment = null;
    target.zhibo_fg_audience = null;
    target.down_linear = null;
    target.mTablayout = null;
    target.mViewpager = null;
    target.quality_view = null;
  }
}
