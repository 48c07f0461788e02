/*
 * Binds the five views of ChooseScreenActivity: the next and previous page images, the seats text,
 * the title text and the price text. unbind nulls them before the base class unbinds. No click
 * listener is set here.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of ChooseScreenActivity by id and its click methods; ChooseScreenActivity_ViewBinder hands it out.
 */
public class ChooseScreenActivity_ViewBinding<T extends ChooseScreenActivity> extends BaseActivityUnbinder<T> {

  public ChooseScreenActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // The field names differ from their ids. mNextScreenPage is choosescreen_img_next, and
    // mPreviousScreenPage is choosescreen_img_last, so renaming either side must keep this
    // mapping.
    target.mNextScreenPage = finder.findRequiredViewAsType(source, R.id.choosescreen_img_next, "field 'mNextScreenPage'", ImageView.class);
    target.mPreviousScreenPage = finder.findRequiredViewAsType(source, R.id.choosescreen_img_last, "field 'mPreviousScreenPage'", ImageView.class);
    // mSelectedTv is bound to choosescreen_tv_seats. Each lookup throws if the id is missing or
    // the view has another class.
    target.mSelectedTv = finder.findRequiredViewAsType(source, R.id.choosescreen_tv_seats, "field 'mSelectedTv'", TextView.class);
    target.mScreenTitleTv = finder.findRequiredViewAsType(source, R.id.choosescreen_tv_title, "field 'mScreenTitleTv'", TextView.class);
    target.mPriceTv = finder.findRequiredViewAsType(source, R.id.choosescreen_tv_price, "field 'mPriceTv'", TextView.class);
  }

  /**
   * Clears exactly the five fields set by the constructor, then calls BaseActivityUnbinder.unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    target.mNextScreenPage = null;
    target.mPreviousScreenPage = null;
    target.mSelectedTv = null;
    target.mScreenTitleTv = null;
    target.mPriceTv = null;
    super.unbind();
  }
}
