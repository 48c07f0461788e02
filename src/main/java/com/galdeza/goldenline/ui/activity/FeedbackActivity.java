/*
 * Collects a feedback text and a contact detail, cleans each one on every edit, and sends both to
 * the feedback API. Each TextWatcher strips '%', URL-decodes the rest into feedbackText or
 * contactInfo, then calls refreshSubmitButton, which sets submittable and the button image
 * according to whether both values are non-empty. submit sends only when submittable is true, and
 * it closes the screen once the server answers successfully.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.model.ErrorMessage;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.button_back) protected ImageButton button_back;
    @BindView(R.id.problem) protected EditText et_problem;
    @BindView(R.id.contact_style) protected EditText et_phone;
    @BindView(R.id.sure_submit) protected ImageView sure_submit;
    @BindView(R.id.question_num) protected TextView question_num;
    /**
     * refreshSubmitButton keeps this in step with the button image; it stays false until both
     * fields hold text after cleaning.
     */
    private boolean submittable = false;

    private String feedbackText;
    private String contactInfo;


    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        bindListeners();
    }

    private void bindListeners() {
        button_back.setOnClickListener(this);
        sure_submit.setOnClickListener(this);
        et_problem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                feedbackText = String.valueOf(s);
                feedbackText = FeedbackActivity.stripPercent(feedbackText);
                LogUtil.debug("mPro="+feedbackText);
                int num = s.length();
                // The counter uses the raw length, before '%' is removed: 15 typed characters show
                // "185", and going past 200 shows a negative number.
                question_num.setText((200-num)+"");
                try {
                    // With every '%' gone, decoding can only turn '+' into a space, so "a+b"
                    // becomes "a b".
                    feedbackText = URLDecoder.decode(feedbackText, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Runs after each edit, so clearing either field disables submitting straight
                // away.
                refreshSubmitButton();
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contactInfo = String.valueOf(s);
                // '%' is removed here too, or a lone '%' makes the decode throw.
                contactInfo = FeedbackActivity.stripPercent(contactInfo);
                try {
                    contactInfo = URLDecoder.decode(contactInfo, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                refreshSubmitButton();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.sure_submit:
                submit();
                break;
            default:
                break;
        }
    }
    /**
     * Both values sent are the cleaned and decoded strings, not the raw field text.
     */
    private void submit() {
        if (submittable) {
            ApiService request = ServiceFactory.create("https://api.service.example/portal-clt", ApiService.class);
            request.submitFeedback(contactInfo, feedbackText, new Callback<ErrorMessage>() {
                @Override
                public void success(ErrorMessage errorMessage, Response response) {
                    // On success the server's message is shown and the screen closes.
                    ToastUtil.show(errorMessage.getErrorMessage());
                    FeedbackActivity.this.finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure the error is shown and the screen stays open, so the user can try
                    // again.
                    ToastUtil.show(error.toString());
                }
            });
        } else {
            ToastUtil.show("反馈意见和联系方式不能为空");
        }
    }

    /**
     * The character class removes every '%', so "100%" becomes "100" and "%%a" becomes "a".
     */
    public static String stripPercent(String feedbackText) throws PatternSyntaxException{
        String reg = "[%]";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(feedbackText);
        feedbackText = matcher.replaceAll("");
        return feedbackText;
    }

    private void refreshSubmitButton() {
        // TextUtils.isEmpty checks only null and zero length, so a field holding only spaces
        // counts as filled, while one holding only "%" counts as empty after stripping.
        if (!TextUtils.isEmpty(feedbackText) && !TextUtils.isEmpty(contactInfo)) {
            sure_submit.setImageResource(R.mipmap.sure_submit_sel);
            submittable = true;
        } else {
            sure_submit.setImageResource(R.mipmap.sure_submit_no);
            submittable = false;
        }
    }
}
