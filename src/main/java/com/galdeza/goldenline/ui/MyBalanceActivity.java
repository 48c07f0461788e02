/*
 * Shows the logged-in user's profile header and gold balance, and links to recharge and record
 * pages. onCreate sets the layout, creates the ApiService used for balance lookups and calls
 * refreshUserInfo. onResume calls refreshUserInfo again, so returning from another page redraws
 * the data. refreshUserInfo reads the login state and user from UserSession and fills in the
 * avatar, nickname, VIP badge and balance. Clicks on the avatar, the recharge icon and the three
 * record rows each open one activity through openPage.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.pay.GoldBalance;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyBalanceActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.search)
    ImageView mSearch;
    @Bind(R.id.user_logo)
    SimpleDraweeView userLogo;
    @Bind(R.id.user_vip_logo)
    ImageView vipLogo;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_account)
    TextView userAccount;
    @Bind(R.id.tvImgJinBi)
    TextView tvJinBiNUM;
    @Bind(R.id.imgGoCZ)
    ImageView imgGoCZ;
    @Bind(R.id.rlCZRecord)
    RelativeLayout rlCZRecord;
    @Bind(R.id.rlGiftRecord)
    RelativeLayout rlGiftRecord;
    @Bind(R.id.rlIntRecord)
    RelativeLayout rlIntRecord;
    User currentUser;
    boolean loggedIn;

    /**
     * Created once in onCreate and passed to GoldBalance.queryBalance on every refresh.
     */
    private ApiService balanceService;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setTitleText("我的余额");
        // The search icon in the shared header is hidden, but INVISIBLE keeps its space, unlike
        // GONE.
        mSearch.setVisibility(View.INVISIBLE);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_balance);
        balanceService = ServiceFactory.create("http://app.example:8080/portal-clt", ApiService.class);
        // onResume follows onCreate and refreshes again, so both calls run on first launch.
        refreshUserInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // Listeners are set again on every refresh; each call replaces the view's previous click
        // listener.
        imgGoCZ.setOnClickListener(this);
        rlCZRecord.setOnClickListener(this);
        rlGiftRecord.setOnClickListener(this);
        rlIntRecord.setOnClickListener(this);
        userLogo.setOnClickListener(this);
        UserSession userSession = new UserSession(this);
        loggedIn = userSession.isLoggedIn();
        // When the user is logged out nothing is updated, so the layout defaults or values from an
        // earlier refresh stay on screen.
        if (loggedIn) {
            currentUser = userSession.getUser();
            // A null or empty avatar or nickname leaves the current image or text unchanged.
            if (!TextUtils.isEmpty(currentUser.getAvatar())) {
                userLogo.setImageURI(Uri.parse(currentUser.getAvatar()));
            }
            if (!TextUtils.isEmpty(currentUser.getNickname())) {
                userName.setText(currentUser.getNickname());
            }

            // The badge is only ever made visible, never hidden, and only when getVip() is exactly
            // the string "true". Calling equals on the literal also handles a null value.
            if ("true".equals(userSession.getUser().getVip())) {
                vipLogo.setVisibility(View.VISIBLE);
            }

            // The balance is queried inline on the calling thread using the user's uid, and the
            // result becomes the balance text.
            tvJinBiNUM.setText(GoldBalance.queryBalance(balanceService, userSession.getUser().getUid()));
        }
    }

    @Override
    public void onClick(View v) {
        // Each clickable view registered in refreshUserInfo and onCreateOptionsMenu maps to one
        // case; any other id does nothing.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_logo:
                openPage(PersonalInfoActivity.class);
                break;
            case R.id.rlCZRecord:
                openPage(RechargeActivity.class);
                break;
            case R.id.rlGiftRecord:
                openPage(GiftRecord.class);
                break;
            case R.id.rlIntRecord:
                openPage(ScordActivity.class);
                break;
            case R.id.imgGoCZ:
                openPage(ChongZhiActivity.class);
                break;
        }
    }

    /**
     * Starts the given activity with a plain intent that carries no extras.
     */
    private void openPage(Class pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }
}
