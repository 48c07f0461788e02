/*
 * Binds ModifyPhoneActivity's five view fields by id after the base class's own bindings, and
 * wires the send-code button to call getSMSCode on the target; unbind nulls the fields again.
 */
package com.galdeza.goldenline.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> extends BaseActivity$$ViewBinder<T> {
	@Override 
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
		target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
		view = finder.findRequiredView(source, R.id.title, "field 'mTittle'");
		target.mTittle = finder.castView(view, R.id.title, "field 'mTittle'");
		view = finder.findRequiredView(source, R.id.save, "field 'mSave'");
		target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
		view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNum'");
		target.mPhoneNum = finder.castView(view, R.id.phone_number, "field 'mPhoneNum'");
		view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
		target.mCode = finder.castView(view, R.id.code, "field 'mCode'");
		// The button is looked up only to attach the listener and is kept in no field, so unbind
		// has nothing to clear for it and the listener stays on the view.
		view = finder.findRequiredView(source, R.id.btn_code, "method 'getSMSCode'");
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				target.getSMSCode();
			}
		});
	}

	@Override public void unbind(T target) {
		super.unbind(target);

		target.mBack = null;
		target.mTittle = null;
		target.mSave = null;
		target.mPhoneNum = null;
		target.mCode = null;
	}
}
