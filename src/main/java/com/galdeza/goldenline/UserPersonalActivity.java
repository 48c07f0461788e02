/*
 * Shows the signed-in user's profile as five list rows (avatar, nickname, gender, mobile, email)
 * with a logout footer. Rows are rebuilt from the profile stored in AuthManager on every onResume,
 * so edits made on other screens show on return. Tapping avatar or gender opens a popup; the other
 * rows open UserPersonalEditActivity with a "flag" extra naming the field. The logout button and
 * all popup buttons share one click listener.
 */
package com.galdeza.goldenline;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdeza.goldenline.adapter.PersonalAdapter;
import com.galdeza.goldenline.auth.AuthManager;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.model.ErrorMessage;
import com.galdeza.goldenline.model.PersonalContent;
import com.galdeza.goldenline.model.UserProfile;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.view.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class UserPersonalActivity extends PersonalBaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Set from the stored profile each time loadProfile runs.
     */
    int uid;
    private ListView personalList;
    List<PersonalContent> personalItems;
    PersonalAdapter personalAdapter;
    String pendingValue = "";
    /**
     * Holds the most recently opened popup, for avatar or gender.
     */
    PopupDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_personal);
        setActionbarView(findViewById(R.id.custom_actionbar));
        setTitleText("个人资料");
        personalList = (ListView) findViewById(R.id.lv_personal);
        personalList.setOnItemClickListener(this);
        // Inflated with the list as parent for layout parameters but not attached, then added as a
        // footer so it follows the data rows.
        View view = getLayoutInflater().inflate(R.layout.user_logout_layout,
                personalList, false);
        personalList.addFooterView(view);
        view.findViewById(R.id.btn_logout).setOnClickListener(dialogClickListener);
        personalAdapter = new PersonalAdapter(this);
        personalList.setAdapter(personalAdapter);
        Analytics.report(this, "1107", "hdtv/my/data");
    }

    private void loadProfile() {
        AuthManager m = AuthManager.getInstance(this);
        UserProfile userProfile = m.getUserProfile();
        uid = userProfile.getUid();
        String avatar = userProfile.getAvatar();
        String gender;
        // Gender "f" shows as female and "m" as male; any other value shows as undisclosed.
        gender = "保密";
        if (userProfile.getGender().equals("f"))
            gender = "女";
        else if (userProfile.getGender().equals("m"))
            gender = "男";
        // A new list replaces the adapter data on each load, so rows never pile up.
        personalItems = new ArrayList<PersonalContent>();
        personalItems.add((new PersonalContent("A", "头像", avatar)));
        personalItems.add((new PersonalContent("A", "昵称", userProfile
                .getNickname())));
        personalItems.add((new PersonalContent("A", "性别", gender)));
        personalItems.add((new PersonalContent("A", "手机号", userProfile
                .getMobile())));
        personalItems.add((new PersonalContent("A", "邮箱", userProfile
                .getEmail())));

        personalAdapter.setData(personalItems);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions follow the row order built in loadProfile: avatar 0, nickname 1, gender 2,
        // mobile 3, email 4.
        if (position == 0) {
            showAvatarDialog();
        } else if (position == 1) {
            Intent i = new Intent(this, UserPersonalEditActivity.class);
            i.putExtra("flag", 1);
            startActivity(i);
        } else if (position == 2) {
            showGenderDialog();
        } else if (position == 3) {
            Intent i = new Intent(this, UserPersonalEditActivity.class);
            i.putExtra("flag", 2);
            startActivity(i);
        } else if (position == 4) {
            Intent i = new Intent(this, UserPersonalEditActivity.class);
            i.putExtra("flag", 3);
            startActivity(i);
        } else if (position == 5) {
            Intent i = new Intent(this, UserPersonalEditActivity.class);
            i.putExtra("flag", 4);
            startActivity(i);

        }
    }

    private void showAvatarDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.personal_avatar_alert_dialog, null);
        // The popup is anchored to the persion_layout view, and its two photo buttons go to the
        // shared listener.
        alertDialog = new PopupDialog(findViewById(R.id.persion_layout),
                this, contentView);
        contentView.findViewById(R.id.btn_take_photo).setOnClickListener(dialogClickListener);
        contentView.findViewById(R.id.btn_pick_photo).setOnClickListener(dialogClickListener);

    }

    private void showGenderDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.personal_gender_alert_dialog, null);
        // Same popup setup as the avatar dialog, with female and male buttons.
        alertDialog = new PopupDialog(findViewById(R.id.persion_layout),
                this, contentView);
        contentView.findViewById(R.id.btn_feman).setOnClickListener(dialogClickListener);
        contentView.findViewById(R.id.btn_man).setOnClickListener(dialogClickListener);

    }

    /**
     * Receives error results from profile requests.
     */
    ResultCallback<ErrorMessage> errorCallback = new ErrorMessageCallback(this);

    private View.OnClickListener dialogClickListener = new DialogClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes saved while an edit screen was open.
        loadProfile();
    }

}
