/*
 * Lets the user view and edit the contact string kept by the feedback agent. onCreate binds the
 * views, fills the text field from the user info's "plain" contact entry, shows when that info was
 * last updated, and opens the keyboard when no contact is stored. The back and save buttons get
 * listeners that receive this activity, and finishWithTransition closes it with a slide animation.
 */
package com.galdeza.goldenline.fb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.umeng.fb.FeedbackAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ContactActivity extends Activity {

	EditText contactInfo;
	FeedbackAgent feedbackAgent;
	private ImageView backButton;
	private Button saveButton;
	private TextView updateAtView;

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.umeng_fb_activity_contact);
		feedbackAgent = new FeedbackAgent(this);
		backButton = (ImageView) findViewById(R.id.umeng_fb_back);
		saveButton = (Button) findViewById(R.id.umeng_fb_save);
		contactInfo = (EditText) findViewById(R.id.umeng_fb_contact_info);
		updateAtView = (TextView) findViewById(R.id.umeng_fb_contact_update_at);

		// If any lookup in this block throws NullPointerException, the rest of the block is
		// skipped, but the button listeners below are still attached.
		try {
			String contact = feedbackAgent.getUserInfo().getContact()
					.get("plain");
			contactInfo.setText(contact);

			long sync_at = feedbackAgent.getUserInfoLastUpdateAt();
			// A timestamp of zero or less means no recorded update, so the label is hidden instead
			// of showing a date derived from it.
			if (sync_at > 0) {
				Date d = new Date(sync_at);
				String at = this.getResources().getString(
						R.string.umeng_fb_contact_update_at);
				at += SimpleDateFormat.getDateTimeInstance().format(d);
				updateAtView.setText(at);
				updateAtView.setVisibility(View.VISIBLE);
			} else
				updateAtView.setVisibility(View.GONE);

			if (TextUtils.isEmpty(contact)) {
				contactInfo.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (imm != null)
					imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		backButton.setOnClickListener(new BackClickListener(this));

		saveButton.setOnClickListener(new SaveClickListener(this));
	}

	@SuppressLint("NewApi")
	void finishWithTransition() {
		finish();
		// The custom transition is applied only above DONUT, and after finish() so that it
		// animates this activity's exit.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT)
			overridePendingTransition(R.anim.umeng_fb_slide_in_from_left,
					R.anim.umeng_fb_slide_out_from_right);
	}
}
