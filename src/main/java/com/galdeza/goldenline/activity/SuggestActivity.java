/*
 * Collects a feedback message and a contact (email or phone) and posts them with the user id to
 * the suggestion endpoint. The submit handler requires both fields to be non-blank after trimming
 * before submitFeedback runs. A loading overlay is shown for the request and hidden in both the
 * success and the error callback. A parsed resultCode of "01" shows a non-cancelable dialog whose
 * button closes the screen; any other code or a parse failure shows a failure toast.
 */
package com.galdeza.goldenline.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.StateInfoBean;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

public class SuggestActivity extends BaseActivity {
    private EditText suggestionEdit;
    private EditText contactEdit;
    private View loadingView;

    @RequiresApi(api = 21)
    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadingView = findViewById(R.id.fl_loading);
        // The overlay starts hidden, and the "help_opinion" analytics event is recorded each time
        // the screen is created.
        UIUtils.setLoading(loadingView, false);
        MobclickAgent.onEvent(UIUtils.getContext(), "help_opinion");
        contactEdit = (EditText) findViewById(R.id.et_email);
        suggestionEdit = (EditText) findViewById(R.id.et_suggest);
        TextView submitView = (TextView) findViewById(R.id.tv_submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The suggestion is checked before the contact, so when both are blank only the
                // first prompt appears.
                if (TextUtils.isEmpty(suggestionEdit.getText().toString().trim())) {
                    ToastUtils.show("请提出你的宝贵意见");
                    return;
                } else if (TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
                    ToastUtils.show( "请填写邮箱或者手机号");
                    return;
                }
                submitFeedback();
            }
        });
    }

    private void submitFeedback() {
        UIUtils.setLoading(loadingView, true);
        // Both fields are read and trimmed again at send time. The source is fixed to "7", and the
        // request is tagged with this activity.
        OkGo.post(ApiConfig.BASE_URL + "/20/service/userSuggestion.action")
                .params("userID", UserUtils.getUserId())
                .params("suggestion", suggestionEdit.getText().toString().trim())
                .params("contact", contactEdit.getText().toString().trim())
                .params("source", "7")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.i("postFeedback-----" + s);
                        try {
                            // A null bean or a null resultCode throws here and lands in the catch,
                            // which reports failure.
                            StateInfoBean stateInfoBean = GsonUtil.GsonToBean(s, StateInfoBean.class);
                            if (stateInfoBean.resultCode.equals("01")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(SuggestActivity.this);
                                builder.setMessage("意见反馈成功");
                                // Not cancelable, so the user has to press the button, which
                                // finishes the activity.
                                builder.setCancelable(false);
                                builder.setTitle("提示");
                                builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                });
                                builder.show();
                            } else {
                                ToastUtils.show("意见反馈失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.show("意见反馈失败");
                        }
                        // Reached after either outcome of the parse, so the overlay never stays up
                        // after a response.
                        UIUtils.setLoading(loadingView, false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Covers network and HTTP failures; the overlay is hidden so the user can
                        // submit again.
                        ToastUtils.show("网络异常");
                        UIUtils.setLoading(loadingView, false);
                    }
                });
    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }
}
