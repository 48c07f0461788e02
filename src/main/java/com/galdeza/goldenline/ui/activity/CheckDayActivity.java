/*
 * Shows a user's sign-in days in a banner view. The data is fetched from the server by the current
 * user's uid through a Retrofit callback. onCreate wires the back button, creates the UserService,
 * runs initView and then starts the first request. initView shows an empty view when there is no
 * network, and tapping that view repeats the request. On a reply with code 0, the list is copied
 * into signList, reversed and passed to the banner, and the empty view is hidden. On a network
 * failure, the empty view is shown again so the user can retry.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.ISignBean;
import com.galdeza.goldenline.model.request.SignRequest;
import com.galdeza.goldenline.model.response.SignResponse;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.CheckDayBannerView;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.util.NetUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CheckDayActivity extends BaseActivity implements View.OnClickListener{

	private UserService userService;
	private RelativeLayout emptyView;
    /**
     * Holds the list from the last successful reply in server order, since it is copied before the
     * reply list is reversed.
     */
    private List<ISignBean> signList;
	/**
	 * Launches this screen; it needs no extras.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, CheckDayActivity.class);
        context.startActivity(starter);
	}
    @BindView(R.id.myView)
    CheckDayBannerView view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_day);
		// The back button is looked up inside the banner view rather than the activity's root
		// layout.
		ImageButton mImageBtn = (ImageButton) view
				.findViewById(R.id.btn_back);
		mImageBtn.setOnClickListener(this);
		userService=new UserService(this);
		initView();
		loadSignInfo();
	}

	@Override
	protected void initView() {
		emptyView = (RelativeLayout) findViewById(R.id.empty);
		emptyView.setVisibility(View.GONE);
		// When offline, the retry view is shown at once, but onCreate still sends the request,
		// which then reaches failure.
		if(!NetUtil.checkNetwork(CheckDayActivity.this)){
			emptyView.setVisibility(View.VISIBLE);
		}
		// Each tap sends a new request, with no guard against a request already in flight.
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                loadSignInfo();
			}
		});
	}

    private void loadSignInfo() {
        ServiceFactory.create(ApiService.class).sign(new SignRequest(userService.getUser().getUid()), new Callback<SignResponse>() {
            @Override
            public void success(SignResponse signResponse, Response response) {
                Log.e("CheckDayActivity", signResponse.toString());
                // For a non-zero code nothing changes, so the empty view keeps whatever visibility
                // it had.
                if (signResponse.getCode() == 0) {
                    if (signResponse.getSignInfo() != null) {
                        List<ISignBean> signInfo = signResponse.getSignInfo();
                        Log.e("CheckDayActivity", signInfo.toString());
                        if(signInfo!=null){
                            if(signList==null){
                                signList = new ArrayList<ISignBean>();
                            }
                            // Clearing before addAll makes a repeated load replace the earlier
                            // items instead of appending to them.
                            if(signList.size()>0){
                                signList.clear();
                            }
                            signList.addAll(signInfo);
                            // The reverse happens in place and after the copy, so signList keeps
                            // server order while the banner receives the list in reverse order.
                            Collections.reverse(signInfo);
                            view.setBanners(signInfo, CheckDayActivity.this);
                        }
                    }
                    // The empty view is hidden for every code-0 reply, even one with no sign info.
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                emptyView.setVisibility(View.VISIBLE);
                Log.e("CheckDayActivity", "failure : " + error);
            }
        });

    }

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id is ignored.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}
	}
}
