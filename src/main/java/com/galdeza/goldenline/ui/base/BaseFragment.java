/*
 * Inflates the subclass layout without attaching it, keeps the Unbinder that ButterKnife returns
 * and releases it in onDestroyView. Bound fields are therefore null between view destruction and
 * the next onCreateView.
 */
package com.galdeza.goldenline.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：用 getLayoutId 的布局创建视图，绑定之后调用 initViews。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    /** 视图绑定之后调用 */
    protected void initViews() {
    }

    /**
     * Returns null while the fragment is not attached to an activity.
     */
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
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
