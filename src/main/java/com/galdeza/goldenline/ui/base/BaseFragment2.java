/*
 * Inflates and binds the layout like the other fragment bases and unbinds in onDestroyView, but
 * runs no init hook after binding. It adds argument lookup and three user getters that return null
 * unless a subclass overrides them.
 */
package com.galdeza.goldenline.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：用 getLayoutResId 的布局创建并绑定视图，参数用 getStringArgument 读取。
 */
public abstract class BaseFragment2 extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** 参数中 key 对应的字符串，没有参数时为 null */
    protected String getStringArgument(String key) {
        Bundle args = getArguments();
        // getString also returns null for a missing key, so a caller gets null both with no
        // arguments and with an absent key.
        return args == null ? null : args.getString(key);
    }

    /**
     * Only forwards, so the result is the same as getStringArgument.
     */
    protected String getArgument(String key) {
        return getStringArgument(key);
    }

    /** 当前聊天用户的昵称、头像和 id，由子类提供 */
    protected String getUserName() {
        return null;
    }

    protected String getUserIcon() {
        return null;
    }

    protected String getUserId() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
