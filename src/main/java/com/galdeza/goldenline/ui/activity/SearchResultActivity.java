/*
 * Runs a search screen. On creation it fetches hot search terms from the API and lists them. A
 * keyword search starts in one of two ways: an EventBus "search_item" event carrying a row
 * position into that list, or a keyboard search, send or Enter action in the search box. search()
 * looks up the user id once, hides the hot list and keyboard, and sends the term. A non-empty
 * response is flattened by showSearchResults into title, item and divider rows for a new adapter
 * on recycle_Keyword. hotItems is filled by the hot response and read by the event handler.
 * EventBus registration in onCreate is paired with unregistration in onDestroy, and retryButton is
 * shown whenever a request fails or finds nothing.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.WatchTicketItem;
import com.galdeza.goldenline.model.home.HotSerchBean;
import com.galdeza.goldenline.model.home.KeywordsearchBean;
import com.galdeza.goldenline.model.response.bean.LiveShowBean;
import com.galdeza.goldenline.model.response.bean.VideoDemandBean;
import com.galdeza.goldenline.ui.activity.act.model.HotTopicSerch;
import com.galdeza.goldenline.ui.activity.act.model.KeyWordSerch;
import com.galdeza.goldenline.ui.adapter.SerchRsultRecyclerAdapter;
import com.galdeza.goldenline.ui.adapter.SingleTextImaAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.model.RecyclerViewNormalBean;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implementing OnEditorActionListener lets et_search send its keyboard actions straight to
 * onEditorAction.
 */
public class SearchResultActivity extends BaseActivity implements TextView.OnEditorActionListener {

    @BindView(R.id.et_search)
    protected EditText et_search;

    @BindView(R.id.hot_search_tv)
    protected TextView hot_search_tv;

    @BindView(R.id.recycle_hot)
    protected RecyclerView recycle_hot;

    @BindView(R.id.recycle_Keyword)
    protected RecyclerView recycle_Keyword;

    @BindView(R.id.ima_close)
    protected TextView ima_close;


    /**
     * Hot terms in the order the server returned them, each WatchTicketItem carrying only the term
     * in its address field; every successful hot response appends to this list, and event
     * positions index into it.
     */
    private List<WatchTicketItem> hotItems = new ArrayList<>();

    private SingleTextImaAdapter hotAdapter;
    /**
     * Stays empty until the first search copies the stored user's uid into it; with no stored user
     * it remains empty, the search is sent with an empty id, and the lookup is tried again on the
     * next search.
     */
    String userId = "";

    /**
     * Looked up with findViewById rather than bound; it starts invisible and is made visible when
     * the hot list, a search or its result is missing.
     */
    private Button retryButton;


    public static void start(Context context) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        retryButton = (Button) findViewById(R.id.dointerneter);
        retryButton.setVisibility(View.INVISIBLE);
        ima_close.setOnClickListener(this);
        et_search.setOnEditorActionListener(this);
        // Registration lets tapped hot rows reach onEventBusCallBack; onDestroy must unregister,
        // or EventBus keeps a reference to the destroyed activity.
        EventBus.getDefault().register(this);
        loadHotSearch();
    }

      /* EventBus 进行事件传递 并进行搜索*/

    @Subscribe
    public void onEventBusCallBack(EventType mEventType) {
        if (mEventType != null) {
            // Only "search_item" events are handled, and their type field is reused as the tapped
            // row's position, e.g. a tap on the third hot row sends type 2 and searches
            // hotItems.get(2).
            if (TextUtils.equals("search_item", mEventType.getMsg())) {

                int position = mEventType.getType();
                // The chosen term is written into the box first, so the box shows what was
                // searched.
                et_search.setText(hotItems.get(position).getAdress());
                search(hotItems.get(position).getAdress());

            }
        }
    }


    //加载热门搜索
    private void loadHotSearch() {
        ApiService apiService = ServiceFactory.create(ApiService.class);
        // The request body is a HotTopicSerch built with "hot"; the answer goes to
        // handleHotResponse, and a failure only shows the retry button and hides the hot title.
        apiService.getHotSearch(new HotTopicSerch("hot"), new Callback<HotSerchBean>() {
            @Override
            public void success(HotSerchBean hotSerchBean, Response response) {
                handleHotResponse(hotSerchBean, response);
            }

            @Override
            public void failure(RetrofitError error) {
                retryButton.setVisibility(View.VISIBLE);
                hot_search_tv.setVisibility(View.INVISIBLE);

            }

            // A null body is treated like a failure. The close view and the search box get their
            // listeners in onCreate, so both respond whatever the hot response is.
            public void handleHotResponse(HotSerchBean bean, Response response) {
                if (bean != null) {
                    retryButton.setVisibility(View.INVISIBLE);
                    recycle_hot.setVisibility(View.VISIBLE);
                    // One WatchTicketItem per data entry, holding its recommend text, e.g. three
                    // entries append items at positions 0, 1 and 2.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        WatchTicketItem mWatchTicketItem = new WatchTicketItem();
                        mWatchTicketItem.setAdress(bean.getData().get(i).getRecommend());
                        hotItems.add(mWatchTicketItem);
                    }

                    // Each successful hot response builds a new layout manager and adapter, so an
                    // earlier adapter is replaced rather than updated.
                    recycle_hot.setHasFixedSize(true);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(SearchResultActivity.this);
                    recycle_hot.setLayoutManager(mLayoutManager);
                    hotAdapter = new SingleTextImaAdapter(SearchResultActivity.this);
                    recycle_hot.setItemAnimator(new DefaultItemAnimator());
                    recycle_hot.setAdapter(hotAdapter);
                    hotAdapter.setItems(hotItems);
                } else {
                    retryButton.setVisibility(View.VISIBLE);
                    recycle_hot.setVisibility(View.INVISIBLE);
                    hot_search_tv.setVisibility(View.INVISIBLE);
                }


            }
        });

    }


    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the close view is handled here; super.onClick runs first for every id.
        switch (view.getId()) {
            case R.id.ima_close:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean res = false;
        // Accepts the IME send or search action, or an Enter key-down event; any other action
        // returns false and is not consumed.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
            String etString = et_search.getText().toString().trim();
            // Input that is empty after trimming, e.g. "   ", shows a toast and returns false
            // without searching.
            if (TextUtils.isEmpty(etString)) {
                ToastUtil.show("请输入你要搜索的内容");
                return res;
            }
            //去进行搜索
            search(etString);
            LogUtil.log("etString=" + "调接口===" + etString);
            // Returning true marks the action as consumed.
            res = true;
        }

        return res;

    }

    private void search(final String etString) {
        // The uid is read from UserService only while userId is still empty, so once found it is
        // reused for later searches.
        if(TextUtils.isEmpty(userId)){
            UserService userService = new UserService(this);
            User user = userService.getUser();
            if (user != null) {
                userId = user.getUid();
            }
        }

        // The hot list and its title are hidden before the request is sent, so the result area
        // takes over whatever the outcome.
        hot_search_tv.setVisibility(View.INVISIBLE);
        recycle_hot.setVisibility(View.INVISIBLE);
        hideKeyboard(this);
        ApiService apiService = ServiceFactory.create(ApiService.class);
        // KeyWordSerch carries the search term together with userId.
        apiService.searchKeyword(new KeyWordSerch(etString, userId), new Callback<KeywordsearchBean>() {
            @Override
            public void success(KeywordsearchBean bean, Response response) {
                handleSearchResponse(bean, response);
            }


            public void failure(RetrofitError error) {
                // On failure only the retry button changes; recycle_Keyword keeps whatever an
                // earlier search put there.
                retryButton.setVisibility(View.VISIBLE);
            }

            public void handleSearchResponse(KeywordsearchBean bean, Response response) {

                if (bean != null) {
                    // The result counts as empty only when the video, pgc and appointment lists
                    // all have size zero and the live list is null or empty.
                    if (bean.getVideoDemandList().size()==0&&bean.getPgcList().size()==0&&bean.getAppointmentList().size()==0
                            &&(bean.getOnLineLiveList()==null||bean.getOnLineLiveList().size()==0)){
                        recycle_hot.setVisibility(View.INVISIBLE);
                        recycle_Keyword.setVisibility(View.INVISIBLE);
                        retryButton.setVisibility(View.VISIBLE);
                    }else {
                        recycle_Keyword.setVisibility(View.VISIBLE);
                        // showSearchResults rebuilds the whole row list from this response.
                        showSearchResults(bean);
                        retryButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    retryButton.setVisibility(View.VISIBLE);
                    recycle_hot.setVisibility(View.INVISIBLE);
                    recycle_Keyword.setVisibility(View.INVISIBLE);
                }
            }
        });
        recycle_hot.setVisibility(View.INVISIBLE);


    }

    /**
     * Hides the soft keyboard from the focused view's window when the input method manager reports
     * it active; HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds rows in a fixed section order: pgc, live, appointment, video. Each non-empty section
     * adds a title row of type 0, one row per item (types 1, 2, 3 and 4 respectively) and a
     * closing type 5 row. For example, two pgc items and one video give the types 0,1,1,5,0,4,5,
     * which is seven rows. Null lists are skipped here, unlike in the empty check.
     */
    private void showSearchResults(KeywordsearchBean bean) {

        List<RecyclerViewNormalBean> beanList = new ArrayList<>();
        List<KeywordsearchBean.PgcListBean> pgcList = bean.getPgcList();
        List<LiveShowBean> appointmentList = bean.getAppointmentList();
        List<LiveShowBean> onLineLiveList = bean.getOnLineLiveList();
        List<VideoDemandBean> videoDemandList = bean.getVideoDemandList();
        if (pgcList != null && pgcList.size() != 0) {
            RecyclerViewNormalBean mBean2 = new RecyclerViewNormalBean<String>();
            mBean2.setDataType(0);
            mBean2.setT("订阅号");  //数据类型标题 type=0标题
            beanList.add(mBean2);
            for (KeywordsearchBean.PgcListBean item : pgcList) {
                RecyclerViewNormalBean mBean = new RecyclerViewNormalBean<KeywordsearchBean.PgcListBean>(); //数据类型Pgc type=1
                Log.v("onBindViewHolder", item.toString());
                mBean.setT(item);
                mBean.setDataType(1);  //数据类型Pgc type=1
                beanList.add(mBean);
            }
            RecyclerViewNormalBean mBean5 = new RecyclerViewNormalBean<LiveShowBean>();
            mBean5.setDataType(5);  //判断是否显示 underLayout
            beanList.add(mBean5);

        }
        // Live items become type 2 rows under the "正在上演" title.
        if (onLineLiveList != null && onLineLiveList.size() != 0) {

            RecyclerViewNormalBean mBean3 = new RecyclerViewNormalBean<String>();
            mBean3.setDataType(0);
            mBean3.setT("正在上演");  //数据类型标题 type=0标题
            beanList.add(mBean3);
            for (LiveShowBean item : onLineLiveList) {
                RecyclerViewNormalBean mBean = new RecyclerViewNormalBean<LiveShowBean>();
                mBean.setT(item);
                mBean.setDataType(2);  //数据类型正在直播 type=2
                beanList.add(mBean);
            }
            RecyclerViewNormalBean mBean5 = new RecyclerViewNormalBean<LiveShowBean>();
            mBean5.setDataType(5); //判断是否显示 underLayout
            beanList.add(mBean5);

        }
        // Appointment items become type 3 rows under the "即将上演" title.
        if (appointmentList != null && appointmentList.size() != 0) {

            RecyclerViewNormalBean mBean3 = new RecyclerViewNormalBean<String>();
            mBean3.setDataType(0);
            mBean3.setT("即将上演");  //数据类型标题 type=0标题
            beanList.add(mBean3);
            for (LiveShowBean item : appointmentList) {
                RecyclerViewNormalBean mBean = new RecyclerViewNormalBean<LiveShowBean>();
                mBean.setT(item);
                mBean.setDataType(3);  //数据类型预约 type=3
                beanList.add(mBean);
            }
            RecyclerViewNormalBean mBean5 = new RecyclerViewNormalBean<LiveShowBean>();
            mBean5.setDataType(5); //判断是否显示 underLayout
            beanList.add(mBean5);

        }
        // Video items become type 4 rows under the "发现好剧" title.
        if (videoDemandList != null && videoDemandList.size() != 0) {
            RecyclerViewNormalBean mBean2 = new RecyclerViewNormalBean<String>();
            mBean2.setDataType(0);
            mBean2.setT("发现好剧");  //数据类型标题 type=0标题
            beanList.add(mBean2);
            for (VideoDemandBean item : videoDemandList) {
                RecyclerViewNormalBean mBean = new RecyclerViewNormalBean<VideoDemandBean>();
                mBean.setT(item);
                mBean.setDataType(4);
                beanList.add(mBean);
            }
            RecyclerViewNormalBean mBean5 = new RecyclerViewNormalBean<LiveShowBean>();
            mBean5.setDataType(5);  //判断是否显示 underLayout
            beanList.add(mBean5);
        }

        // A new adapter is created on every search, so earlier results are replaced rather than
        // merged.
        recycle_Keyword.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycle_Keyword.setLayoutManager(linearLayoutManager);
        SerchRsultRecyclerAdapter mAdapter = new SerchRsultRecyclerAdapter(this);
        recycle_Keyword.setItemAnimator(new DefaultItemAnimator());
        recycle_Keyword.setAdapter(mAdapter);
        mAdapter.setItems(beanList);
    }
}
