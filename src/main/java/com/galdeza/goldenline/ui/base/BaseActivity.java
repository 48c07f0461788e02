/*
 * Ties the accelerometer sensor to the activity lifecycle: it is created in onCreate, started in
 * onResume and stopped in onPause. It also keeps one lazily made progress dialog that onDestroy
 * dismisses. Binding runs only through setContentView(int), since the other setContentView
 * overloads are not overridden.
 */
package com.galdeza.goldenline.ui.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.widget.CNAccelerometerSensor;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 所有页面的基类：setContentView 之后绑定视图并调用 initView；提供进度对话框、透明状态栏和重力感应。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Nullable
    @BindView(R.id.toobar)
    protected View toobar;

    /** 在 super.onCreate 之前置为 false 可保留不透明的状态栏 */
    protected boolean canTransStatusbar = true;
    protected CNAccelerometerSensor cnAccelerometerSensor;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent flag is added only from KitKat (API 19) on; older versions keep the
        // normal status bar whatever canTransStatusbar says.
        if (canTransStatusbar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        cnAccelerometerSensor = new CNAccelerometerSensor(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs before initView, so initView can use the bound fields. toobar stays null
        // when the layout has no R.id.toobar.
        ButterKnife.bind(this);
        initView();
    }

    /** 视图绑定之后调用 */
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        cnAccelerometerSensor.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        cnAccelerometerSensor.stop();
    }

    @Override
    public void onClick(View v) {
    }

    public void showProgressDialog(String title, String message) {
        // The dialog is made on first use and then reused, so later calls only change title and
        // message. The back key can cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps a showing dialog from outliving the activity's window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
