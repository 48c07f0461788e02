/*
 * Shows the signed-in user's card pack. initView requests the remaining uses for the user's uid
 * and, on success, shows the count, the end date and the card. Tapping the card toggles a chosen
 * mark together with the confirm button. Callers open the screen through start, whose flag decides
 * whether the mark starts shown. finish returns the loaded card under "card_info" when the mark is
 * visible and null otherwise, and sets no result if no card was loaded.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.LeftCardTimesResponse;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.DateUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyCardPacActivity extends BaseActivity {
	@BindView(R.id.tv_left_times)
	TextView tv_left_times;
	@BindView(R.id.button_back)
	ImageButton button_back;
	@BindView(R.id.tv_confirm)
	TextView tv_confirm;
	@BindView(R.id.iv_empty_card)
	ImageView iv_empty_card;
	@BindView(R.id.rl_card)
	RelativeLayout rl_card;
	@BindView(R.id.tv_end_time)
	TextView tv_end_time;
	@BindView(R.id.iv_choosen)
	ImageView iv_choosen;
	
	
	private UserService userService;
	private boolean loggedIn;
	/**
	 * Filled from the "is_choosed_Card" extra. It sets the first visibility of the mark and the
	 * confirm button once card data arrives.
	 */
	boolean isCardChosen = false;
	
	private void showUser(User user) {
	}

	/**
	 * 初始化用户信息界面
	 */
	@Override
	protected void initView() {
		userService = new UserService(this);
		loggedIn = userService.isDefaultAccount();
		User user = userService.getUser();
		if (loggedIn){
			showUser(user);
		}
		button_back.setOnClickListener(this);
		rl_card.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		// The request is asynchronous, so the listeners are already set when the response is
		// shown.
		loadCardInfo();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_card_pac);
		// Read before initView starts the request, so the flag is ready when the callback applies
		// it.
		if (getIntent() != null) {
		isCardChosen =getIntent().getBooleanExtra("is_choosed_Card", false);
		}
		initView();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
		// Back and confirm both go through finish, which is where the result is set.
		case R.id.tv_confirm:
			finish();
			break;
		case R.id.rl_card:
			// Each tap flips the mark and the confirm button together; both start from
			// isCardChosen, so they stay in step.
			iv_choosen.setVisibility(iv_choosen.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
			tv_confirm.setVisibility(tv_confirm.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
			break;

		default:
			break;
		}
	}
	/**
	 * Opens this screen for a result with the caller's requestCode, passing whether the card
	 * should start chosen.
	 */
	public static void start(Activity activity,boolean isChoosen,int requestCode) {
		Intent intent = new Intent(activity,MyCardPacActivity.class);
		intent.putExtra("is_choosed_Card", isChoosen);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void finish() {
		// No result is set when nothing loaded, so the caller gets the default canceled result.
		// Example: a card is loaded but the mark is hidden, giving RESULT_OK with a null
		// "card_info".
		if (cardInfo != null) {
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putSerializable("card_info", iv_choosen.getVisibility() == View.VISIBLE ?cardInfo:null);
			intent.putExtras(b);
			setResult(Activity.RESULT_OK, intent);
		}
		super.finish();
	}


	/**
	 * Set only when the response has a non-empty userId and validCount of zero or more.
	 */
	private LeftCardTimesResponse cardInfo ;
	private void loadCardInfo(){

		// Both callbacks dismiss this dialog. Retrofit delivers them on the main thread, so the
		// views are updated directly.
		showProgressDialog("正在拉卡包信息", "请稍候...");
		ApiService msUserCenterService = ServiceFactory.getService(ApiService.class);
		msUserCenterService.getLeftCardTimes(userService.getUser().getUid(), new Callback<LeftCardTimesResponse>() {
			@Override
			public void success(LeftCardTimesResponse leftCardTimesResponse, Response response) {
				dismissProgressDialog();
				if (leftCardTimesResponse == null) return;
				// An empty userId means the user has no card, so only the empty image is shown. A
				// negative validCount shows nothing.
				if (TextUtils.isEmpty(leftCardTimesResponse.userId)) {
					iv_empty_card.setVisibility(View.VISIBLE);
				} else {
					if (leftCardTimesResponse.validCount >= 0) {
						cardInfo = leftCardTimesResponse;
						tv_left_times.setText(String.format(getResources().getString(R.string.left_times),leftCardTimesResponse.validCount));
						tv_left_times.setVisibility(View.VISIBLE);

						// The valid time is formatted as yyyy/MM/dd. If that gives an empty
						// string, the end date text is left unchanged.
						String endDate = DateUtil.format(leftCardTimesResponse.validTime,"yyyy/MM/dd");
						if (!TextUtils.isEmpty(endDate)) {
							tv_end_time.setText(String.format(getResources().getString(R.string.end_date),endDate));
						}
						rl_card.setVisibility(View.VISIBLE);
						iv_choosen.setVisibility(isCardChosen ? View.VISIBLE : View.GONE);
						tv_confirm.setVisibility(isCardChosen ? View.VISIBLE : View.GONE);
					}
				}
			}

			@Override
			public void failure(RetrofitError error) {
				dismissProgressDialog();
				error.printStackTrace();
				Toast.makeText(MyCardPacActivity.this, "拉取卡包信息失败，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		} );
	}
}
