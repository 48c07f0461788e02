package com.galdeza.goldenline.ui.zxing.decoding;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the given activity when a dialog is cancelled or clicked, or when run.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener,
    Runnable {

  private final Activity activityToFinish;

  public FinishListener(Activity activityToFinish) {
    this.activityToFinish = activityToFinish;
  }

  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  /**
   * The button index is ignored. Any button finishes the activity, just as cancelling does.
   */
  public void onClick(DialogInterface dialogInterface, int i) {
    run();
  }

  public void run() {
    activityToFinish.finish();
  }

}
