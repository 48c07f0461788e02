/*
 * The login button trims the username and sends it with the password through Analytics.login. On
 * code 0 the callback stores the account and sets the app's user id. It then pops this fragment
 * off the back stack and calls the host activity's onHostLogin.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdeza.goldenline.BaseActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ShockwaveApplication;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.DisplayUtil;

/**
 * Login over the screen (in its foreground container), for the player's paid and interactive
 * parts. On success the account is kept, the screen is told, and the fragment closes.
 */
public class LoginFragment extends Fragment implements View.OnClickListener {
    private EditText usernameView;
    private EditText passwordView;

    public static LoginFragment newInstance(int containerId) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putInt("container", containerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_v1p_login, container, false);
        usernameView = (EditText) view.findViewById(R.id.username);
        passwordView = (EditText) view.findViewById(R.id.password);
        view.findViewById(R.id.login).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        final String username = usernameView.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are part of it.
        final String password = passwordView.getText().toString();
        Analytics.login(getActivity(), new ResultCallback<UserProfile>() {
            @Override
            public void onResult(UserProfile result) {
                // Once detached, nothing happens, neither toast nor save, since getActivity would
                // be null.
                if (!isAdded()) {
                    return;
                }
                if (result == null || result.code != 0) {
                    // A null result shows the network error text; a server error shows the
                    // result's own toString.
                    DisplayUtil.showToast(getActivity(), result == null ? "网络错误" : result.toString());
                    return;
                }
                // Keeps the typed username and password together with the returned profile.
                AuthManager.getInstance(getActivity()).saveAccount(username, password, result);
                ShockwaveApplication.userId = result.getUid();
                // The cast requires the host to be a BaseActivity; any other activity throws
                // ClassCastException here.
                BaseActivity activity = (BaseActivity) getActivity();
                // The fragment is popped before the host is told of the login.
                activity.getSupportFragmentManager().popBackStack();
                activity.onHostLogin();
            }
        }, username, password);
    }
}
