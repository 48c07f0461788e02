/*
 * Profile tab screen. On each resume it reads the stored user; when userService reports the
 * default account, it draws the header from that user, queries fresh user info, syncs it to the
 * server and redraws the header from the reply. Taps on the header and menu rows all go to
 * onClick, which opens the matching screen; most entries are gated by the loggedIn flag and fall
 * back to RegisterActivity. initViews must run before onResume, because it creates userService and
 * registers the listeners that onClick depends on.
 */
package com.galdeza.goldenline.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.SyncUserRequestBean;
import com.galdeza.goldenline.ui.activity.CollectActivity;
import com.galdeza.goldenline.ui.activity.HistoryActivity;
import com.galdeza.goldenline.ui.activity.ImprovePersonInfoActivity;
import com.galdeza.goldenline.ui.activity.MyCardPacWebViewActivity;
import com.galdeza.goldenline.ui.activity.MyCouponActivity;
import com.galdeza.goldenline.ui.activity.MyMessageActivity;
import com.galdeza.goldenline.ui.activity.MyTicketActivity;
import com.galdeza.goldenline.ui.activity.RegisterActivity;
import com.galdeza.goldenline.ui.activity.SettingActivity;
import com.galdeza.goldenline.ui.activity.WalletActivity;
import com.galdeza.goldenline.ui.activity.WebViewActivity;
import com.galdeza.goldenline.ui.base.ApiCallback;
import com.galdeza.goldenline.ui.base.BaseFragment;
import com.galdeza.goldenline.ui.widget.CropCircleTransformation;
import com.galdeza.goldenline.util.PrefUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.user.UserUtil;
import com.galdeza.libs.user.model.DataEntity;
import com.galdeza.libs.user.model.UserData;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MineFragment extends BaseFragment {
    @BindView(R.id.ima_mine_head)
    protected ImageView ima_mine_head;
    @BindView(R.id.ima_mine_more)
    protected ImageView ima_mine_more;
    @BindView(R.id.head_bg)
    protected ImageView head_bg;
    @BindView(R.id.ima_mineshowbg)
    protected ImageView ima_mineshowbg;
    @BindView(R.id.tv_button_wallet)
    protected TextView tv_button_wallet;
    @BindView(R.id.tv_button_msg)
    protected TextView tv_button_msg;
    @BindView(R.id.tv_button_mineplayer)
    protected TextView tv_button_mineplayer;
    @BindView(R.id.tv_button_minehistory)
    protected TextView tv_button_minehistory;
    @BindView(R.id.tv_button_minecollect)
    protected TextView tv_button_minecollect;
    @BindView(R.id.tv_button_minetp)
    protected TextView tv_button_minetp;
    @BindView(R.id.tv_button_minehelp)
    protected TextView tv_button_minehelp;
    @BindView(R.id.tv_button_minekf)
    protected TextView tv_button_minekf;
    @BindView(R.id.tv_button_minequestion)
    protected TextView tv_button_minequestion;
    @BindView(R.id.tv_button_minesetting)
    protected TextView tv_button_minesetting;
    @BindView(R.id.tc_mine_name)
    protected TextView tc_mine_name;
    @BindView(R.id.tv_button_ticket)
    protected TextView tv_button_ticket;
    @BindView(R.id.tv_button_coupon)
    protected TextView tv_button_coupon;
    @BindView(R.id.tv_button_card_pac)
    protected TextView tv_button_card_pac;


    /**
     * Refreshed from userService.isDefaultAccount() on every onResume and read by the click
     * handlers to choose between the target screen and RegisterActivity.
     */
    private boolean loggedIn;

    /**
     * Created in initViews and dereferenced in onResume, so it stays null until initViews has run.
     */
    private UserService userService;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Page that the help row opens through WebViewActivity.
     */
    String helpUrl = "http://app.example/html/help/problem/index.html";

    @Override
    protected void initViews() {
        super.initViews();
        userService = new UserService(getActivity());
        // Every listener points at this fragment, so all taps land in onClick and are told apart
        // by view id.
        tv_button_wallet.setOnClickListener(this);
        tv_button_msg.setOnClickListener(this);
        tv_button_ticket.setOnClickListener(this);
        tv_button_mineplayer.setOnClickListener(this);
        tv_button_minehistory.setOnClickListener(this);
        tv_button_minecollect.setOnClickListener(this);
        tv_button_minetp.setOnClickListener(this);
        tv_button_minehelp.setOnClickListener(this);
        tv_button_minesetting.setOnClickListener(this);
        ima_mine_head.setOnClickListener(this);
        ima_mine_more.setOnClickListener(this);
        tv_button_coupon.setOnClickListener(this);
        tv_button_card_pac.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is read before the login check because both the header fill and the remote
        // query need it.
        final User user = userService.getUser();
        loggedIn = userService.isDefaultAccount();
        if (loggedIn) {
            updateHeader(user);
            // The uid is passed as both arguments. A successful reply's data is cast to UserData
            // and passed to syncUser, which posts it to the server.
            UserUtil.queryUserInfo(user.getUid(), user.getUid(), new ApiCallback() {

                @Override
                protected void onResult(int retCode, String retMsg, Object data) {
                    // A failed query carries no user; the header keeps the stored one.
                    if (retCode != 0) {
                        return;
                    }
                    UserData userData = (UserData) data;
                    syncUser(userData.getData());
                }
            });
        } else {
            // When not logged in, the name shows a fixed prompt and resource 0 clears both header
            // images.
            tc_mine_name.setText("请登录");
            ima_mine_head.setImageResource(0);
            head_bg.setImageResource(0);
        }
    }

    /**
     * Copies the queried profile into a SyncUserRequestBean field by field and posts it. Only a
     * reply with error code "0" is saved and drawn; a null reply or any other code shows the
     * login_error toast.
     */
    public void syncUser(DataEntity model) {
        UserApi userApi = ServiceFactory.create(UserApi.class);
        SyncUserRequestBean syncUserRequestBean = new SyncUserRequestBean(getHostContext());
        syncUserRequestBean.setEmail(model.getEmail());
        syncUserRequestBean.setExtInfo(model.getExtInfo());
        syncUserRequestBean.setFaceUrl(model.getFaceUrl());
        // "m" maps to 0, "f" to 1 and anything else to 2, as the other syncs send it.
        syncUserRequestBean.setGender(model.getGender().equals("m") ? 0 : model.getGender().equals("f") ? 1 : 2);
        syncUserRequestBean.sethUid(model.gethUid());
        syncUserRequestBean.setLocation(model.getLocation());
        syncUserRequestBean.setMobile(model.getMobile());
        syncUserRequestBean.setNickName(model.getNickName());
        syncUserRequestBean.setUid(model.getUid());
        userApi.syncUserInfo(syncUserRequestBean, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                if (user == null) {
                    ToastUtil.show(getString(R.string.login_error));
                } else if (user.getErrorCode().equals("0")) {
                    // The reply is saved, with an empty string as the second argument, before the
                    // header is redrawn from it.
                    userService.saveUser(user, "");
                    updateHeader(user);
                } else {
                    ToastUtil.show(getString(R.string.login_error));
                }
            }

            // Transport errors are ignored, so the header keeps whatever onResume last drew.
            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Shared gate for the header, collect, message and ticket rows. It opens activityClass from
     * the host activity when loggedIn is set and sends the user to RegisterActivity otherwise.
     */
    private void startActivityIfLoggedIn(Class<?> activityClass) {
        if (loggedIn) {
            Intent intent = new Intent(getActivity(), activityClass);
            getActivity().startActivity(intent);
        } else {
            RegisterActivity.start(getActivity());
        }
    }

    /**
     * Dispatches on the tapped view's id. History and wallet open without a login check, the
     * screen-cast row always goes to RegisterActivity, and the rows that only log a message do
     * nothing else.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ima_mine_head:
            case R.id.ima_mine_more:
                startActivityIfLoggedIn(ImprovePersonInfoActivity.class);
                break;
            case R.id.tv_button_mineplayer:
                LogUtil.log("我要开播");
                break;
            case R.id.tv_button_minehistory:
                HistoryActivity.start(getActivity());
                break;
            case R.id.tv_button_minecollect:
                startActivityIfLoggedIn(CollectActivity.class);
                break;
            case R.id.tv_button_minetp:
                LogUtil.log("投屏助手");

                RegisterActivity.start(getActivity());
                break;
            case R.id.tv_button_minehelp:
                // WebViewActivity receives a Bundle nested under the "url" extra, carrying the
                // page under "url" and the int 2 under "actvity_key".
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", helpUrl.toString());
                bundle.putInt("actvity_key", 2);
                intent.putExtra("url", bundle);
                intent.setClass(getActivity(), WebViewActivity.class);
                startActivity(intent);
                LogUtil.log("帮助与反馈");
                break;
            case R.id.tv_button_minekf:
                LogUtil.log("联系客服");
                break;
            case R.id.tv_button_minequestion:
                LogUtil.log("常见问题");
                break;
            case R.id.tv_button_minesetting:
                LogUtil.log("设置");

                SettingActivity.start(getActivity());
                break;
            case R.id.tv_button_wallet:
                Intent intent1 = new Intent(getActivity(), WalletActivity.class);
                intent1.putExtra("isFinishWallet", false);
                getActivity().startActivity(intent1);
                break;
            case R.id.tv_button_msg:
                startActivityIfLoggedIn(MyMessageActivity.class);
                break;
            case R.id.tv_button_coupon:
                // isLoggedIn opens RegisterActivity itself when the user is not logged in, so this
                // branch needs no else.
                if (isLoggedIn()) {
                    MyCouponActivity.start(getActivity());
                }
                break;
            case R.id.tv_button_card_pac:
                if (loggedIn) {
                    startActivity(new Intent(getActivity(), MyCardPacWebViewActivity.class));
                } else {
                    // Unlike the other gated rows, this one stores a login_jump_to preference of 0
                    // before opening registration.
                    PrefUtil.put(getActivity(), "login_jump_to", 0);
                    RegisterActivity.start(getActivity());
                }
                break;
            case R.id.tv_button_ticket:
                startActivityIfLoggedIn(MyTicketActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Returns loggedIn, but as a side effect starts RegisterActivity when it is false, so callers
     * should only use it where that redirect is wanted.
     */
    private boolean isLoggedIn() {
        if (loggedIn) {
            return true;
        } else {
            RegisterActivity.start(getActivity());
            return false;
        }
    }

    /**
     * Loads the same avatar twice: blurred with radius 22 into the header background, and
     * circle-cropped into the head image. The name shows the nickname, or the mobile number when
     * the nickname is null or empty.
     */
    private void updateHeader(User user) {
        Glide.with(getActivity())
                .load(user.getAvatar())
                .bitmapTransform(new BlurTransformation(getActivity(), 22))
                .into(head_bg);
        Glide.with(getActivity())
                .load(user.getAvatar())
                .bitmapTransform(new CropCircleTransformation(getActivity()))
                .into(ima_mine_head);
        tc_mine_name.setText(TextUtils.isEmpty(user.getNickname()) ? user.getMobile() : user.getNickname());

    }
}
