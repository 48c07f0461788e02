/*
 * Binds nineteen views of a PlayerControllerView by resource id into the target's fields and nulls
 * them all again in unbind. Among them are an ImageView play button, a SeekBar, a CheckBox,
 * several TextViews and plain View containers. Every lookup goes through the Finder with the given
 * source, so the same code works for any source the Finder can search. The constructor must run
 * before the fields are read, and unbind must follow it exactly once.
 */
package com.galdeza.goldenline.ui.widget.player;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Binds the views of PlayerControllerView by id and its click methods; PlayerControllerView_ViewBinder hands it out.
 */
public class PlayerUnbinder<T extends PlayerControllerView> implements Unbinder {
  /**
   * Holds the controller only between construction and unbind; null marks that the bindings were
   * cleared.
   */
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType fails when no view with the id exists in
   * source, or when it isn't of the given class, and the quoted field name is used in that error.
   * The class argument is the type the view is cast to before it is stored.
   */
  public PlayerUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.playBtn = finder.findRequiredViewAsType(source, R.id.playBtn, "field 'playBtn'", ImageView.class);
    // Fields looked up as View, such as this one and the top and bottom bars, get no narrower
    // type, so only View methods can be called on them without a cast.
    target.rateLayout = finder.findRequiredViewAsType(source, R.id.rateLayout, "field 'rateLayout'", View.class);
    target.playTime = finder.findRequiredViewAsType(source, R.id.playTime, "field 'playTime'", TextView.class);
    target.playProgress = finder.findRequiredViewAsType(source, R.id.playProgress, "field 'playProgress'", SeekBar.class);
    target.barrageBtn = finder.findRequiredViewAsType(source, R.id.barrageBtn, "field 'barrageBtn'", CheckBox.class);
    target.fullScreen = finder.findRequiredViewAsType(source, R.id.fullScreen, "field 'fullScreen'", ImageView.class);
    target.bottomLayout = finder.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", View.class);
    target.topLayout = finder.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", View.class);
    target.rateLeftLayout = finder.findRequiredViewAsType(source, R.id.rateLeftLayout, "field 'rateLeftLayout'", View.class);
    target.rate = finder.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.rateH = finder.findRequiredViewAsType(source, R.id.rateH, "field 'rateH'", TextView.class);
    target.rateHH = finder.findRequiredViewAsType(source, R.id.rateHH, "field 'rateHH'", TextView.class);
    target.rateL = finder.findRequiredViewAsType(source, R.id.rateL, "field 'rateL'", TextView.class);
    target.rateM = finder.findRequiredViewAsType(source, R.id.rateM, "field 'rateM'", TextView.class);
    target.edit = finder.findRequiredViewAsType(source, R.id.edit, "field 'edit'", View.class);
    target.favorite = finder.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", View.class);
    target.share = finder.findRequiredViewAsType(source, R.id.share, "field 'share'", View.class);
    target.reward = finder.findRequiredViewAsType(source, R.id.reward, "field 'reward'", View.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.playBtn = null;
    target.rateLayout = null;
    target.playTime = null;
    target.playProgress = null;
    target.barrageBtn = null;
    target.fullScreen = null;
    target.bottomLayout = null;
    target.topLayout = null;
    target.rateLeftLayout = null;
    target.rate = null;
    target.rateH = null;
    target.rateHH = null;
    target.rateL = null;
    target.rateM = null;
    target.edit = null;
    target.favorite = null;
    target.share = null;
    target.reward = null;
    target.title = null;
    // Dropping the target last keeps it until every field is cleared, and it lets the check above
    // catch a repeated unbind.
    this.target = null;
  }
}
