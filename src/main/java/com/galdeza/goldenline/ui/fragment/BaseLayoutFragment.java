package com.galdeza.goldenline.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment of a main tab with its own top bar. The layout comes from getLayoutResId, its views are
 * bound, then initViews runs. The top bar views are hidden while the screen is in landscape, where
 * a child page plays video full screen.
 */
public abstract class BaseLayoutFragment extends Fragment implements View.OnClickListener {

    protected abstract int getLayoutResId();

    /**
     * Views to hide in landscape.
     */
    protected abstract View[] getTopBarViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        refreshView();
    }

    protected void initViews() {
    }

    /**
     * Shows the top bar in portrait and hides it in landscape.
     */
    protected void refreshView() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        for (View view : getTopBarViews()) {
            view.setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshView();
    }

    @Override
    public void onClick(View v) {
    }
}
