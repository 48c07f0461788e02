/*
 * Binds the views of a CaptureControl's inflated layout into its fields by resource id and
 * connects five buttons to its click handlers through ButterKnife's debouncing listener.
 * CaptureControl.init reaches inject via ButterKnife.inject right after inflating, so the fields
 * are set before any other CaptureControl method reads them. reset clears every field inject
 * assigns.
 */
package com.galdeza.goldenline.capture;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;

public class CaptureControl$$ViewInjector {
  /**
   * source is the view that finder searches. Each cast assumes the id points at a view of the
   * declared type, so a mismatch throws ClassCastException here at binding time rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.galdeza.goldenline.capture.CaptureControl target, Object source) {
    View view;
    target.tv_timing = (TextView) finder.findRequiredView(source, R.id.tv_timing, "field 'tv_timing'");
    // The description names both the field and the handler, so a missing view reports which
    // binding failed. The View is kept in a local so the listener can be attached to it.
    view = finder.findRequiredView(source, R.id.btn_capture, "field 'btn_capture' and method 'capture_click'");
    target.btn_capture = (android.widget.ImageButton) view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap does not run the handler twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.capture_click();
        }
      }
    );
    target.rotate_layout = (RotateLayout) finder.findRequiredView(source, R.id.rotate_layout, "field 'rotate_layout'");
    target.top_layout = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.share_layout = finder.findRequiredView(source, R.id.share_layout, "field 'share_layout'");
    view = finder.findRequiredView(source, R.id.btn_flash, "field 'btn_flash' and method 'flash_click'");
    target.btn_flash = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // Unlike the other handlers, flash_click gets the clicked view cast to ImageButton,
          // which is the same object as btn_flash.
          target.flash_click((android.widget.ImageButton) v);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'back_click'");
    target.btn_back = (RotateableImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.back_click();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_flip, "field 'btn_flip' and method 'flip_click'");
    target.btn_flip = (android.widget.ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.flip_click();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'share_click'");
    target.btn_share = (RotateableImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.share_click();
        }
      }
    );
  }

  /**
   * After this, any CaptureControl handler that touches these fields throws NullPointerException
   * until inject runs again.
   */
  public static void reset(com.galdeza.goldenline.capture.CaptureControl target) {
    target.tv_timing = null;
    target.btn_capture = null;
    target.rotate_layout = null;
    target.top_layout = null;
    target.share_layout = null;
    target.btn_flash = null;
    target.btn_back = null;
    target.btn_flip = null;
    target.btn_share = null;
  }
}
