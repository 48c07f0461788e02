/*
 * Each click first checks the typed mobile number. The get-code button then draws a six-digit code
 * here and asks the server to text it, keeping the number and code once the send succeeds. Submit
 * compares the typed number and code with those kept. On a match it calls fastAccess, stores the
 * account, opens the password screen with the uid and closes with RESULT_OK.
 */
package com.galdeza.goldenline.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.UserFastAccessPasswordActivity;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.DisplayUtil;

import java.security.SecureRandom;

/**
 * Quick access by mobile number: the server texts a six-digit code, and the code typed back signs
 * the user in (a new number gets a new account), after which a password can be set.
 */
public class FastAccessFragment extends Fragment implements View.OnClickListener {
    private EditText mobileInput;
    private EditText codeInput;
    /**
     * Number and code of the last successful send; both stay null until then, so submit shows the
     * code error before any code has gone out.
     */
    private String sentMobile;
    private String sentCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fast_access, container, false);
        mobileInput = (EditText) root.findViewById(R.id.fa_mobile);
        codeInput = (EditText) root.findViewById(R.id.fa_code);
        root.findViewById(R.id.fa_get_code).setOnClickListener(this);
        root.findViewById(R.id.fa_submit).setOnClickListener(this);
        return root;
    }

    @Override
    public void onClick(View v) {
        final String mobile = mobileInput.getText().toString().trim();
        if (!DisplayUtil.isMobileNumber(mobile)) {
            mobileInput.setError("请填写正确的移动电话号码");
        } else if (v.getId() == R.id.fa_get_code) {
            // nextInt(900000) gives 0 to 899999, so the code runs from 100000 to 999999 and always
            // has six digits.
            final String code = String.valueOf(100000 + new SecureRandom().nextInt(900000));
            Analytics.sendVerifyCode(getActivity(), new ResultCallback<ErrorMessage>() {
                @Override
                public void onResult(ErrorMessage result) {
                    // The pair is kept only when the server answers code 0, so a failed send
                    // leaves the earlier pair in force. The fields are set even when the fragment
                    // is detached; only the toast needs isAdded.
                    if (result != null && result.code == 0) {
                        sentMobile = mobile;
                        sentCode = code;
                        if (isAdded()) {
                            DisplayUtil.showToast(getActivity(), "验证码已发送");
                        }
                    } else if (isAdded()) {
                        DisplayUtil.showToast(getActivity(), "验证码发送失败，请重试！");
                    }
                }
            }, code, mobile, "0");
        } else if (!mobile.equals(sentMobile) || !codeInput.getText().toString().trim().equals(sentCode)) {
            // Reached when the number was changed after the send or the typed code differs from
            // the kept one; both must match.
            codeInput.setError("您输入的验证码不正确！");
        } else {
            Analytics.fastAccess(getActivity(), mobile, new ResultCallback<UserProfile>() {
                @Override
                public void onResult(UserProfile result) {
                    // Stops on a failed answer, or once the fragment has left its activity, since
                    // getActivity would then be null.
                    if (result == null || result.code != 0 || !isAdded()) {
                        return;
                    }
                    // Saves the account under the typed number; the uid also goes to
                    // ShockwaveApplication.userId.
                    AuthManager.getInstance(getActivity()).saveAccount(mobile, "QUICK_LOGIN_PASSWORD", result);
                    ShockwaveApplication.userId = result.getUid();
                    Intent intent = new Intent(getActivity(), UserFastAccessPasswordActivity.class);
                    intent.putExtra("uid", String.valueOf(result.getUid()));
                    startActivity(intent);
                    // The password screen is started before this activity finishes, and the caller
                    // receives RESULT_OK.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            });
        }
    }
}
