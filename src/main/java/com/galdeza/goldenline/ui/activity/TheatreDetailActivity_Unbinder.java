/*
 * Binds six views of a TheatreDetailActivity and nulls them on unbind: a back button, a background
 * image, a linear container, a head image, and title and content texts. A missing id or a view of
 * another class makes the constructor throw, so later fields stay unset.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of TheatreDetailActivity by id and its click methods; TheatreDetailActivity_ViewBinder hands it out.
 */
public class TheatreDetailActivity_Unbinder<T extends TheatreDetailActivity> extends BaseActivityUnbinder<T> {

  public TheatreDetailActivity_Unbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    // ima_theatreddetails_bg and linear_theatreddetails spell theatred, while the head, title and
    // content ids spell theatdetails. Each R.id constant must be written exactly as declared, or
    // the code will not compile.
    target.ima_theatreddetails_bg = finder.findRequiredViewAsType(source, R.id.ima_theatreddetails_bg, "field 'ima_theatreddetails_bg'", ImageView.class);
    target.linear_theatreddetails = finder.findRequiredViewAsType(source, R.id.linear_theatreddetails, "field 'linear_theatreddetails'", LinearLayout.class);
    target.ima_theatdetails_head = finder.findRequiredViewAsType(source, R.id.ima_theatdetails_head, "field 'ima_theatdetails_head'", ImageView.class);
    target.tv_theatdetails_title = finder.findRequiredViewAsType(source, R.id.tv_theatdetails_title, "field 'tv_theatdetails_title'", TextView.class);
    target.tv_theatdetails_content = finder.findRequiredViewAsType(source, R.id.tv_theatdetails_content, "field 'tv_theatdetails_content'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only these six fields are cleared before the base unbind.
    target.button_back = null;
    target.ima_theatreddetails_bg = null;
    target.linear_theatreddetails = null;
    target.ima_theatdetails_head = null;
    target.tv_theatdetails_title = null;
    target.tv_theatdetails_content = null;
    super.unbind();
  }
}
