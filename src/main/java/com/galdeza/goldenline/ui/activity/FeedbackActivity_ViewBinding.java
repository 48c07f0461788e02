/*
 * Binds the feedback form's back button, two text inputs, submit image and question counter to the
 * activity, and nulls those five fields on unbind before the base unbind runs.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of FeedbackActivity by id and its click methods; FeedbackActivity_ViewBinder hands it out.
 */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivityUnbinder<T> {

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    // The inputs are bound by id, not by field name: et_problem reads problem and et_phone reads
    // contact_style.
    target.et_problem = finder.findRequiredViewAsType(source, R.id.problem, "field 'et_problem'", EditText.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.contact_style, "field 'et_phone'", EditText.class);
    // sure_submit is checked as an ImageView, so the layout must keep an ImageView or a subclass
    // of it at that id.
    target.sure_submit = finder.findRequiredViewAsType(source, R.id.sure_submit, "field 'sure_submit'", ImageView.class);
    target.question_num = finder.findRequiredViewAsType(source, R.id.question_num, "field 'question_num'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.button_back = null;
    target.et_problem = null;
    target.et_phone = null;
    target.sure_submit = null;
    target.question_num = null;
    super.unbind();
  }
}
