/*
 * Shows and edits the signed-in user's profile. onResume reloads the user from a UserSession each
 * time, so changes made on the screens this one opens appear on return. Row clicks route through
 * onClick to those screens, or, for the avatar and background, to a photo popup. The picture type
 * chosen there stays in a field until onActivityResult starts an AvatarUploadTask. exit_account
 * logs the session out and closes the screen.
 */
package com.galdeza.goldenline.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.AvatarPopupWindow;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.PathUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Set by takePhoto to the file the camera writes into; an empty value means no storage path
     * was available.
     */
    String photoPath = "";
    /**
     * "" for an avatar change and "backgroundPrice" for a background change; passed to
     * AvatarUploadTask when the picked or captured image returns.
     */
    String pictureType;

    @Bind(R.id.btn_go_back)
    ImageView mBack;

    @Bind(R.id.toolbar_title)
    TextView mTitle;

    @Bind(R.id.btn_go_search)
    ImageView mSearch;

    @Bind(R.id.userHead)
    SimpleDraweeView userHead;

    @Bind(R.id.userBackground)
    SimpleDraweeView userBack;

    @Bind(R.id.userName)
    TextView userName;

    @Bind(R.id.userAddress)
    TextView userAddress;

    @Bind(R.id.ll_Invite_friends)
    LinearLayout ll_Invite_friends;

    @Bind(R.id.ll_Modify_head)
    LinearLayout ll_Modify_head;

    @Bind(R.id.ll_Nickname)
    LinearLayout ll_Nickname;

    @Bind(R.id.ll_Phone_num)
    LinearLayout ll_Phone_num;

    @Bind(R.id.ll_QrCode)
    LinearLayout ll_QrCode;

    @Bind(R.id.ll_exit)
    LinearLayout mExit;

    User currentUser;
    UserSession sessionManager;
    private ProgressDialog progressDialog;

    /**
     * The popup is given this listener rather than the activity, so its item taps are handled
     * apart from onClick.
     */
    private View.OnClickListener itemClickListener = new PersonalInfoClickListener(this);

    private void openActivity(Class clazz){
        Intent i = new Intent(this, clazz);
        startActivity(i);
    }
    /**
     * Must run after the views are bound; all six views here send clicks to onClick, while the
     * back button is registered in onCreateOptionsMenu.
     */
    private void bindClickListeners(){
        ll_Invite_friends.setOnClickListener(this);
        ll_Modify_head.setOnClickListener(this);
        ll_Nickname.setOnClickListener(this);
        ll_Phone_num.setOnClickListener(this);
        userBack.setOnClickListener(this);
        ll_QrCode.setOnClickListener(this);
    }

    public void showPhotoPopup(View view,String type){
        AvatarPopupWindow avatarPopupWindow = new AvatarPopupWindow(this, itemClickListener,type);
        avatarPopupWindow.showAtLocation(findViewById(R.id.main),Gravity.CENTER,0,0);
    }

    /**
     * Marks the session logged out through a fresh UserSession, then finishes.
     */
    @OnClick(R.id.btn_exit)
    void exit_account(){
        UserSession session = new UserSession(this);
        session.setLoggedIn(false);
        finish();
    }

    void takePhoto() {
        photoPath = PathUtil.getPhotoPath(this);

        // With no usable path the camera is not launched, and a toast reports the missing SD card
        // instead.
        if (!TextUtils.isEmpty(photoPath)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            // 4098 marks a camera result in onActivityResult; 4097, used by pickImage, marks a
            // gallery pick.
            startActivityForResult(intent, 4098);
            return;
        }
        ToastUtil.show(this, "未插入SD卡");

    }

    void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 4097);
    }

    /**
     * The dialog is created once and reused, and show is skipped while it is visible, so repeated
     * calls open one dialog.
     */
    public void showProgress() {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在提交数据，请稍等！");
        }
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    /**
     * Does nothing if showProgress was never called or the dialog is already closed.
     */
    public void hideProgress() {
        if(progressDialog != null && progressDialog .isShowing()){
            progressDialog .dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.debug("picture-------result---------typeP---"+pictureType);
        // Cancelled or failed results start no upload.
        if(resultCode == RESULT_OK){
            Uri uri;
            switch (requestCode) {
                // picked from gallery
                case 4097 :
                    // A gallery pick reports its image as data's URI; the camera case passes none,
                    // since its image was sent to photoPath through EXTRA_OUTPUT.
                    uri = data.getData();
                    (new AvatarUploadTask(this, true, uri, pictureType)).execute();
                    break;
                // taken with camera
                case 4098 :
                            (new AvatarUploadTask(this, false, null,pictureType)).execute();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {

            case R.id.ll_Invite_friends:
                openActivity(MyFriends.class);
                break;
            case R.id.ll_Modify_head:
                // The type is set before the popup opens so the later result carries the right
                // target, for example "backgroundPrice" after tapping the background.
                pictureType = "";
                showPhotoPopup(view,"头像修改");
                break;
            case R.id.ll_Nickname:
                openActivity(ModifyNickNameActivity.class);
                break;
            case R.id.ll_Phone_num:
                openActivity(ModifyPhoneActivity.class);
                break;
            case R.id.userBackground:
                pictureType = "backgroundPrice";
                showPhotoPopup(view,"背景修改");
                break;
            case R.id.ll_QrCode:
                openActivity(QrCodeActivity.class);
                break;
            case R.id.btn_go_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);

        bindClickListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setToolbarTitle("个人信息");
        mSearch.setImageResource(R.drawable.searchimage);
        mSearch.setVisibility(View.GONE);

        return super.onCreateOptionsMenu(menu);
    }


@Override
public void onResume() {
    super.onResume();

    sessionManager = new UserSession(this);
    currentUser = sessionManager.getUser();
    // Each field is applied only when non-empty, so an empty nickname leaves the layout's text in
    // place; the signature string is loaded as the background image URI.
    if(!TextUtils.isEmpty(currentUser.getAvatar())) {
        userHead.setImageURI(Uri.parse(currentUser.getAvatar()));
    }
    if(!TextUtils.isEmpty(currentUser.getNickname())){
        userName.setText(currentUser.getNickname());
    }

    if (!TextUtils.isEmpty(currentUser.getAddress())) {
        userAddress.setText(currentUser.getAddress());
    }
    if (!TextUtils.isEmpty(currentUser.getSignature())) {
        userBack.setImageURI(Uri.parse(currentUser.getSignature()));
    }
}
}
