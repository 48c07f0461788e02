/*
 * Shows the signed-in user's gift orders as a paged list with pull-to-refresh. loadOrders posts
 * the user id and the current page to the gift-order endpoint. Its callback appends the page to
 * the shared gifts list, sets hasNoMore from the reported total, and picks the list, empty or
 * network-error view. Scrolling near the end advances pageIndex and loads the next page while
 * isLoading blocks overlapping loads, and refresh cancels the tagged requests, clears the list and
 * starts over at page 1. GiftAdapter reads gifts and hasNoMore directly to draw one row per gift
 * plus a footer.
 */
package com.galdeza.goldenline.fragment.main_left;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.bean.OrderListBean;
import com.galdeza.goldenline.event.LogoutEvent;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.LogUtils;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.galdeza.goldenline.utils.UserUtils;
import com.galdeza.goldenline.view.refresh.RefreshLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 直播主页面 左侧 主体 礼物订单
 */
public class OrdersGiftFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private GiftAdapter adapter;

    /**
     * One-based page number sent as page_index; advanced by scrolling, reset to 1 by refresh, and
     * stepped back after a failed load.
     */
    private int pageIndex = 1;
    /**
     * True while a request is outstanding, so scrolling cannot start another page load. It is
     * reset when the request finishes, in onSuccess or onError.
     */
    private boolean isLoading = false;
    /**
     * Set once the number of loaded gifts reaches the server's total; it blocks further scroll
     * paging and hides the footer spinner.
     */
    private boolean hasNoMore = false;
    /**
     * Every gift row loaded so far, in arrival order; GiftAdapter reads it directly, so changes
     * must be followed by notifyDataSetChanged.
     */
    private ArrayList<OrderListBean.Data> gifts = new ArrayList<>();
    private View loadingView;
    private RefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ids looked up in initViews and the show methods (rv, refreshLayout, fl_loading and
        // both placeholder panels) must exist in this layout.
        rootView = inflater.inflate(R.layout.fragment_main_left, null);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment so their callbacks do not run after the view
        // is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 初始化界面 设置监听事件等
     */
    private void initViews() {
        loadingView = rootView.findViewById(R.id.fl_loading);
        // The loading overlay stays up until the first request finishes; success and error both
        // hide it.
        UIUtils.setLoading(loadingView, true);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = (RefreshLayout) rootView.findViewById(R.id.refreshLayout);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager= (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = manager.getItemCount();
                int lastVisibleCount = manager.findLastVisibleItemPosition();
                // Triggers when the last visible position comes within two of the item count,
                // footer included. Example: 20 gifts plus the footer give 21 items, so a load
                // starts once position 19 is the last visible row (21 < 22).
                if(!isLoading && totalItemCount < (lastVisibleCount +3) && !hasNoMore){
                    pageIndex++;
                    loadOrders();
                    isLoading = true;	//状态复位的问题要注意
                    // Rebinds so the footer spinner shows for the load just started.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Cancels any page load still running before the list is cleared, so its rows are
                // not appended to the refreshed list.
                OkGo.getInstance().cancelTag(OrdersGiftFragment.this);
                gifts.clear();
                hasNoMore = false;
                if (adapter != null) adapter.notifyDataSetChanged();
                // Keeps scrolling from starting a page load while the refresh is running.
                isLoading = true;	//状态复位的问题要注意
                pageIndex = 1;
                loadOrders();
                // Hides the refresh spinner after 5.5 seconds if no callback has done so already.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                    }
                }, 5500);
            }
        });
        // The first page is loaded once when the view is created.
        pageIndex = 1;
        loadOrders();
    }

    /**
     * 礼品列表
     */
    private void loadOrders() {
        // Requests 10 rows per page and tags the request with the fragment so cancelTag can stop
        // it.
        OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/user/user_gift_order.do")
                .tag(this)
                .params("user_id", UserUtils.getUserId())
                .params("page_index", pageIndex)
                .params("page_size", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        try {
                            LogUtils.i(pageIndex+"---------user_gift_order-------"+response);
                            OrderListBean bean = GsonUtil.GsonToBean(response, OrderListBean.class);
                            // The status is compared as the string "200"; anything else shows the
                            // empty view.
                            if(bean.code.equals("200")) {
                                showContent();
                                gifts.addAll(bean.data.data_list);
                                // Example: with a total of 12, page 1 leaves 10 rows and more to
                                // load; page 2 adds 2, reaching 12 and setting hasNoMore.
                                if(gifts.size()>=bean.data.page.total) {
                                    hasNoMore = true;
                                } else {
                                    hasNoMore = false;
                                }
                                // No adapter exists until the first successful reply; later
                                // replies only notify it.
                                if(adapter == null) {
                                    adapter = new GiftAdapter();
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                // An empty reply replaces the list just shown with the empty view.
                                if(gifts.size() == 0) {
                                    showEmpty();
                                }
                            } else {
                                showEmpty();
                            }
                        } catch (Exception e) {
                            // Parse errors and null fields also end in the empty view.
                            showEmpty();
                        }
                        // The overlay, isLoading and the refresh spinner are reset after every
                        // success path, including the exception path.
                        UIUtils.setLoading(loadingView, false);
                        isLoading = false;//请求结束后状态复位
                        refreshLayout.setRefreshing(false);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        isLoading = false;
                        // Undoes the scroll listener's increment so the next scroll asks for the
                        // same page again; page 1 is never decremented.
                        if (pageIndex > 1) pageIndex--;
                        ToastUtils.show("网络异常");
                        showNetError();
                        refreshLayout.setRefreshing(false);
                        UIUtils.setLoading(loadingView, false);
                    }
                });
    }

    private void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_no_net).setVisibility(View.GONE);
    }

    /**
     * Hides the list and shows the no-data panel with its image, its text and a close button.
     */
    private void showEmpty() {
        refreshLayout.setVisibility(View.GONE);
        ((ImageView)rootView.findViewById(R.id.iv_no_data)).setImageResource(R.drawable.wudd);
        ((TextView)rootView.findViewById(R.id.tv_intro)).setText("暂无订单");
        ((TextView)rootView.findViewById(R.id.tv_close)).setVisibility(View.VISIBLE);
        ((TextView)rootView.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity is followed by a LogoutEvent posted to the default
                // EventBus.
                getActivity().finish();
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
        rootView.findViewById(R.id.ll_no_net).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the list and the no-data panel and shows the no-network panel.
     */
    private void showNetError() {
        refreshLayout.setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_no_net).setVisibility(View.VISIBLE);
    }

    /**
     * 订单
     */
    class GiftHolder extends RecyclerView.ViewHolder{
        private ImageView cover;
        private TextView time;
        private TextView name;
        private TextView prize;
        private TextView payWay;

        /**
         * Finds the gift row views in item_order_gift once, so binding only updates their content.
         */
        public GiftHolder(View view) {
            super(view);
            cover = (ImageView)view.findViewById(R.id.iv_cover);
            time = (TextView)view.findViewById(R.id.tv_time);
            name = (TextView)view.findViewById(R.id.tv_name);
            prize = (TextView)view.findViewById(R.id.tv_prize);
            payWay = (TextView)view.findViewById(R.id.tv_pay_way);
        }
    }

    class GiftFooterHolder extends RecyclerView.ViewHolder{
        private LinearLayout bottomLayout;
        private View loadingView;

        /**
         * Keeps the footer's views, which onBindViewHolder shows or hides according to hasNoMore.
         */
        public GiftFooterHolder(View view) {
            super(view);
            bottomLayout = (LinearLayout)view.findViewById(R.id.ll_bottom);
            loadingView = view.findViewById(R.id.loading);
        }
    }

    /**
     * Keeps no data of its own; its item count and footer state come from the fragment's gifts and
     * hasNoMore fields.
     */
    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_gift, parent, false);
                    holder = new GiftHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                    holder = new GiftFooterHolder(view);
                    break;
                default:
                    // Only types 1 and 2 are produced by getItemViewType, so this branch is not
                    // reached.
                    holder = new GiftHolder(null);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GiftHolder) {
                GiftHolder holder1 = (GiftHolder) holder;
                try {
                    // Exceptions while binding are swallowed; views set before the failure show
                    // new values, and later ones keep whatever the recycled holder showed.
                    OrderListBean.Data gift =gifts.get(position);
                    // Loads the gift image as a bitmap with a placeholder until it arrives,
                    // caching the transformed result on disk.
                    Glide.with(UIUtils.getContext()).load(gift.gift_img).asBitmap().placeholder(R.drawable.mrliwu).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder1.cover);
                    holder1.time.setText(gift.create_time);
                    // A null or empty name shows a fixed placeholder label instead.
                    if (gift.gift_name==null||TextUtils.isEmpty(gift.gift_name)) {
                        holder1.name.setText("该礼物已下线");
                    } else {
                        holder1.name.setText(gift.gift_name);
                    }
                    // The amount string is parsed to a double and formatted by
                    // UIUtils.formatDouble; a non-numeric value throws into the catch below before
                    // payWay is set.
                    holder1.prize.setText("¥ " + UIUtils.formatDouble(Double.parseDouble(gift.oper_money)));
                    // Channel 1 shows Alipay, 2 shows WeChat, 3 shows iOS. Any other value clears
                    // payWay.
                    if (gift.channel_type.equals("1")) {
                        holder1.payWay.setText("支付宝支付");
                    } else if(gift.channel_type.equals("2")) {
                        holder1.payWay.setText("微信支付");
                    } else if(gift.channel_type.equals("3")) {
                        holder1.payWay.setText("ios支付");
                    } else {
                        holder1.payWay.setText("");
                    }
                } catch (Exception e) {
                }
            } else if (holder instanceof GiftFooterHolder) {
                GiftFooterHolder holder2 = (GiftFooterHolder) holder;
                // bottomLayout is hidden either way; the spinner shows only while more pages
                // remain.
                if(hasNoMore){
                    holder2.bottomLayout.setVisibility(View.GONE);
                    holder2.loadingView.setVisibility(View.GONE);
                } else{
                    holder2.bottomLayout.setVisibility(View.GONE);
                    holder2.loadingView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Adds one row for the footer, so the count is 1 even when there are no gifts.
            return gifts.size()+1;
        }

        @Override
        public int getItemViewType(int position) {
            // Position gifts.size() is the footer; every lower position is a gift row.
            if (position < gifts.size()) {
                return 1;//订单
            } else {
                return 2;//底部
            }
        }
    }
}
