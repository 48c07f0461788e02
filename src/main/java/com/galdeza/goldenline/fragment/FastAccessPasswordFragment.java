/*
 * newInstance puts the uid from quick access into the arguments. The submit button checks the
 * password length and the second entry, then sends the password with updateUserInfo under the
 * "password" field. The activity closes when the server answers code 0.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.DisplayUtil;

/**
 * Sets the password of the account quick access made, typed twice.
 */
public class FastAccessPasswordFragment extends Fragment {

    /**
     * The uid travels as a String argument and is read back when the password is sent.
     */
    public static FastAccessPasswordFragment newInstance(String uid) {
        FastAccessPasswordFragment f = new FastAccessPasswordFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fast_access_password, container, false);
        final EditText password = (EditText) root.findViewById(R.id.fp_password);
        final EditText confirm = (EditText) root.findViewById(R.id.fp_confirm);
        root.findViewById(R.id.fp_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = password.getText().toString();
                // Fewer than six characters is refused: "abcde" fails and "abcdef" passes. The
                // input is not trimmed, so spaces count.
                if (pwd.length() < 6) {
                    password.setError("密码至少6位");
                } else if (!pwd.equals(confirm.getText().toString())) {
                    confirm.setError("两次输入的密码不一致");
                } else {
                    Analytics.updateUserInfo(getActivity(), new ResultCallback<ErrorMessage>() {
                        @Override
                        public void onResult(ErrorMessage result) {
                            // A success while detached does nothing: the else branch also skips
                            // the toast, since isAdded is false.
                            if (result != null && result.code == 0 && isAdded()) {
                                getActivity().finish();
                            } else if (isAdded()) {
                                DisplayUtil.showToast(getActivity(), "修改失败，请重试");
                            }
                        }
                    }, "password", getArguments().getString("uid"), pwd);
                }
            }
        });
        return root;
    }
}
