/*
 * Binds ModifyNickNameActivity's five view fields by resource id after the base class binds its
 * own, and clears them again in unbind so the activity no longer holds the views.
 */
package com.galdeza.goldenline.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class ModifyNickNameActivity$$ViewBinder<T extends ModifyNickNameActivity> extends BaseActivity$$ViewBinder<T> {
	@Override 
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		super.bind(finder, target, source);

		View view;
		// findRequiredView fails with the given field description when the id is absent from the
		// source, and castView casts the found view to the field's declared type.
		view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
		target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
		view = finder.findRequiredView(source, R.id.title, "field 'mTittle'");
		target.mTittle = finder.castView(view, R.id.title, "field 'mTittle'");
		view = finder.findRequiredView(source, R.id.save, "field 'mSave'");
		target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
		view = finder.findRequiredView(source, R.id.et_nickName, "field 'mEt_nickName'");
		target.mEt_nickName = finder.castView(view, R.id.et_nickName, "field 'mEt_nickName'");
		view = finder.findRequiredView(source, R.id.img_clear, "field 'img_clear'");
		target.img_clear = finder.castView(view, R.id.img_clear, "field 'img_clear'");
	}

	/**
	 * Calls the base unbind first, then nulls only the fields this class set.
	 */
	@Override public void unbind(T target) {
		super.unbind(target);

		target.mBack = null;
		target.mTittle = null;
		target.mSave = null;
		target.mEt_nickName = null;
		target.img_clear = null;
	}
}
