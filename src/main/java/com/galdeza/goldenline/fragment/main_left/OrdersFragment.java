/*
 * Shows the signed-in user's paid orders as a paged list with pull-to-refresh. loadOrders posts
 * the user id and the current page to the order endpoint. Its callback appends each page to the
 * shared orders list, updates hasNoMore from the reported total, and chooses between the list, the
 * empty view and the network-error view. The scroll listener and the refresh listener both drive
 * loadOrders through pageIndex and isLoading. OrderAdapter reads orders and hasNoMore directly to
 * draw one row per order plus a trailing footer, while requestSeq ties each response to the call
 * that started it so only the newest request's result reaches the UI.
 */
package com.galdeza.goldenline.fragment.main_left;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * 直播主页面 左侧 主体 订单
 */
public class OrdersFragment extends Fragment {
    private View rootView;
    private RecyclerView recyclerView;
    private OrderAdapter adapter;

    /**
     * One-based page number sent as page_index; the scroll listener advances it, refresh resets it
     * to 1, and a failed load steps it back.
     */
    private int pageIndex = 1;
    /**
     * Set while a request is in flight so that further scroll events do not request another page.
     * It is cleared when the request finishes, in onSuccess or onError.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once the accumulated rows reach the total the server reports; it stops scroll
     * paging and hides the footer spinner.
     */
    private boolean hasNoMore = false;
    /**
     * All rows loaded so far across pages, in arrival order; OrderAdapter indexes into this list
     * directly, so every change must be followed by a notify call.
     */
    private ArrayList<OrderListBean.Data> orders = new ArrayList<>();
    private View loadingView;
    private RefreshLayout refreshLayout;
    /**
     * Incremented by each loadOrders call and by onDestroyView; a callback whose captured number
     * no longer matches is discarded.
     */
    private int requestSeq = 0;
    /**
     * Runs the refresh timeout, and onDestroyView drops anything still queued on it through
     * removeCallbacksAndMessages.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent means the layout's root layout parameters are not applied.
        rootView = inflater.inflate(R.layout.fragment_order, null);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bumping the counter makes any response still on its way fail the seq check, in addition
        // to the tagged requests being cancelled below.
        requestSeq++;
        OkGo.getInstance().cancelTag(this);
        // Removes the pending refresh timeout so it cannot touch refreshLayout after the view is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 初始化界面 设置监听事件等
     */
    private void initViews() {
        loadingView = rootView.findViewById(R.id.fl_loading);
        // The full-screen loading overlay stays up until the first request finishes; both
        // callbacks hide it.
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
                // Fires when the last visible position is within two of the item count, which
                // includes the footer. Example: 10 orders plus the footer give a count of 11, so
                // the load starts once position 9 is the last visible row (11 < 12).
                if(!isLoading && totalItemCount < (lastVisibleCount +3) && !hasNoMore){
                    pageIndex++;
                    loadOrders();
                    isLoading = true;	//状态复位的问题要注意
                    // Rebinds the footer so its spinner reflects the load just started.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before page 1 is requested so the new first page is not
                // appended behind old rows.
                orders.clear();
                hasNoMore = false;
                if (adapter != null) adapter.notifyDataSetChanged();
                // Set so scrolling during the refresh does not start a second page load.
                isLoading = true;	//状态复位的问题要注意
                pageIndex = 1;
                loadOrders();
                // Stops the refresh spinner after 5.5 seconds if it is still showing, whatever
                // state the request is in.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
                    }
                }, 5500);
            }
        });
        // Initial load of the first page when the view is built.
        pageIndex = 1;
        loadOrders();
    }

    /**
     * 用户订单
     */
    private void loadOrders() {
        // The pre-incremented value is captured for the callback; any later call, including a
        // refresh started while a page is loading, makes this response stale.
        final int seq = ++requestSeq;
        // Each request asks for 10 rows and is tagged with the fragment so cancelTag in
        // onDestroyView can stop it.
        OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/user/user_live_order.do")
                .tag(this)
                .params("user_id", UserUtils.getUserId())
                .params("page_index", pageIndex)
                .params("page_size", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response2) {
                        // Stale responses return before touching any state, so their rows are
                        // never appended to a list that a refresh has already cleared.
                        if (seq != requestSeq) return;
                        try {
                            LogUtils.i(pageIndex+"---------user_live_order-------"+response);
                            OrderListBean bean = GsonUtil.GsonToBean(response, OrderListBean.class);
                            // Any code other than the string "200" shows the empty view without
                            // changing the loaded rows.
                            if(bean.code.equals("200")) {
                                showContent();
                                orders.addAll(bean.data.data_list);
                                // Example with a total of 25: page 1 leaves 10 rows, page 2 leaves
                                // 20, and page 3 reaches 25, which sets hasNoMore.
                                if(orders.size()>=bean.data.page.total) {
                                    hasNoMore = true;
                                } else {
                                    hasNoMore = false;
                                }
                                // The adapter is created on the first successful response, so it
                                // is null until then.
                                if(adapter == null) {
                                    adapter = new OrderAdapter();
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                // A successful reply with no rows switches from the list just
                                // shown to the empty view.
                                if(orders.size() == 0) {
                                    showEmpty();
                                }
                            } else {
                                showEmpty();
                            }
                        } catch (Exception e) {
                            // Parsing failures and missing fields land here and also show the
                            // empty view.
                            showEmpty();
                        }
                        // These three resets run on every non-stale success path, including the
                        // exception path.
                        UIUtils.setLoading(loadingView, false);
                        isLoading = false;//请求结束后状态复位
                        refreshLayout.setRefreshing(false);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The stale check follows super.onError, so the base callback runs for
                        // every failure, but only the current request resets state.
                        if (seq != requestSeq) return;
                        isLoading = false;
                        // Undoes the scroll listener's increment so the next scroll retries the
                        // same page. Example: a failed load of page 3 leaves pageIndex at 2, while
                        // a failed page 1 stays at 1.
                        if (pageIndex > 1) pageIndex--;
                        ToastUtils.show("网络异常");
                        showNetError();
                        refreshLayout.setRefreshing(false);
                        UIUtils.setLoading(loadingView, false);
                    }
                });
    }

    /**
     * Shows the list and hides both placeholder panels.
     */
    private void showContent() {
        refreshLayout.setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_no_net).setVisibility(View.GONE);
    }

    /**
     * Replaces the list with the no-data panel, setting its image and text and showing a close
     * button.
     */
    private void showEmpty() {
        refreshLayout.setVisibility(View.GONE);
        ((ImageView)rootView.findViewById(R.id.iv_no_data)).setImageResource(R.drawable.wudd);
        ((TextView)rootView.findViewById(R.id.tv_intro)).setText("暂无订单");
        ((TextView)rootView.findViewById(R.id.tv_close)).setVisibility(View.VISIBLE);
        ((TextView)rootView.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button finishes the host activity and then posts a LogoutEvent on the
                // default EventBus.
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
    class OrderHolder extends RecyclerView.ViewHolder{
        private ImageView cover;
        private TextView time;
        private TextView title;
        private TextView orderNumber;
        private TextView payState;
        private TextView prize;
        private TextView payWay;

        /**
         * Looks up the order row views from item_order once, so binding only sets their content.
         */
        public OrderHolder(View view) {
            super(view);
            cover = (ImageView)view.findViewById(R.id.iv_cover);
            title = (TextView)view.findViewById(R.id.tv_title);
            time = (TextView)view.findViewById(R.id.tv_time);
            orderNumber = (TextView)view.findViewById(R.id.tv_order_num);
            payState = (TextView)view.findViewById(R.id.tv_pay_state);
            prize = (TextView)view.findViewById(R.id.tv_prize);
            payWay = (TextView)view.findViewById(R.id.tv_pay_way);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder{
        private LinearLayout bottomLayout;
        private View loadingView;

        /**
         * Holds the footer row; bottomLayout and the loading spinner are toggled in
         * onBindViewHolder.
         */
        public FooterHolder(View view) {
            super(view);
            bottomLayout = (LinearLayout)view.findViewById(R.id.ll_bottom);
            loadingView = view.findViewById(R.id.loading);
        }
    }

    /**
     * Has no list of its own: it reads the fragment's orders and hasNoMore fields, so its item
     * count changes as soon as orders does.
     */
    private class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
                    holder = new OrderHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                    holder = new FooterHolder(view);
                    break;
                default:
                    // getItemViewType returns only 1 or 2, so this branch is not reached.
                    holder = new OrderHolder(null);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof OrderHolder) {
                OrderHolder holder1 = (OrderHolder) holder;
                try {
                    // Any exception while binding, such as a null field, is swallowed; fields set
                    // before it show the new values and later ones keep the recycled holder's old
                    // text.
                    OrderListBean.Data order =orders.get(position);
                    // Loads the cover as a bitmap, shows a placeholder until it arrives, and
                    // caches the transformed result on disk.
                    Glide.with(UIUtils.getContext()).load(order.file_url).asBitmap().placeholder(R.drawable.zbjieshu).diskCacheStrategy(DiskCacheStrategy.RESULT).into(holder1.cover);
                    holder1.time.setText("支付时间："+order.create_time);
                    holder1.title.setText(order.live_name);
                    holder1.orderNumber.setText(order.order_number);
                    holder1.payState.setText("支付成功");
                    holder1.prize.setText("¥ " + order.oper_money);
                    // This text is the default; only channel types 1, 2 and 3 replace it, so any
                    // other value keeps it.
                    holder1.payWay.setText("微信支付");
                    // equals is called on channel_type, so a null value throws and ends binding
                    // through the catch below.
                    if (order.channel_type.equals("1")) {
                        holder1.payWay.setText("支付宝支付");
                    } else if(order.channel_type.equals("2")) {
                        holder1.payWay.setText("微信支付");
                    } else if(order.channel_type.equals("3")) {
                        holder1.payWay.setText("ios支付");
                    }
                } catch (Exception e) {
                }
            } else if (holder instanceof FooterHolder) {
                FooterHolder holder2 = (FooterHolder) holder;
                // bottomLayout is hidden in both branches; only the spinner depends on hasNoMore.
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
            // One extra row is always reserved for the footer, so the count is 1 even with no
            // orders.
            return orders.size()+1;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below orders.size() are orders (type 1); the single position equal to
            // orders.size() is the footer (type 2).
            if (position < orders.size()) {
                return 1;//订单
            } else {
                return 2;//底部
            }
        }
    }
}
