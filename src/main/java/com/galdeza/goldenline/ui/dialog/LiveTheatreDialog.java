/*
 * Shows a full-screen card for one theatre with its name, cover and a follow button, and lets a
 * logged-in user subscribe or unsubscribe. The button's text and background come from
 * theaterInfo's isOrdered flag at construction. toggleFocus sends the matching request and, on a
 * code 0 reply, flips both the flag in theaterInfo and the button. The flag changes only after a
 * successful response, so the theaterInfo object the caller passed in ends up in the new state.
 */
package com.galdeza.goldenline.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.CancelSubscribeBean;
import com.galdeza.goldenline.model.SubscribeBean;
import com.galdeza.goldenline.model.request.CancelSubscribeRequest;
import com.galdeza.goldenline.model.request.SubscribeRequest;
import com.galdeza.goldenline.model.response.TheaterInfoResponse;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.ImageLoader2;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LiveTheatreDialog extends Dialog {

    @BindView(R.id.ibtn_back)
    ImageButton ibtn_back;
    @BindView(R.id.iv_theatre_icon)
    ImageView   ivTheatreIcon;
    @BindView(R.id.tv_theatre_name)
    TextView    tvTheatreName;
    @BindView(R.id.tv_add_focus)
    TextView    tvAddFocus;
    private View contentView;
    private Window window;
    Context          context;
    UserService      userService;
    TheaterInfoResponse theaterInfo;

    /**
     * info must be non-null, because init reads its name, cover and flag during construction.
     */
    public LiveTheatreDialog(Activity context,TheaterInfoResponse info) {
        super(context, R.style.share);
        this.context=context;
        userService =new UserService(context);
        theaterInfo = info;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_theatre, null);
        ButterKnife.bind(this, contentView);
        init();
    }

    private void init() {
        setContentView(contentView);
        window = getWindow();
        window.setWindowAnimations(R.style.share); //覆盖父类dialog弹出动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        // Concatenating "" turns a null name into the text "null" instead of throwing.
        tvTheatreName.setText(theaterInfo.getTheatreName() + "");
        ImageLoader2.displayImage(context,theaterInfo.getTheatreCover(),ivTheatreIcon);

        // Only 1 counts as followed here; any other value shows the unfollowed text and
        // background.
        tvAddFocus.setText(theaterInfo.getIsOrdered() == 1 ? "已关注" : "关注");
        tvAddFocus.setBackgroundResource(theaterInfo.getIsOrdered() == 1 ? R.drawable.bg_order_confirm_p : R.drawable
                .bg_order_confirm_selector);
    }

    /**
     * Back dismisses the dialog. The follow button runs toggleFocus and leaves the dialog open.
     */
    @OnClick({R.id.ibtn_back, R.id.tv_add_focus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                dismiss();
                break;
            case R.id.tv_add_focus:
                toggleFocus();
                break;
        }
    }

    private void toggleFocus() {
        // An empty cn_uid stops here with a toast asking the user to log in, and no request is
        // sent.
        if(!TextUtils.isEmpty(userService.getUser().getCn_uid())) {
            ApiService apiService;
            // A flag of 0 subscribes and a flag of 1 unsubscribes. Any other value matches neither
            // branch, so the tap does nothing.
            if (theaterInfo.getIsOrdered()== 0) {
                apiService = ServiceFactory.createDefaultService(ApiService.class);
                apiService.subscribe(new SubscribeRequest(userService.getUser().getCn_uid(), theaterInfo.getTheatreId()),
                        new Callback<SubscribeBean>() {
                            @Override
                            public void success(SubscribeBean subscribeBean, Response response) {
                                // A non-zero code leaves the button and flag unchanged without a
                                // toast; only a transport failure shows one.
                                if (subscribeBean.getCode() == 0) {
                                    tvAddFocus.setBackgroundResource(R.drawable.bg_order_confirm_p);
                                    theaterInfo.setIsOrdered(1);
                                    tvAddFocus.setText("已关注");
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ToastUtil.show("关注失败，请重试");
                            }
                        });
            } else if (theaterInfo.getIsOrdered() == 1) {
                // Theatre id 36 is refused before any request is sent: a toast is shown and the
                // flag stays 1.
                if (36 == theaterInfo.getTheatreId()) {
                    ToastUtil.show("这是默认订阅号，不能取消订阅哦");
                    return;
                }

                apiService =  ServiceFactory.createDefaultService(ApiService.class);
                apiService.cancelSubscribe(new CancelSubscribeRequest(userService.getUser().getCn_uid(),  theaterInfo.getTheatreId()),
                        new Callback<CancelSubscribeBean>() {
                            @Override
                            public void success(CancelSubscribeBean cancelSubscribeBean, Response response) {
                                // Mirrors the subscribe reply: code 0 resets the text, flag and
                                // background to the unfollowed state.
                                if (cancelSubscribeBean.getCode() == 0) {
                                    tvAddFocus.setText("关注");
                                    theaterInfo.setIsOrdered(0);
                                    tvAddFocus.setBackgroundResource(R.drawable.bg_order_confirm_selector);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                ToastUtil.show("取消关注失败，请稍后重试");
                            }
                        });
            }
        } else{
            ToastUtil.show("请先登录");
        }
    }


}
