/*
 * Lets the signed-in user change their nickname. The clear icon empties the field, and save sends
 * a non-empty name through UserApi, with NickNameCallback handling the reply. Back closes the
 * screen. onCreate loads the user id and API client, while the back and save listeners are
 * attached in onCreateOptionsMenu.
 */
package com.galdeza.goldenline.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserSession;

public class ModifyNickNameActivity extends BaseActivity implements
		View.OnClickListener {

	private String userId;
	UserSession userManager;

	@Bind(R.id.img_clear)
	ImageView img_clear;

	@Bind(R.id.et_nickName)
	EditText mEt_nickName;

	@Bind(R.id.back)
	ImageButton mBack;
	@Bind(R.id.title)
	TextView mTittle;
	@Bind(R.id.save)
	TextView mSave;
	private UserApi apiService;

	// 修改用户昵称
	private void updateNickName(String nikName) {
		apiService.updateUserInfo(userId, "nick",
				nikName, "a",new NickNameCallback(this,nikName));
	}

	private void initData() {
		// img_clear must already be bound when this runs, right after setContentView, because it
		// gets its listener here.
		img_clear.setOnClickListener(this);
		userManager = new UserSession(this);
		userId = userManager.getUser().getUid();
		apiService = ServiceFactory.create("http://api.example:8080/portal-clt", UserApi.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_clear:
			mEt_nickName.setText("");
			break;
		case R.id.save:
			// 网络请求，修改用户昵称
			if (!mEt_nickName.getText().toString().equals("")
					&& mEt_nickName.getText().toString() != null) {
				updateNickName(mEt_nickName.getText().toString());
			} else {
				Toast.makeText(ModifyNickNameActivity.this, "昵称不能为空",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_nickname);
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Back and save respond to taps only after the framework has created the options menu,
		// because their listeners are set here.
		mBack.setOnClickListener(this);
		setTitleText("昵称修改");
		mSave.setText("保存");
		mSave.setTextColor(Color.BLACK);
		mSave.setOnClickListener(this);
		return super.onCreateOptionsMenu(menu);
	}
}
