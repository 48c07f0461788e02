/*
 * Shows the VIP membership offer: a banner pager, a list of VIP items, a fixed four-cell grid of
 * benefits, and the user's avatar with a VIP badge. onCreate starts the VIP data request with this
 * activity as the callback, then fills the user fields and the grid. A successful reply goes
 * through onVipDataLoaded, and onDataLoaded passes the data to showVipList, which splits it
 * between banner and list. The login flag and uid read in loadUserInfo go to the list adapter and
 * also decide where an avatar tap leads.
 */
package com.galdeza.goldenline.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.OpenVipData;
import com.galdeza.goldenline.model.OpenVipItem;
import com.galdeza.goldenline.model.OpenVipList;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.ui.adapter.OpenVipAdapter;
import com.galdeza.goldenline.ui.base.BaseLoadActivity;
import com.galdeza.goldenline.ui.widget.OpenVIPBannerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

//开通vip会员
public class OpenVipMemeberActivity extends BaseLoadActivity
    implements View.OnClickListener {

  @Bind(R.id.mViewPager)
  OpenVIPBannerView mViewPager;

  @Bind(R.id.btn_go_back)
  ImageView mBack;

  @Bind(R.id.toolbar_title)
  TextView mTitle;

  @Bind(R.id.mLogo)
  SimpleDraweeView mLogo;

  @Bind(R.id.mVip)
  ImageView mVip;

  @Bind(R.id.mListview)
  ListView mListview;

  @Bind(R.id.mGrid)
  GridView mGridView;
  private OpenVipAdapter vipAdapter;
  User currentUser;
  private String vipLevel;
  private String userUid;
  boolean loggedIn;
  private SimpleAdapter gridAdapter;
  private List<Map<String, Object>> gridData;
  /**
   * The three grid arrays are parallel: index i of each gives one cell's title, description and
   * icon, so they must keep equal lengths.
   */
  private String[] gridTitles =
      { "免费节目库", "跳过广告", "专属权利", "尊贵身份" };
  private String[] gridDescriptions =
      { "免费观看点播及所有付费综艺节目", "少量单独付费节目除外", "所有直播间、主播间互动都可免费赠送动态礼物",
          "VIP用户昵称将以金色标识拥有会员表情和专属动态礼物" };
  private int[] gridIcons =
      { R.drawable.icon_kt, R.drawable.yellow_guanggao, R.drawable.yellow_suoding,
          R.drawable.yellow_hongguan };
  private List<OpenVipItem> vipItems;

  private void loadUserInfo() {
    UserSession userSession = new UserSession(this);
    loggedIn = userSession.isLoggedIn();
    if (loggedIn) {
      //获取用户信息
      currentUser = userSession.getUser();
      mLogo.setImageURI(Uri.parse(currentUser.getAvatar()));
      vipLevel = currentUser.getVip();
      userUid = currentUser.getUid();
    }

    // vipLevel stays null when logged out, and "true".equals(null) is false, so the badge is made
    // visible only for a logged-in user whose vip value is exactly "true".
    if ("true".equals(vipLevel)) {
      mVip.setVisibility(View.VISIBLE);
    }
    // showVipList appends to this list, so it must exist before the reply is handled.
    vipItems = new ArrayList<OpenVipItem>();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.open_vip_member_layout);
    ApiService openVipApi = ServiceFactory.create("http://app.example/data",
        ApiService.class);
    // The request is sent before loadUserInfo and initGrid run; its results come back through this
    // activity's success and failure methods.
    openVipApi.getVipData(this);
    loadUserInfo();
    initGrid();
  }

  private void initGrid() {
    gridData = new ArrayList<Map<String, Object>>();
    for (int i = 0; i < gridTitles.length; i++) {
      Map<String, Object> map = new Hashtable<String, Object>();
      map.put("title", gridTitles[i]);
      map.put("mark", gridDescriptions[i]);
      map.put("logo", gridIcons[i]);
      gridData.add(map);
    }
    String[] from = new String[] { "title", "mark", "logo" };
    // Each key in from maps to the view id at the same position in to; the int stored under logo
    // is a drawable resource for the third view.
    int[] to = new int[] { R.id.mTitle, R.id.mMark, 2131624337 };
    gridAdapter = new SimpleAdapter(this, gridData, R.layout.open_vip_grid_item,
        from, to);
    mGridView.setAdapter(gridAdapter);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    mBack.setVisibility(View.VISIBLE);
    // Back and avatar clicks are wired here rather than in onCreate, so they take effect only once
    // the options menu is created.
    mBack.setOnClickListener(this);
    setTitleText("开通vip会员");
    mLogo.setOnClickListener(this);

    return super.onCreateOptionsMenu(menu);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_go_back:
        finish();
        break;
      case R.id.mLogo:
        if (loggedIn) {
          startActivity(new Intent(this, PersonalInfoActivity.class));
        } else {
          startActivity(new Intent(this, LoginActivity.class));
        }
      default:
        break;
    }
  }
  protected void showVipList(OpenVipData data) {
    List<OpenVipList> cont = new ArrayList<OpenVipList>();
    List<OpenVipList> cont2 = data.getVipfirst();
    OpenVipList openVipList = null;
    // Entry 0 feeds the banner and every later entry is appended to the list: with three entries,
    // entry 0 goes to mViewPager and entries 1 and 2 to vipItems. An empty result sets no banner.
    for (int i = 0; i < cont2.size(); i++) {
      if (i == 0) {
        openVipList = cont2.get(i);
        mViewPager.setData(openVipList.getData());
      } else {
        openVipList = cont2.get(i);
        vipItems.addAll(openVipList.getData());
      }
    }

    vipAdapter = new OpenVipAdapter(this,this, vipItems, loggedIn, userUid);
    mListview.setAdapter(vipAdapter);
  }

  @Override protected void loadData() {
    // Only shows the loading indicator; the request itself is started in onCreate.
    showLoading();
  }

  public void onVipDataLoaded(OpenVipData cont, Response response) {
    // A null body skips hideLoading and setData; refreshing is stopped and the load finished
    // either way.
    if(cont!=null){
      hideLoading();
      setData(cont);
      setRefreshing(true);
    }
    setRefreshing(false);
    finishLoad();
    Log.i("my_log"," cont is null");
  }

  @Override
  protected void onDataLoaded(Object data) {
    showVipList((OpenVipData) data);
  }

  @Override public void failure(RetrofitError error) {
    LogUtil.error("网络异常");
    Log.i("my_log", "open vip数据错误获取失败");
    setRefreshing(false);
    finishLoad();
  }

  @Override public void success(Object o, Response response) {
    onVipDataLoaded((OpenVipData) o, response);
  }
}
