/*
 * Builds the personal-center screen: a header with the user's name and avatar, plus tappable
 * entries for number, appointments, history, favourites, feedback, orders, account, settings and
 * profile editing. Every entry handler first asks UserUtils whether the user is logged in. When
 * the user is not logged in, it reveals the login layout owned by the hosting MainActivity instead
 * of navigating. When the user is logged in, most entries start a dedicated activity, and some
 * also record a MobclickAgent event. The header is drawn from UserUtils when the view is created
 * and again on each UserChangedEvent, which arrives through EventBus between the register call in
 * onCreateView and the unregister call in onDestroyView.
 */
package com.galdeza.goldenline.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.activity.EditInfoActivity;
import com.galdeza.goldenline.activity.MainActivity;
import com.galdeza.goldenline.activity.MyAppointmentActivity;
import com.galdeza.goldenline.activity.MyCollectActivity;
import com.galdeza.goldenline.activity.MyHistoryActivity;
import com.galdeza.goldenline.activity.MyNumberActivity;
import com.galdeza.goldenline.activity.OrderListActivity;
import com.galdeza.goldenline.activity.SettingActivity;
import com.galdeza.goldenline.activity.SuggestActivity;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.CircularImage;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**我的界面
 *
 */
public class MeFragment extends Fragment{

    /**
     * Root of the inflated fragment_me layout; every other view field is looked up from it in
     * onCreateView.
     */
    private View rootView;
    private View meLayout;
    private View closeButton;
    private View userLayout;
    private View settingButton;
    private View editButton;
    private View orderLayout;
    private View headerLayout;  //头部布局
    private CircularImage avatarImage;  //个人头像
    private TextView nameText;  //个人名称

    private View appointLayout;
    private View historyLayout;
    private View favouriteLayout;
    private View suggestLayout;

    private View phoneLoginLayout;
    private View myAccountLayout;

    private View spareView1,spareView2,spareView3,spareView4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; EventBus throws if the same object
        // registers twice, so each view must be destroyed before this runs again for a new one.
        EventBus.getDefault().register(this);
        MobclickAgent.onEvent(UIUtils.getContext(), "个人中心页", "");
        // Inflated with a null parent, so layout parameters on the layout's root are not resolved
        // against container; the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_me, null);

        meLayout = rootView.findViewById(R.id.ll_me);

        userLayout = rootView.findViewById(R.id.ll_user);
        settingButton = rootView.findViewById(R.id.iv_setting);
        editButton = rootView.findViewById(R.id.iv_edit);
        MobclickAgent.onEvent(UIUtils.getContext(), "profile");
        closeButton = rootView.findViewById(R.id.iv_close);

        orderLayout = rootView.findViewById(R.id.ll_order);
        headerLayout = rootView.findViewById(R.id.ll_header);
        appointLayout = rootView.findViewById(R.id.ll_appoint);
        myAccountLayout = rootView.findViewById(R.id.ll_my_account);
        historyLayout = rootView.findViewById(R.id.ll_history);
        favouriteLayout = rootView.findViewById(R.id.ll_favourate);
        suggestLayout = rootView.findViewById(R.id.ll_suggest);

        phoneLoginLayout = rootView.findViewById(R.id.rl_phone_login);
        avatarImage = (CircularImage)rootView.findViewById(R.id.civ_cover);
        nameText = (TextView)rootView.findViewById(R.id.tv_name);

        // Every view field must be assigned before these two calls, because both dereference them;
        // listeners are bound first and then the header is filled from the current login state.
        bindClickListeners();
        refreshUserInfo();

        return rootView;
    }

    /**
     * Attaches one anonymous listener per entry; each repeats the same login gate, so no member
     * screen opens for a logged-out user.
     */
    private void bindClickListeners(){
        userLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 我的号码的点击触发
             * @param v
             */
            @Override
            public void onClick(View v) {
                // Logged-out path shared by every entry: the host is cast to MainActivity and its
                // loginLayout is made visible, so this fragment must be hosted by MainActivity or
                // the cast throws ClassCastException.
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);

                } else {
                    startActivity(new Intent(UIUtils.getContext(), MyNumberActivity.class));
                }

            }
        });

        appointLayout.setOnClickListener(new View.OnClickListener() {
            /**
             *我得预约的点击触发
             * @param v
             */
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);

                } else {
                    // The analytics event is recorded only on the logged-in path, just before
                    // navigation; history, favourites, feedback and orders follow the same
                    // pattern.
                    MobclickAgent.onEvent(UIUtils.getContext(), "个人中心页", "我的预约按钮");
                    startActivity(new Intent(UIUtils.getContext(), MyAppointmentActivity.class));
                }
            }
        });

        historyLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 历史记录点击触发事件
             * @param v
             */
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);
                } else {
                    MobclickAgent.onEvent(UIUtils.getContext(), "个人中心页", "历史记录按钮");
                    startActivity(new Intent(UIUtils.getContext(), MyHistoryActivity.class));
                }
            }
        });

        favouriteLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 我的收藏点击触发事件
             * @param v
             */
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);

                } else {
                    MobclickAgent.onEvent(UIUtils.getContext(), "个人中心页", "我的收藏按钮");
                    startActivity(new Intent(UIUtils.getContext(), MyCollectActivity.class));
                }
            }
        });

        suggestLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 帮助与反馈
             * @param v
             */
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);

                } else {
                    MobclickAgent.onEvent(UIUtils.getContext(), "个人中心页", "帮助与反馈按钮");
                    startActivity(new Intent(UIUtils.getContext(), SuggestActivity.class));
                }
            }
        });

        orderLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 我的订单点击触发的事件
             * @param v  点击的事件
             */
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);

                } else {
                    MobclickAgent.onEvent(UIUtils.getContext(), "个人中心页", "我的订单");
                    startActivity(new Intent(UIUtils.getContext(), OrderListActivity.class));

                }
            }
        });

        myAccountLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 我的账号：未登录时只显示登录界面
             * @param v
             */
            @Override
            public void onClick(View v) {
                // There is no else branch, so for a logged-in user this tap does nothing.
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);

                }
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            /**
             * 点击设置按钮触发事件
             * @param v 点击的设置按钮
             */
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogined()) {

                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);

                } else {
                    // Settings opens without recording an analytics event, unlike most other
                    // entries.
                    startActivity(new Intent(UIUtils.getContext(), SettingActivity.class));
                }
            }
        });

        headerLayout.setOnClickListener(new View.OnClickListener() {
            /**
             * 点击头像的事件触发
             * @param v 点击的头像
             */
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);
                    // Unlike the other entries, the header records its analytics event on the
                    // logged-out path, so it counts taps that lead to the login prompt.
                    MobclickAgent.onEvent(UIUtils.getContext(), "个人中心页", "请登录按钮");
                } else {
                    startActivity(new Intent(UIUtils.getContext(), EditInfoActivity.class));
                }

            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            /**
             * 编辑按钮的点击事件触发
             * @param v 点击的编辑按钮
             */
            @Override
            public void onClick(View v) {
                if (!UserUtils.isLogined()) {
                    ((MainActivity)getActivity()).loginLayout.setVisibility(View.VISIBLE);
                } else {
                    // Opens the same EditInfoActivity as tapping the header, so both routes reach
                    // one edit screen.
                    startActivity(new Intent(UIUtils.getContext(), EditInfoActivity.class));
                }
            }
        });

    }


    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        /**
         * 如果已经认证了就刷新界面，否则给用户一个请登录
         */
        if (UserUtils.isLogined()) {
            // The name is bold when logged in, and the logged-out branch below resets it to the
            // normal weight, so each refresh leaves the weight matching the current state.
            nameText.setTypeface(Typeface.DEFAULT_BOLD);
            // The name falls back to the mobile number when the username is null or empty, since
            // TextUtils.isEmpty covers both; for example, an empty username with a stored mobile
            // shows the mobile.
            if (TextUtils.isEmpty(UserUtils.getUsername())) {
                nameText.setText(UserUtils.getMobile());
            } else {
                nameText.setText(UserUtils.getUsername());
            }

            // The avatar falls back to the bundled new_header drawable when no header URL is
            // stored; the resource id is boxed with Integer.valueOf so Glide loads it as a
            // resource.
            if (TextUtils.isEmpty(UserUtils.getHeader())) {
                Glide.with(UIUtils.getContext()).load(Integer.valueOf(R.drawable.new_header)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
            } else {
                Glide.with(UIUtils.getContext()).load(UserUtils.getHeader()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
            }
        } else {
            // The logged-out state always shows the fixed prompt text with the default avatar,
            // whatever UserUtils still holds.
            nameText.setText("请登录");
            nameText.setTypeface(Typeface.DEFAULT);
            Glide.with(UIUtils.getContext()).load(Integer.valueOf(R.drawable.new_header)).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarImage);
        }

    }

    /**
     * Invoked by EventBus for each UserChangedEvent posted while this fragment is registered;
     * re-reads UserUtils and redraws the name and avatar.
     */
    @Subscribe
    public void onEventMainThread(UserChangedEvent event) {
        refreshUserInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering when the view is destroyed stops events from reaching view fields of a
        // dead view, and lets onCreateView register again when the view is recreated.
        EventBus.getDefault().unregister(this);
    }


}
