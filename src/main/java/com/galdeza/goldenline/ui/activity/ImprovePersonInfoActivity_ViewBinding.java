/*
 * Binds the profile editing screen to the activity. Each profile entry has a TextView for its
 * value and a RelativeLayout for its row, and these are followed by a chooser made of two layouts,
 * an OK button and two WheelViews. All seventeen fields are set once the constructor returns.
 * unbind nulls them and then calls the base unbind. No click listeners are attached here.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.WheelView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of ImprovePersonInfoActivity by id and its click methods; ImprovePersonInfoActivity_ViewBinder hands it out.
 */
public class ImprovePersonInfoActivity_ViewBinding<T extends ImprovePersonInfoActivity> extends BaseActivityUnbinder<T> {

  public ImprovePersonInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // Each of the seventeen lookups throws on a missing or mistyped view, so the layout must
    // contain every one of these ids.
    target.button_back = finder.findRequiredViewAsType(source, R.id.button_back, "field 'button_back'", ImageButton.class);
    target.ima_headshow = finder.findRequiredViewAsType(source, R.id.ima_headshow, "field 'ima_headshow'", ImageView.class);
    target.relative_addhead = finder.findRequiredViewAsType(source, R.id.relative_addhead, "field 'relative_addhead'", RelativeLayout.class);
    // tv_info_name pairs with relative_nickname rather than a relative_info_name id; phone, place
    // and six follow the tv_info_X and relative_info_X pattern.
    target.tv_info_name = finder.findRequiredViewAsType(source, R.id.tv_info_name, "field 'tv_info_name'", TextView.class);
    target.relative_nickname = finder.findRequiredViewAsType(source, R.id.relative_nickname, "field 'relative_nickname'", RelativeLayout.class);
    target.tv_info_phone = finder.findRequiredViewAsType(source, R.id.tv_info_phone, "field 'tv_info_phone'", TextView.class);
    target.relative_info_phone = finder.findRequiredViewAsType(source, R.id.relative_info_phone, "field 'relative_info_phone'", RelativeLayout.class);
    target.tv_info_place = finder.findRequiredViewAsType(source, R.id.tv_info_place, "field 'tv_info_place'", TextView.class);
    target.relative_info_place = finder.findRequiredViewAsType(source, R.id.relative_info_place, "field 'relative_info_place'", RelativeLayout.class);
    target.tv_info_six = finder.findRequiredViewAsType(source, R.id.tv_info_six, "field 'tv_info_six'", TextView.class);
    target.relative_info_six = finder.findRequiredViewAsType(source, R.id.relative_info_six, "field 'relative_info_six'", RelativeLayout.class);
    target.parent_ll = finder.findRequiredViewAsType(source, R.id.parent_ll, "field 'parent_ll'", LinearLayout.class);
    // mChoose must be a LinearLayout and mChooseLayout a RelativeLayout; they are separate ids
    // with separate type checks.
    target.mChoose = finder.findRequiredViewAsType(source, R.id.choose, "field 'mChoose'", LinearLayout.class);
    target.mChooseLayout = finder.findRequiredViewAsType(source, R.id.choose_layout, "field 'mChooseLayout'", RelativeLayout.class);
    target.mChooseOk = finder.findRequiredViewAsType(source, R.id.choose_ok, "field 'mChooseOk'", Button.class);
    // provinces and city are the app's own WheelView, so the layout must use that class at both
    // ids.
    target.provinces = finder.findRequiredViewAsType(source, R.id.provinces, "field 'provinces'", WheelView.class);
    target.city = finder.findRequiredViewAsType(source, R.id.city, "field 'city'", WheelView.class);
  }

  @Override
  public void unbind() {
    // Clears all seventeen references so the activity cannot reach the views after unbind, then
    // hands off to the base unbind.
    T target = this.target;
    target.button_back = null;
    target.ima_headshow = null;
    target.relative_addhead = null;
    target.tv_info_name = null;
    target.relative_nickname = null;
    target.tv_info_phone = null;
    target.relative_info_phone = null;
    target.tv_info_place = null;
    target.relative_info_place = null;
    target.tv_info_six = null;
    target.relative_info_six = null;
    target.parent_ll = null;
    target.mChoose = null;
    target.mChooseLayout = null;
    target.mChooseOk = null;
    target.provinces = null;
    target.city = null;
    super.unbind();
  }
}
