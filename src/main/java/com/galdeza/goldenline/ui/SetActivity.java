/*
 * Settings screen with five checkboxes and two clickable rows. onCreate sets the layout and wires
 * the rows. onCreateOptionsMenu shows and wires the back image and sets the title. onClick sends
 * the back image to finish, the clear row to a short toast and the about row to AboutActivity.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.cb_DownLoad_Vedio)
    CheckBox cb_DownLoad_Vedio;
    @Bind(R.id.cb_DownLoad_Picture)
    CheckBox cb_DownLoad_Picture;
    @Bind(R.id.cb_Jump)
    CheckBox cb_Jump;
    @Bind(R.id.cb_AutoPlay)
    CheckBox cb_AutoPlay;
    @Bind(R.id.cb_wifi_AutoPlay)
    CheckBox cb_wifi_AutoPlay;
    @Bind(R.id.ll_Clear)
    LinearLayout ll_Clear;
    @Bind(R.id.ll_About)
    LinearLayout ll_About;
    @Bind(R.id.img_select)
    ImageView mBack;
    @Bind(R.id.img_search)
    ImageView mSearch;
    @Bind(R.id.tv_title)
    TextView mTitle;

    /**
     * Starts the given class with an explicit intent and no extras. This screen is not finished,
     * so it stays on the back stack.
     */
    private void openActivity(Class<?> pClass){
        startActivity(new Intent(this,pClass));
    }

    /**
     * Only the two rows get listeners here. The checkboxes get none in this class, and the back
     * image is wired later in onCreateOptionsMenu.
     */
    private void setClickListeners(){
        ll_Clear.setOnClickListener(this);
        ll_About.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.set_activity);//setContentView(int layoutResID)方法通知Activity去加载指定的布局
        setClickListeners();
    }
    //加载菜单

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setTitleText("设置");
        // INVISIBLE hides the search icon but keeps its space in the title bar.
        mSearch.setVisibility(View.INVISIBLE);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_select:
                finish();
                break;
            case R.id.ll_Clear:
                Toast.makeText(SetActivity.this,"清空成功",0).show();
                break;
            case R.id.ll_About:
                openActivity(AboutActivity.class);
                break;
        }
    }
}
