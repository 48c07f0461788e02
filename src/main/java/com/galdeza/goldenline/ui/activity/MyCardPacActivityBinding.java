/*
 * Binds seven views of a MyCardPacActivity (text, image, button and layout types) from the source
 * by id, and releases them on unbind. The super constructor runs first, as Java demands. Each
 * later lookup either returns a view cast to the listed class or throws, which leaves every field
 * after it unset.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of MyCardPacActivity by id and its click methods; MyCardPacActivity_ViewBinder hands it out.
 */
public class MyCardPacActivityBinding<T extends MyCardPacActivity> extends BaseActivityUnbinder<T> {

  public MyCardPacActivityBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.tv_left_times = finder.findRequiredViewAsType(source, R.id.tv_left_times, "field 'tv_left_times'", TextView.class);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.tv_confirm = finder.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.iv_empty_card = finder.findRequiredViewAsType(source, R.id.iv_empty_card, "field 'iv_empty_card'", ImageView.class);
    target.rl_card = finder.findRequiredViewAsType(source, R.id.rl_card, "field 'rl_card'", RelativeLayout.class);
    target.tv_end_time = finder.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.iv_choosen = finder.findRequiredViewAsType(source, R.id.iv_choosen, "field 'iv_choosen'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Each field set in the constructor is nulled here. A field added there needs a matching line
    // here, or it keeps its view after unbind.
    target.tv_left_times = null;
    target.button_back = null;
    target.tv_confirm = null;
    target.iv_empty_card = null;
    target.rl_card = null;
    target.tv_end_time = null;
    target.iv_choosen = null;
    super.unbind();
  }
}
