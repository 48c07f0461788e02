/*
 * Shows the signed-in user's avatar, nickname, phone, location and gender, and lets each be
 * changed. Nickname and phone open other screens. Avatar uses a camera or gallery popup, then a
 * background task that saves the image and uploads it. Location uses two wheels and gender uses a
 * wheel in a dialog. Each change first goes through UserUtil, whose callback builds a
 * SyncUserRequestBean carrying one field plus the uid and posts it to UserApi.syncUser. A
 * successful sync saves the returned User and closes the screen. onResume reloads the user every
 * time, so edits made on other screens show on return.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.application.GoldenLineApplication;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.mine.SyncUserRequestBean;
import com.galdeza.goldenline.ui.base.ApiCallback;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.CropCircleTransformation;
import com.galdeza.goldenline.ui.widget.PhotoPickPopup;
import com.galdeza.goldenline.ui.widget.WheelView;
import com.galdeza.goldenline.util.ImageFileUtil;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastHelper;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.user.UserUtil;
import com.galdeza.libs.user.model.UserData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 改善个人信息
 */
public class ImprovePersonInfoActivity extends BaseActivity {

    @BindView(R.id.button_back)
    protected ImageButton button_back;
    @BindView(R.id.ima_headshow)
    protected ImageView ima_headshow;
    @BindView(R.id.relative_addhead)
    protected RelativeLayout relative_addhead;

    @BindView(R.id.tv_info_name)
    protected TextView tv_info_name;
    @BindView(R.id.relative_nickname)
    protected RelativeLayout relative_nickname;

    @BindView(R.id.tv_info_phone)
    protected TextView tv_info_phone;
    @BindView(R.id.relative_info_phone)
    protected RelativeLayout relative_info_phone;

    @BindView(R.id.tv_info_place)
    protected TextView tv_info_place;
    @BindView(R.id.relative_info_place)
    protected RelativeLayout relative_info_place;

    @BindView(R.id.tv_info_six)
    protected TextView tv_info_six;
    @BindView(R.id.relative_info_six)
    protected RelativeLayout relative_info_six;

    @BindView(R.id.parent_ll)
    protected LinearLayout parent_ll;

    @BindView(R.id.choose)
    LinearLayout mChoose;
    /**
     * Container of the province and city wheels: the location row shows it and the gender row
     * hides it.
     */
    @BindView(R.id.choose_layout)
    RelativeLayout mChooseLayout;
    @BindView(R.id.choose_ok)
    Button mChooseOk;
    @BindView(R.id.provinces)
    WheelView provinces;
    @BindView(R.id.city)
    WheelView city;
    /**
     * A new wheel is inflated on each tap of the gender row, and both saveGender and the dialog's
     * OK button read its current item.
     */
    private WheelView genderWheel;

    /**
     * Reloaded from UserService in every onResume.
     */
    private User user;
    /**
     * Replaced on every showPopup, and popupClickListener dismisses the current one after handling
     * a tap.
     */
    private PhotoPickPopup popupWindow;
    /**
     * The order is a rule: saveGender maps index 0 to "m", index 1 to "f" and anything else to
     * "n", and the labels must match the text onResume writes to tv_info_six.
     */
    private String[] genderOptions = new String[]{"男", "女", "保密"};
    private String modifyInfoTag = "TAG_MODIFY_USER_INFO";
    private String selectedGender;
    /**
     * Only the most recent dialog is held, and dismissProgressDialog acts on that one.
     */
    private ProgressDialog progressDialog;
    private UserService userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        initViews();
    }

    private void showProgressDialog(){
        LogUtil.info("执行等待ing===========");
        // Indeterminate and created as not cancelable, but the next line makes the back key able
        // to cancel it while outside touches still cannot.
        progressDialog = ProgressDialog.show(this, "正在修改...", "请稍候...",true,false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The activity is the listener for every row, so all taps reach onClick. userService is
     * created here, which onCreate does before onResume reads it.
     */
    private void initViews() {
        relative_addhead.setOnClickListener(this);
        relative_nickname.setOnClickListener(this);
        relative_info_phone.setOnClickListener(this);
        relative_info_place.setOnClickListener(this);
        relative_info_six.setOnClickListener(this);
        button_back.setOnClickListener(this);
        mChooseOk.setOnClickListener(this);
        userService = new UserService(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        user = userService.getUser();
        // Views are filled only for the default account; otherwise they keep their layout text.
        if(userService.isDefaultAccount()) {
            Glide.with(this).load(user.getAvatar())
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(ima_headshow);

            // Null or empty values show as "----".
            tv_info_name.setText(TextUtils.isEmpty(user.getNickname()) ? "----" : user.getNickname());
            tv_info_phone.setText(TextUtils.isEmpty(user.getMobile()) ? "----" : user.getMobile());
            tv_info_place.setText(TextUtils.isEmpty(user.getAddress()) ? "----" : user.getAddress());

            // Stored gender "1" shows 男 and "2" shows 女; any other value, null included, shows 保密.
            if (TextUtils.equals(user.getGender(), "1")) {
                tv_info_six.setText("男");
            }else if(TextUtils.equals(user.getGender(),"2")){
                tv_info_six.setText("女");
            }else{
                tv_info_six.setText("保密");
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_back://fanhui
                finish();
                break;

            case R.id.relative_addhead://头像
                // Cleared before each avatar pick; its value is handed to AvatarUploadTask.
                avatarPath = "";
                showPopup(v, "头像修改");
                break;

            case R.id.relative_nickname://昵称
                LogUtil.info("昵称");
                UpdateNameActivity.start(this);
                break;

            case R.id.relative_info_phone://手机
                UpdatePhoneActivity.start(this,"修改手机号");
                break;

            case R.id.relative_info_place://地点
                mChooseLayout.setVisibility(View.VISIBLE);
                // Rebuilds both wheels on each open, so the picker starts again at the first
                // province and its first city.
                initProvinceData();
                break;

            case R.id.relative_info_six://性别
                // Hides the location picker so it is not left open behind the gender dialog.
                mChooseLayout.setVisibility(View.GONE);
                View contentView = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                genderWheel = (WheelView) contentView.findViewById(R.id.wheel_view_wv);
                genderWheel.setOffset(1);
                genderWheel.setItems(Arrays.asList(genderOptions));
                genderWheel.setSeletion(0);
                // The listener does nothing: the choice is read from the wheel only when OK is
                // pressed.
                genderWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                    }
                });
                new AlertDialog.Builder(this).setTitle("选择性别")
                        .setView(contentView)
                        .setPositiveButton("确定", new AlertDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Must run before setText, because saveGender compares the wheel
                                // item with the label's current text; in the other order every
                                // choice would count as 未做修改.
                                saveGender();
                                tv_info_six.setText(genderWheel.getSeletedItem());
                            }
                        }).setNegativeButton("取消", null).show();
                break;

            case R.id.choose_ok:
                // Each of the four municipalities is sent as its own name. Any other province P
                // with city C is sent as "P-C".
                location = null;
                if ("北京".equals(selectedProvince)) {
                    location = "北京";
                } else if ("天津".equals(selectedProvince)) {
                    location = "天津";
                } else if ("上海".equals(selectedProvince)) {
                    location = "上海";
                } else if ("重庆".equals(selectedProvince)) {
                    location = "重庆";
                } else {
                    location = selectedProvince + "-" + selectedCity;
                }
                // The dialog stays up until syncUser gets an answer.
                showProgressDialog();
                updateLocation(location);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing but toast when the picked label equals the shown one. Otherwise it sends "m",
     * "f" or "n" under the uid saved in the "myUid" preferences, which is "" when none is stored.
     */
    private void saveGender() {
        selectedGender = genderWheel.getSeletedItem();
        String mInfoSexText = String.valueOf(tv_info_six.getText());
        if (selectedGender.equals(mInfoSexText)) {
            ToastUtil.show("未做修改");
        } else {
            String gender;
            if (selectedGender.equals(genderOptions[0])) {
                gender = "m";
            } else if (selectedGender.equals(genderOptions[1])) {
                gender = "f";
            } else {
                gender = "n";
            }

            SharedPreferences sharedPreferences= getSharedPreferences("myUid", MODE_PRIVATE);
            String userId=sharedPreferences.getString("uid", "");
            sharedPreferences.getString("hUid", "");

            // The callback ignores code and always goes on to syncGender.
            UserUtil.modifyUserInfo(userId, "gender", gender, new ApiCallback() {
                @Override
                protected void onResult(int code, String message, Object data) {
                    syncGender(gender);
                }
            });
        }
    }

    /**
     * Defaults used until initProvinceData first runs.
     */
    private String selectedProvince = "北京";
    private String selectedCity = "北京";
    List<String> cities = new ArrayList<String>();
    /**
     * Position i holds the cities of the province at wheel index i + 1, so these 32 lists must
     * follow the order of R.array.shengfen.
     */
    private List<List<String>> cityLists = new ArrayList<List<String>>();

    /**
     * 加载省份
     */
    private void initProvinceData() {
        // Cleared first so reopening the picker does not append a second set of 32 lists.
        cityLists.clear();

        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.beijing))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.tianjin))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.shanghai))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.chongqing))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.henan))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hebei))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.yunnan))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.liaoning))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.heilongjiang))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hunan))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.anhui))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.shandong))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.xinjiang))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.jiangsu))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.zhejiang))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.jiangxi))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hubei))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guangxi))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.gansu))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.shanxi))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.neimenggu))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.shanxi2))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.jilin))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.fujian))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guizhou))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guangdong))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.qinghai))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.xizang))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.sichuan))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.ningxia))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.hainan))));
        cityLists.add(new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.taiwan))));

        cities = cityLists.get(0);

        provinces.setOffset(1);
        String[] shengfen = getResources().getStringArray(R.array.shengfen);
        // Sets the first province right away, so OK sends a valid pair even when the wheel is
        // never moved.
        selectedProvince = shengfen[0];
        LogUtil.debug("choose------shenggen---size--" + shengfen.length + "---city--size-" + cityLists.size());
        provinces.setItems(Arrays.asList(shengfen));
        provinces.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                selectedProvince = null;
                selectedProvince = item;
                // The index is shifted by one before reading cityLists. For example, index 1 reads
                // position 0, the beijing list.
                cities = cityLists.get(selectedIndex - 1);
                // Rebuilding the city wheel also resets selectedCity to the new province's first
                // city.
                initCityData();
                LogUtil.debug("choose-------selectedIndex---" + selectedIndex);
                LogUtil.debug("choose---shengfen---str-----" + item + "---int---" + selectedIndex + "---mCity---size----" + cities.size());
            }
        });

        initCityData();
    }

    /**
     * Fills the city wheel from cities and tracks the chosen city. selectedCity is nulled first
     * and, unless the wheel's listener has set it in the meantime, falls back to the first city.
     * An empty city array would make cities.get(0) throw.
     */
    private void initCityData() {
        selectedCity = null;
        city.setOffset(2);
        city.setItems(cities);
        city.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                selectedCity = item;
            }
        });
        if (selectedCity == null) {
            selectedCity = cities.get(0);
        }
        LogUtil.debug("choose----------mCity-----" + selectedCity);
    }

    /**
     * The last location value built by the OK handler.
     */
    private String location;

    private void updateLocation(final String location) {
        // Uses the uid from UserService, unlike the gender and avatar paths, which read it from
        // preferences. The callback ignores code and always calls syncLocation.
        UserUtil.modifyUserInfo(userService.getUser().getUid(), "location", location, new ApiCallback() {
            @Override
            protected void onResult(int code, String message, Object data) {
                syncLocation(location);

            }
        });
    }

    /**
     * Starts the chosen picker, then dismisses the popup.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_pick_photo:
                    pickPhoto();
                    popupWindow.dismiss();
                    break;
                case R.id.ll_take_photo:
                    takePhoto();
                    popupWindow.dismiss();
                    break;
            }

        }
    };

    public void showPopup(View v, String title) {
        popupWindow = new PhotoPickPopup(ImprovePersonInfoActivity.this, popupClickListener, title);
        // Centered over the root layout, with no offset.
        popupWindow.showAtLocation((View) findViewById(R.id.parent_ll),
                Gravity.CENTER, 0, 0);
    }

    private SharedPreferences prefs;
    private String userId;
    private String hostUserId;
    private String avatarPath;
    private String cameraImagePath = "";

    void takePhoto() {
        // Kept in a field because the camera result carries no data, and AvatarUploadTask reads
        // this path for request 4098. An empty path means no camera launch, only the 未插入SD卡 toast.
        cameraImagePath = ImageFileUtil.getCameraImagePath(this);
        if (!TextUtils.isEmpty(cameraImagePath)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(cameraImagePath)));
            startActivityForResult(intent, 4098);
        } else {
            ToastHelper.show(this, "未插入SD卡");
        }
    }

    void pickPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        // Request 4097 is the gallery and 4098 is the camera; onActivityResult switches on these
        // codes.
        startActivityForResult(intent, 4097);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, and no progress dialog is shown for them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4097:
                    // A gallery pick returns its image as a content Uri in the result intent.
                    final Uri imageUri = data.getData();
                    new AvatarUploadTask(true, imageUri, avatarPath).execute();
                    break;
                case 4098:
                    new AvatarUploadTask(false, null, avatarPath).execute();
                    break;
            }
        }
    }

    /**
     * The constructor runs on the caller's UI thread and shows the progress dialog. doInBackground
     * copies the picked image into a file, onPostExecute uploads that file, and
     * AvatarUploadCallback stores the new face URL and syncs it.
     */
    public class AvatarUploadTask extends AsyncTask<Object, Void, String> {
        private boolean fromGallery;
        private Uri imageUri;
        private String filePath;

        public AvatarUploadTask(boolean fromGallery, Uri imageUri, String filePath) {
            this.fromGallery = fromGallery;
            this.imageUri = imageUri;
            this.filePath = filePath;
            showProgressDialog();
        }

        @Override
        protected String doInBackground(Object... params) {
            // Stays "" when saving fails, which sends onPostExecute to its error branch.
            String filePath = "";
            try {
                if (fromGallery) {
                    filePath = ImageFileUtil.saveImageFromUri(ImprovePersonInfoActivity.this, imageUri);
                } else {
                    filePath = ImageFileUtil.saveImageFromPath(ImprovePersonInfoActivity.this, cameraImagePath);
                }
            } catch (IOException e) {
                // doInBackground runs off the main thread, so dialog and toast calls are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastHelper.show(ImprovePersonInfoActivity.this, "对不起,无法找到此图片!");
                    }
                });

            }

            return filePath;
        }

        @Override
        protected void onPostExecute(String fileName) {
            if (!TextUtils.isEmpty(fileName)) {
                // Reads the uid and hUid into activity fields before the upload.
                prefs = getSharedPreferences("myUid", MODE_PRIVATE);
                userId = prefs.getString("uid", "");
                hostUserId = prefs.getString("hUid", "");

                File f = new File(fileName);
                UserUtil.uploadFace(userId, GoldenLineApplication.appId, f, new AvatarUploadCallback());
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        ToastHelper.show(ImprovePersonInfoActivity.this, "对不起,无法找到此图片!");
                    }
                });
            }
        }

        class AvatarUploadCallback extends ApiCallback {

            @Override
            protected void onResult(int code, String message, Object data) {
                // Only code 0 with non-null UserData and an inner data object saves and syncs. The
                // URL is stored locally before syncing, so it is kept even if the sync fails.
                if (code == 0) {
                    if (data != null) {
                        UserData userData = (UserData) data;
                        if (userData.getData() != null) {
                            userService.saveAvatar(userData.getData().getFaceUrl());
                            syncFaceUrl(userData.getData().getFaceUrl());
                        }
                    }
                } else {
                    // The dialog is closed here because this path never reaches syncUser.
                    dismissProgressDialog();
                    ToastHelper.show(ImprovePersonInfoActivity.this, "修改头像失败!");
                }
            }
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so several paths can call it.
     */
    public void dismissProgressDialog(){
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void syncGender(String gender) {
        // "m" becomes 0 and "f" becomes 1; "n", null or anything else stays 2.
        int genderValue = 2;
        if (gender != null) {
            if (gender.equals("m")) {
                genderValue = 0;
            } else if (gender.equals("f")) {
                genderValue = 1;
            }
        }

        // Only gender is set; syncUser adds the uid.
        SyncUserRequestBean syncUserRequestBean = new SyncUserRequestBean();
        syncUserRequestBean.setGender(genderValue);
        syncUser(syncUserRequestBean);
    }

    private void syncLocation(String location) {
        SyncUserRequestBean syncUserRequestBean = new SyncUserRequestBean();
        syncUserRequestBean.setLocation(location);
        syncUser(syncUserRequestBean);
    }

    private void syncFaceUrl(String faceUrl) {
        SyncUserRequestBean syncUserRequestBean = new SyncUserRequestBean();
        syncUserRequestBean.setFaceUrl(faceUrl);
        syncUser(syncUserRequestBean);
    }

    /**
     * Adds the current uid to the bean and posts it. A reply with errorCode "0" saves the returned
     * User and closes the screen. Any other reply or a network failure shows login_error and
     * leaves the screen open.
     */
    public void syncUser(SyncUserRequestBean _syncUserRequestBean) {
        _syncUserRequestBean.setUid(userService.getUser().getUid());

        ServiceFactory.create(UserApi.class).syncUser(_syncUserRequestBean, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                dismissProgressDialog();
                if(user != null && "0".equals(user.getErrorCode())){
                    userService.saveUser(user,"");
                    finish();
                }else{
                    ToastUtil.show(getString(R.string.login_error));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ToastUtil.show(getString(R.string.login_error));
                dismissProgressDialog();
            }
        });
    }
}
