/*
 * Runs the gold recharge screen. A grid offers fixed amounts plus a custom-amount entry, and the
 * amount field is kept from opening the system keyboard. The pay button sends either the typed
 * amount or pendingAmount to PaymentHelper for the logged-in user, while users who are not logged
 * in get a toast and go to LoginActivity. onCreate reads the login state and creates the API
 * service before calling setupView, and onResume repeats setupView, so the grid and balance are
 * set up again each time the screen returns.
 */
package com.galdeza.goldenline.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.pay.GoldBalance;
import com.galdeza.goldenline.pay.PaymentHelper;
import com.galdeza.goldenline.ui.adapter.AmountAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserSession;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */
public class ChongZhiActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.text_title)
    TextView toolbar_title;
    @Bind(R.id.btn_back)
    ImageButton btn_go_back;
    @Bind(R.id.movie_icon)
    ImageView movie_icon;
    @Bind(R.id.tv_myGlod)
    TextView tv_myGlod;
    @Bind(R.id.pay_momey)
    ImageView pay_momey;
    @Bind(R.id.etMoney)
    EditText etMoney;
    @Bind(R.id.keypadgridview)
    GridView mGridView;
    /**
     * Created in onCreate before setupView passes it to GoldBalance. It is null before that point.
     */
    private ApiService goldenApi;
    List<String> amountList;
    AmountAdapter amountAdapter;
    boolean amountFieldFocused = false;
    /**
     * Only onClick reads and clears it here. It is paid only when the amount field is empty.
     */
    String pendingAmount;
    private UserSession userSession;
    /**
     * Read once in onCreate and never re-read, so setupView and onClick always see the login state
     * from creation.
     */
    private boolean loggedIn;

    // 显示或隐藏软键盘
    private void toggleSoftKeyboard(boolean visible) {
        etMoney.setFocusable(visible);
        etMoney.setFocusableInTouchMode(visible);
        etMoney.requestFocus();
        if(visible){
            InputMethodManager imm = (InputMethodManager) etMoney.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etMoney, 0);
        }else{
            InputMethodManager imm = (InputMethodManager) etMoney.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etMoney.getWindowToken(), 0);
        }
    }

    /**
     * Runs from onCreate and again from onResume. The amount list is rebuilt on every call, but
     * the adapter is constructed only on the first call, with the list built at that time.
     */
    private void setupView() {
        // 设置金币的数量
        buildAmountList();
        if (amountAdapter == null) {
            amountAdapter = new AmountAdapter(this, amountList);
        }

        mGridView.setAdapter(amountAdapter);

        // 设置个人账户的金币余额
        if (loggedIn) {
            // The balance is looked up only for a logged-in user. Otherwise the text view keeps
            // its layout text.
            String balance = GoldBalance.getBalance(goldenApi, userSession.getUser().getUid());
            tv_myGlod.setText(balance);
        }

        // 金币事件点击监听
        mGridView.setOnItemClickListener(new AmountItemClickListener(this));

        pay_momey.setOnClickListener(this);

        // On API level 10 and below, TYPE_NULL stops the field from raising a keyboard. Newer
        // levels keep the input type and instead rely on the always-hidden window state plus the
        // reflective call.
        if (Build.VERSION.SDK_INT <= 10) {
            etMoney.setInputType(InputType.TYPE_NULL);
        } else {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            // 通过反射禁止输入框获取焦点时弹出系统键盘
            try {
                // getMethod finds only public methods. If the method is absent on a device, the
                // exception is printed and the field keeps its default keyboard behaviour.
                Method method = EditText.class.getMethod(
                        "setSoftInputShownOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(etMoney, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Yields six entries in grid order: 10, 50, 100, 500, 1000, then a custom-amount label. Since
     * i only runs from 0 to 5, the default branch is never reached and no null is added.
     */
    private void buildAmountList() {
        amountList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            String key = null;
            switch (i) {
                case 0:
                    key = "10";
                    break;
                case 1:
                    key = "50";
                    break;
                case 2:
                    key = "100";
                    break;
                case 3:
                    key = "500";
                    break;
                case 4:
                    key = "1000";
                    break;
                case 5:
                    key = "其他金额";
                    break;
                default:
                    break;
            }
            amountList.add(key);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_momey:  // 支付
                if (loggedIn) {
                    // The field text is checked before pendingAmount. If both are set,
                    // only the typed amount is paid.
                    if (!TextUtils.isEmpty(etMoney.getText().toString())) {
                        PaymentHelper.pay(this, this, userSession.getUser().getUid(), etMoney.getText().toString());
                    } else if (!TextUtils.isEmpty(pendingAmount)) {
                        PaymentHelper.pay(this, this, userSession.getUser().getUid(), pendingAmount);
                    }
                    // Cleared after every logged-in tap, even when nothing was paid. For example,
                    // with 200 typed and pendingAmount 50, 200 is paid and the 50 is discarded.
                    pendingAmount = null;
                } else {
                    Toast.makeText(this, "支付失败！请确认已登录！", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            // btn_go_back registers this listener in onCreateOptionsMenu, and pay_momey registers
            // it in setupView.
            case R.id.btn_back:  // 返回
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        // Read before setupView, so the balance lookup knows whether to run.
        userSession = new UserSession(this);
        loggedIn = userSession.isLoggedIn();
        goldenApi=ServiceFactory.create("http://app.video.example:8080/goldenline-portal-clt", ApiService.class);
        setupView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 标题
        toolbar_title.setText("充值");
        btn_go_back.setVisibility(View.VISIBLE);
        btn_go_back.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also follows onCreate on first start, so setupView runs twice then.
        setupView();
    }
}
