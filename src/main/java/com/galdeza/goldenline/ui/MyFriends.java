/*
 * Shows the signed-in user's friends in a vertical RecyclerView. onCreate sets the layout, reads
 * the login state from a UserSession, attaches a FriendAdapter and then calls initToolbar.
 * initToolbar titles the screen, reveals the back button and starts loadFriends only when logged
 * in. loadFriends asks a UserApi for the user's friends and hands the reply to a FriendsCallback
 * tied to this activity.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.UserApi;
import com.galdeza.goldenline.ui.adapter.FriendAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserSession;

public class MyFriends extends BaseActivity {

  @Bind(R.id.toolbar_title)
  TextView toolbar_title;
  @Bind(R.id.btn_go_back)
  ImageButton btn_go_back;
  @Bind(R.id.btn_go_search)
  ImageView movie_icon;
  @Bind(R.id.rv_friend)
  RecyclerView friendList;

  private UserApi friendsApi;
  private UserSession sessionManager;
  private boolean isLoggedIn;
  private String uid;

  FriendAdapter adapter;


  private void initToolbar() {
    toolbar_title.setText("我的好友");
    btn_go_back.setVisibility(View.VISIBLE);

    // A logged-out user gets the toolbar but no request, so the list keeps whatever the new
    // adapter holds.
    if (isLoggedIn) {
      uid = sessionManager.getUser().getUid();
      loadFriends();
    }
  }

  private void loadFriends() {
    uid = sessionManager.getUser().getUid();
    friendsApi = ServiceFactory.create("http://app.example:8080/portal-clt", UserApi.class);
    // The uid read from the session just above is what selects whose friends are fetched.
    friendsApi.getFriends(uid, new FriendsCallback(this));
  }

  @OnClick(R.id.btn_go_back)
  void goBack() {
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_friends);
    sessionManager = new UserSession(this);
    isLoggedIn = sessionManager.isLoggedIn();
    if (adapter == null) {
      adapter = new FriendAdapter(this);
    }
    LinearLayoutManager llm = new LinearLayoutManager(this);
    llm.setOrientation(LinearLayoutManager.VERTICAL);
    if (friendList != null) {
      friendList.setLayoutManager(llm);
      friendList.setAdapter(adapter);
    }
    // initToolbar comes last because it reads sessionManager and isLoggedIn, both set just above.
    initToolbar();
  }
}
