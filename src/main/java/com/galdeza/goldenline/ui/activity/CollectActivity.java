/*
 * Paged list of the current user's collections, built on BaseCollectionActivity. loadPage asks
 * ApiService for 15 items per page and advances the page counter only when a page of data arrives.
 * Success, an empty page, a non-zero code and a network failure each end the pull-to-refresh state
 * and update the error view and the delete button. Pull-down and EventBus events 501 and 502
 * reload from page 1, and pull-up loads the stored next page. A confirmed delete sends the
 * selected ids to cancelCollection and reloads page 1 when that call succeeds.
 */
package com.galdeza.goldenline.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.mine.CollectionListRequest;
import com.galdeza.goldenline.model.mine.CollectionListResponse;
import com.galdeza.goldenline.model.mine.CollectionListResponseData;
import com.galdeza.goldenline.ui.model.CollectRespons;
import com.galdeza.goldenline.ui.model.Favorite;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.libs.util.NetUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * <p/>
 * Description: 收藏
 * </p>
 */
public class CollectActivity extends BaseCollectionActivity<CollectionListResponseData> implements View.OnClickListener, PullToRefreshLayout.OnPullListener {
    private ApiService apiService;
    private UserService userService;
    /**
     * This is the next page to request. It starts at 1, grows only after a non-empty successful
     * page, and is reset to 1 by refresh, delete and events.
     */
    private int page = 1;
    /**
     * Only onRefresh sets this to true, so a pull-down refresh skips the loading dialog. Both
     * callbacks reset it to false.
     */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        title.setText("我的收藏");
        // loadPage dereferences apiService and userService, so initAdapter has to run before the
        // first load.
        apiService = ServiceFactory.create(ApiService.class);
        userService = new UserService(this);
        pull_to_refresh.setOnPullListener(this);

    }

    /**
     * The parameter hides the field. Inside the callbacks, page means the requested page, and
     * CollectActivity.this.page means the counter.
     */
    @Override
    protected void loadPage(final int page) {
        super.loadPage(page);
        if (!loading) {
            if (page <= 1) {
                displayLoadingDialog();
            }
        }
        apiService.getCollectionList(new CollectionListRequest(userService.getUser().getUid(), 15, page), new retrofit.Callback<CollectionListResponse>() {
            @Override
            public void success(CollectionListResponse collectionListResponse, Response response) {
                loading = false;
                // Only code 0 reaches the code below; any other response is handled in the else
                // branch like a failed request.
                if (collectionListResponse != null && collectionListResponse.getCode() == 0) {
                    List<CollectionListResponseData> list = collectionListResponse.getData();
                    // For an empty first page, the list is cleared and edit mode is left, because
                    // nothing remains to select.
                    if (list == null || list.size() <= 0) {
                        if (page == 1) {
                            adapter.clear();
                            if (editMode) {//退出后重置界面
                                exitEditMode();
                            }
                        }
                        if (collectionListResponse != null && collectionListResponse.getCode() != 0) {
                            ToastUtil.show(collectionListResponse.getErrMsg());
                        }
                        showLoadError(page, false, false);
                    } else {
                        // Example: if page 1 returns items, the counter moves to 2, so the next
                        // onLoadMore asks for page 2.
                        CollectActivity.this.page++;
                        // If every returned item already equals one in the adapter, the batch is
                        // not added, although the counter has already advanced.
                        if(!adapter.getDataList().containsAll(list)){
                            if (page <= 1) {
                                adapter.setData(list);
                            } else {
                                adapter.addData(list);
                            }
                        }
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The pull layout is finished with 0 on success and with 1 in both failure
                    // paths.
                    if (page > 1) {
                        pull_to_refresh.loadMoreFinish(0);
                    } else {
                        pull_to_refresh.refreshFinish(0);
                    }

                    // The delete control is shown only while the list has rows. This is repeated
                    // at the end of every path.
                    delete.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    if (collectionListResponse != null) {
                        ToastUtil.show(collectionListResponse.getErrMsg());
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showLoadError(page, true, false);
                    if (page > 1) {
                        pull_to_refresh.loadMoreFinish(1);
                    } else {
                        pull_to_refresh.refreshFinish(1);
                    }
                    delete.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                loading = false;
                LogUtil.log("请求失败了====" + error.toString());
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The last flag tells the error view whether the device has no network at all.
                if (!NetUtil.checkNetwork(CollectActivity.this)) {
                    showLoadError(page, true, true);
                } else {
                    showLoadError(page, true, false);
                }

                if (page > 1) {
                    pull_to_refresh.loadMoreFinish(1);
                } else {
                    pull_to_refresh.refreshFinish(1);
                }

                delete.setVisibility(adapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Type 2 goes with the selected ids. On success the rows are removed locally, edit mode ends
     * and page 1 is reloaded.
     */
    @Override
    protected void onDeleteConfirmed() {
        super.onDeleteConfirmed();
        CollectRespons collectRespons = new CollectRespons();
        collectRespons.setUserId(userService.getUser().getUid());
        collectRespons.setVdId(adapter.getSelectedIds());
        collectRespons.setType(2);
        apiService.cancelCollection(collectRespons, new retrofit.Callback<Favorite>() {
            @Override
            public void success(Favorite favorite, Response response) {
                adapter.removeSelected();
                exitEditMode();
                page = 1;
                loadPage(1);
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure both pull directions are disabled before the error is shown.
                pull_to_refresh.setPullUpEnable(false);
                pull_to_refresh.setPullDownEnable(false);
                if (!NetUtil.checkNetwork(CollectActivity.this)) {
                    showLoadError(100, true, true);
                } else {
                    showLoadError(100, true, false);
                }
            }
        });
    }


    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //刷新
        page = 1;
        loading = true;
        loadPage(1);
    }

    /**
     * This requests the stored next page, not the last page loaded.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        loadPage(page);
    }

    /**
     * Both event types restart the list from page 1.
     */
    @Subscribe
    public void onEvent(EventType eventType) {
        switch (eventType.getType()) {
            case 501:
            case 502:
                page = 1;
                loadPage(1);
                break;
        }
    }

    @Override
    public void onItemClick(CollectionListResponseData data) {
        super.onItemClick(data);
        // In edit mode a tap only affects selection, and null items are ignored.
        if (!editMode && data != null) {
            DianBoPlayerActivity.start(this, data.toVideo());
        }
    }
}
