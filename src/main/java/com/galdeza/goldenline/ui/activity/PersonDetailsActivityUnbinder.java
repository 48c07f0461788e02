/*
 * Binds ten views of a PersonDetailsActivity by id and nulls each of them on unbind: back and
 * share buttons, a background image, name and content text, two more/all text views and two linear
 * containers. Lookups run in a fixed order, and each is required. The first id missing from the
 * source throws and stops the rest.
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
 * Binds the views of PersonDetailsActivity by id and its click methods; PersonDetailsActivity_ViewBinder hands it out.
 */
public class PersonDetailsActivityUnbinder<T extends PersonDetailsActivity> extends BaseActivityUnbinder<T> {

  public PersonDetailsActivityUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // linear_person_back and button_back are separate ids, bound to a LinearLayout and an
    // ImageButton respectively.
    target.linear_person_back = finder.findRequiredViewAsType(source, R.id.linear_person_back, "field 'linear_person_back'", LinearLayout.class);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.button_share = finder.findRequiredViewAsType(source, R.id.button_share, "field 'button_share'", ImageButton.class);
    target.ima_person_bg = finder.findRequiredViewAsType(source, R.id.ima_person_bg, "field 'ima_person_bg'", ImageView.class);
    target.tv_person_content = finder.findRequiredViewAsType(source, R.id.tv_person_content, "field 'tv_person_content'", TextView.class);
    target.tv_person_name = finder.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_button_more = finder.findRequiredViewAsType(source, R.id.tv_button_more, "field 'tv_button_more'", TextView.class);
    // ll_adddetails and linear_addview are both typed as LinearLayout, so either id may name any
    // LinearLayout subclass in the layout.
    target.ll_adddetails = finder.findRequiredViewAsType(source, R.id.ll_adddetails, "field 'll_adddetails'", LinearLayout.class);
    target.linear_addview = finder.findRequiredViewAsType(source, R.id.linear_addview, "field 'linear_addview'", LinearLayout.class);
    target.tv_button_all = finder.findRequiredViewAsType(source, R.id.tv_button_all, "field 'tv_button_all'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing runs in the same order as binding. The order carries no meaning; what matters is
    // that all ten fields are covered.
    target.linear_person_back = null;
    target.button_back = null;
    target.button_share = null;
    target.ima_person_bg = null;
    target.tv_person_content = null;
    target.tv_person_name = null;
    target.tv_button_more = null;
    target.ll_adddetails = null;
    target.linear_addview = null;
    target.tv_button_all = null;
    super.unbind();
  }
}
