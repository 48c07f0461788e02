/*
 * Screen for inviting friends, with a toolbar back button and a share choice made of three radio
 * buttons. onCreate inflates the layout and registers this activity as click listener on the radio
 * buttons. onCreateOptionsMenu sets the toolbar title, shows the back button and hides the search
 * icon. onClick acts only on the back button, which finishes the activity.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity;

public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.toolbar_ib_back)
    ImageView mBack;
    @Bind(R.id.toolbar_tv_title)
    TextView mTitle;
    @Bind(R.id.toolbar_iv_search)
    ImageView mSearch;
    @Bind(R.id.tv_rigiste_code)
    TextView tv_rigiste_code;
    @Bind(R.id.rb_weibo)
    RadioButton rd_weibo;
    @Bind(R.id.rb_weichat)
    RadioButton rb_weichat;
    @Bind(R.id.rb_circle_friends)
    RadioButton rb_circle_friends;

    /**
     * Needs the views bound, so it runs after setContentView in onCreate.
     */
    private void setupListeners(){
        rd_weibo.setOnClickListener(this);
        rb_weichat.setOnClickListener(this);
        rb_circle_friends.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_ib_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friends);
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setActionBarTitle("邀请好友");
        // INVISIBLE rather than GONE keeps the search icon's space in the toolbar layout.
        mSearch.setVisibility(View.INVISIBLE);
        return super.onCreateOptionsMenu(menu);
    }
}
