/*
 * Lets the user edit nickname, sex and birthday, loaded from the JSON user info that UserUtils
 * stores. Submitting writes the values back along with the stored icon URL. It then posts a
 * UserChangedEvent on the default EventBus so subscribers can refresh, and closes the screen.
 */
package com.galdeza.goldenline.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.UserInfoBean;
import com.galdeza.goldenline.event.UserChangedEvent;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/** The user's profile: nickname, sex and birthday, saved with the login record. */
public class EditInfoActivity extends BaseActivity {
    /**
     * Kept as fields so the submit handler reads the text as edited.
     */
    private EditText nameEdit, sexEdit, birthEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Parsed once when the views are built. The icon URL from this copy is written back on
        // submit, so this screen leaves the icon as it was.
        final UserInfoBean user = GsonUtil.GsonToBean(UserUtils.getInfo(), UserInfoBean.class);
        nameEdit = (EditText) findViewById(R.id.et_name);
        sexEdit = (EditText) findViewById(R.id.et_sex);
        birthEdit = (EditText) findViewById(R.id.et_birth);
        nameEdit.setText(user.user_title);
        sexEdit.setText(user.sex);
        birthEdit.setText(user.birth);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or space-only nickname stops the save with a prompt; sex and birthday
                // may be left empty.
                if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                // All three values are trimmed, e.g. "  abc " is saved as "abc".
                UserUtils.setInfo(user.user_icon_url, nameEdit.getText().toString().trim(),
                        sexEdit.getText().toString().trim(), birthEdit.getText().toString().trim());
                // Posted after the save, so subscribers that reread the stored info get the new
                // values.
                EventBus.getDefault().post(new UserChangedEvent());
                finish();
            }
        });
    }
}
