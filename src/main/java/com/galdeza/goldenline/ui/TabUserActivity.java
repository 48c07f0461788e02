/*
 * User tab that shows either the logged-in user's profile header or a login prompt, and routes
 * each menu row to its screen. On every resume, onResume reloads the user from UserSession and
 * picks a display name. For a logged-in user it also stores password, avatar and uid, then sends a
 * login request whose LoginCallback holds this activity. onClick switches on the view id; the
 * avatar leads to profile or login depending on the loggedIn value from the last resume.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.FavoriteActivity;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.SignUtil;
import com.galdeza.goldenline.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

public class TabUserActivity extends BaseActivity implements View.OnClickListener {

    private static long lastBackPressTime = 0;
    /**
     * Set in onResume from UserSession; onClick reads it to choose between profile and login.
     */
    private boolean loggedIn = false;

    String avatarUrl;
    String loginAccount;

    @Bind(R.id.home_search_imageView)          ImageView     mSearch;
    @Bind(R.id.ad_splash_history_moudou_head)  SimpleDraweeView mSimpleDraweeView;
    @Bind(R.id.ad_splash_userName)             TextView      mUserName;
    @Bind(R.id.ad_splash_dengji)               TextView      mLevel;
    @Bind(R.id.ad_splash_userIp)               TextView      mLoginTime;
    @Bind(R.id.ad_splash_userIp2)              TextView      mOnlineNum;
    @Bind(R.id.ll_History)                     LinearLayout  ll_History;
    @Bind(R.id.ll_Collection)                  LinearLayout  ll_Collection;
    @Bind(R.id.ll_Download)                    LinearLayout  ll_Download;
    @Bind(R.id.ll_Balance)                     LinearLayout  ll_Balance;
    @Bind(R.id.ll_to_Attention)                LinearLayout  ll_to_Attention;
    @Bind(R.id.ll_Set)                         LinearLayout  ll_Set;
    private UserApi userApi;

    private String displayName;
    private String password;
    private String regType;

    private String uid;


    private User user=null;

    private void navigateTo(Class target) {
        startActivity(new Intent(this, target));
    }

    private void bindClickListeners(){
        mSimpleDraweeView.setOnClickListener(this);
        ll_History.setOnClickListener(this);
        ll_Collection.setOnClickListener(this);
        ll_Download.setOnClickListener(this);
        ll_Balance.setOnClickListener(this);
        ll_to_Attention.setOnClickListener(this);
        ll_Set.setOnClickListener(this);
    }
    private void loginWithServer(){
        userApi = ServiceFactory
                .create("http://app.example:8080/portal-clt", UserApi.class);
        // regType is "2" only when QQ, WeChat and microblog are all empty (the phone case, per the
        // comment below), otherwise "1". For example, a user with only a WeChat id sends "1".
        if(TextUtils.isEmpty(user.getQq())&&TextUtils.isEmpty(user.getWechat())&&TextUtils.isEmpty(user.getMicroblog())){
            regType="2";//手机注册
        }else{
            regType="1";
        }
        LogUtil.log("login-----regType---"+regType);
        // The password is concatenated with a fixed suffix and passed through SignUtil.sign before
        // sending; the third argument is a fixed "a".
        userApi.login(displayName, SignUtil.sign(password + "SIGN_SALT_PLACEHOLDER"),
                "a", regType, new LoginCallback(this));
    }
    @Override
    public void onBackPressed() {
        // Two-press exit: Back within 2000 ms of the previous press leaves, otherwise a toast
        // prompts again. The static timestamp is shared across instances.
        if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.home_search_imageView:
                navigateTo(SearchAcitvity.class);
                break;

            case R.id.ad_splash_history_moudou_head:
                if (loggedIn)
                    navigateTo(PersonalInfoActivity.class);//个人资料
                else
                    navigateTo(LoginActivity.class);//登录

                break;

            case R.id.ll_History:         //历史记录
                navigateTo(HistoryActivity.class);
                break;

            case R.id.ll_Collection:      //我的收藏
                navigateTo(FavoriteActivity.class);
                break;

            case R.id.ll_Download:        //我的下载
                navigateTo(MyDownLoadActivity.class);
                break;

            case R.id.ll_Balance:         //我的钱包
                navigateTo(MyBalanceActivity.class);
                break;

            case R.id.ll_to_Attention:    //我的关注
                navigateTo(MyAttentionActivity.class);
                break;

            case R.id.ll_Set:             //设置
                navigateTo(SetActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_user);
        bindClickListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search icon is wired here rather than in bindClickListeners, so it responds only
        // once the options menu has been created.
        mSearch.setOnClickListener(this);
        mSearch.setImageResource(R.drawable.ic_search_live);
        setTitleText("我的");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 获取用户信息
        UserSession userSession = new UserSession(this);
        // Reloaded on each resume. The display name below prefers uname and falls back to the
        // nickname when uname is null or empty.
        user = userSession.getUser();
        // display name
        displayName = !TextUtils.isEmpty(user.getUname()) ? user.getUname() :
                user.getNickname();
        loggedIn = userSession.isLoggedIn();
        // Only a logged-in user triggers the server login. loginWithServer reads user, displayName
        // and password, so these are set first.
        if (loggedIn) {
            password = user.getPwd();
            avatarUrl = user.getAvatar();
            uid=user.getUid();
            loginWithServer();
        }
        else {
            // The logged-out state resets the header to the default avatar and login prompts; the
            // logged-in branch does not set these views here.
            mSimpleDraweeView.setImageResource(R.drawable.usericonxl);
            mUserName.setText("点击登录");
            mLoginTime.setText("登录查看优惠信息");
        }

    }
}
