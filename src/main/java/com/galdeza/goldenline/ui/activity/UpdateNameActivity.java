/*
 * Lets the user change their nickname. After each edit, the save button is enabled only for 2 to
 * 15 characters. Saving shows a progress dialog and first sends the new name through
 * UserUtil.modifyUserInfo. When that succeeds, the name goes in a SyncUserRequestBean through
 * UserApi.syncUser, and the reply is stored through UserService before the screen closes. The
 * dialog opened in submitName is dismissed either by an error code from the first call or by
 * either outcome of the sync.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.SyncUserRequestBean;
import com.galdeza.goldenline.ui.base.ApiCallback;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.user.UserUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdateNameActivity extends BaseActivity {

    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.et_name)
    protected EditText et_name;
    @BindView(R.id.button_save)
    protected Button button_save;

    /**
     * Stays up across both network calls; it is checked for null before each dismiss.
     */
    private ProgressDialog progressDialog;
    private UserService userService;
    private String nickName;
    /**
     * Read once in initViews from the stored user and sent with the modifyUserInfo call.
     */
    private String uid;
    private boolean textWatcherAdded = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        initViews();
    }

    private void showProgressDialog() {
        // Created indeterminate and non-cancelable, then made cancelable by the back key, while
        // taps outside still leave it open.
        progressDialog = ProgressDialog.show(this, "正在修改...", "请稍候...", true, false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the foreground; without this flag each return would add
        // another watcher, and every edit would run updateSaveButton several times.
        if (textWatcherAdded) {
            return;
        }
        textWatcherAdded = true;
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButton(s);
            }
        });
    }

    /**
     * Example: 1 character disables save with the plain background, 2 to 15 characters enable it
     * with the usable background, and 16 or more disable it again.
     */
    private void updateSaveButton(Editable s) {
        if(s.length()>1 && s.length()<16){
            button_save.setEnabled(true);
            button_save.setBackgroundResource(R.drawable.button_save_big_canuse);
        }else{
            button_save.setEnabled(false);
            button_save.setBackgroundResource(R.drawable.button_save_big);
        }
    }

    private void initViews() {
        button_back.setOnClickListener(this);
        button_save.setOnClickListener(this);
        userService=new UserService(this);
        // Requires a stored user; the uid is cached here for submitName.
        uid=userService.getUser().getUid();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.button_save:
                nickName = et_name.getText().toString().toString();
                submitName();
                break;
        }
    }

    private void submitName() {
        showProgressDialog();
        // Sends the field's current text under the "nickName" key for the cached uid.
        UserUtil.modifyUserInfo(uid, "nickName", et_name.getText().toString(), new ApiCallback() {
            @Override
            protected void onResult(int retCode, String msg, Object bean) {
                // On a non-zero code the dialog closes here; on zero it stays up until syncUser's
                // callback closes it.
                if (retCode != 0 && progressDialog != null) progressDialog.dismiss();
            }

            @Override
            protected void onSuccess(int retCode, String msg, Object bean) {
                // The same text is then sent to syncUser, so that the server profile and the
                // locally stored user both carry the new name.
                saveNickName(et_name.getText().toString());
            }
        });
    }

    private void saveNickName(String nickName) {
        SyncUserRequestBean requestBean=new SyncUserRequestBean();
        requestBean.setNickName(nickName);
        syncUser(requestBean);
    }

    /**
     * The dialog is dismissed before the reply is inspected, so it closes on every outcome. An
     * errorCode of "0" saves the returned user and finishes; any other reply leaves the screen
     * open with the error toast so the user can retry.
     */
    public void syncUser(SyncUserRequestBean updateRequest) {
        updateRequest.setUid(userService.getUser().getUid());
        UserApi api=ServiceFactory.getService(UserApi.class);
        api.syncUser(updateRequest, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                if (progressDialog != null) progressDialog.dismiss();
                if(user!=null && "0".equals(user.getErrorCode())) {
                    userService.saveUser(user,"");
                    finish();
                }else{
                    ToastUtil.show(getString(R.string.login_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (progressDialog != null) progressDialog.dismiss();
                ToastUtil.show(getString(R.string.login_error));
            }
        });
    }
}
