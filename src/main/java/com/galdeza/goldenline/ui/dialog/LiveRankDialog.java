/*
 * Shows a full-screen contributor ranking for one live session. Up to three contributors appear in
 * a horizontal header row, the rest in a vertical list below it, and a label shows the total gold
 * contributed. The rank is requested once during construction and again on each show() when liveId
 * is non-empty. Every successful response reorders the list and splits it between the two
 * adapters.
 */
package com.galdeza.goldenline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.model.User;
import com.galdeza.goldenline.model.response.LiveRankResponse;
import com.galdeza.goldenline.ui.adapter.LiveContributorAdapter;
import com.galdeza.goldenline.ui.adapter.LiveContributorHeaderAdapter;
import com.galdeza.goldenline.util.UserService;
import com.galdeza.goldenline.util.ServiceFactory;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.ListUtils;
import com.galdeza.goldenline.util.DensityUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LiveRankDialog extends Dialog {

    @BindView(R.id.ibtn_back)
    ImageButton                                        ibtnBack;
    private View                                       contentView;
    private Window                                     window;
    private Context                                    context;
    @BindView(R.id.rv_rank)
    XRecyclerView                                     rvRank;
    @BindView(R.id.tv_total_gold_contri_num)
    TextView                                           tvTotalGoldContriNum;
    /**
     * Passed unchanged to getLiveRank. The request made in init runs even when liveId is empty;
     * only show() checks it.
     */
    private String                                     liveId;
    private LiveContributorAdapter                     contributorAdapter;
    private LiveContributorHeaderAdapter               headerAdapter;
    private LiveRankResponse.RecordBean.Contributor topContributor;
    private UserService userService;
    private User        user;
    View headerView;

    public LiveRankDialog(Context context, String liveId) {
        super(context, R.style.share);
        this.liveId = liveId;
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_rank, null);
        ButterKnife.bind(this, contentView);
        init();
    }

    private void init() {
        setContentView(contentView);
        contributorAdapter = new LiveContributorAdapter(context);
        headerAdapter = new LiveContributorHeaderAdapter(context);
        userService = new UserService(context);
        user = userService.getUser();
        window = getWindow();
        window.setWindowAnimations(R.style.share); //覆盖父类dialog弹出动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);

        // setupRankList must run before loadRank, so both adapters are attached to their lists
        // before any response fills them.
        setupRankList();
        loadRank();
    }

    /**
     * The header is inflated, wired to headerAdapter and added to the XRecyclerView before the
     * main adapter is set, so it sits above the list rows.
     */
    private void setupRankList() {
        rvRank.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        headerView = View.inflate(context, R.layout.header_contri_rank, null);
        setupHeader(headerView);
        rvRank.addHeaderView(headerView);
        rvRank.setAdapter(contributorAdapter);
    }

    private void setupHeader(View headerView) {
        // The header's inner horizontal list has a fixed size of 400 by 146 dp, converted to
        // pixels by DensityUtil.dip2px, and is centered horizontally.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(400), DensityUtil.dip2px(146));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RecyclerView rvContriHeader = ((RecyclerView) headerView.findViewById(R.id.rv_contri_header));
        rvContriHeader.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        rvContriHeader.setAdapter(headerAdapter);
        rvContriHeader.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        // An empty liveId skips the refresh here, but the list still shows whatever the
        // construction-time request loaded.
        if(!TextUtils.isEmpty(liveId)){
            loadRank();
        }
        super.show();
    }

    @OnClick(R.id.ibtn_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_back:
                dismiss();
                break;
        }
    }

    private void loadRank() {
        ApiService service = ServiceFactory.createService("http://service.example", ApiService.class);
        service.getLiveRank(liveId, new Callback<LiveRankResponse>() {
            @Override
            public void success(LiveRankResponse liveRankResponse, Response response) {
                // A non-zero code is ignored silently; only a transport failure shows the toast
                // and prints the stack trace.
                if(liveRankResponse.getCode() == 0){
                    if(liveRankResponse.record != null && !ListUtils.isEmpty(liveRankResponse.record.list)) {
                        showContributors(liveRankResponse.record.list);
                    }
                    // The total is set even when the contributor list is empty. goldAmount is cast
                    // to int before it is formatted into total_contri_coin.
                    if (liveRankResponse.record != null) {
                        tvTotalGoldContriNum.setText(String.format(context.getResources().getString(R.string.total_contri_coin), (int) liveRankResponse.record.goldAmount));
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ToastUtil.show("贡献榜信息获取失败, 请稍后再试.");
                error.printStackTrace();
            }
        });
    }

    /**
     * Reorders the list in place; the header and list get subList views of that same list. For
     * example, [A,B,C,D,E] becomes [B,A,C,D,E], the header gets B, A, C and the list gets D, E.
     * [A,B] becomes [B,A]. With three entries or fewer, contributorAdapter gets an empty list.
     */
    private void showContributors(List<LiveRankResponse.RecordBean.Contributor> data) {
        // the top contributor is moved to the middle of the header row
        if(data.size()>1) {
            // Removing element 0 and reinserting it at index 1 swaps the first two entries. A
            // single entry skips this step and stays alone in the header.
            topContributor = data.get(0);
            data.remove(0);
            data.add(1, topContributor);
        }
        // A later structural change to data, such as another add or remove, invalidates the
        // subList views that the adapters hold.
        if(data.size()<=3){
            headerAdapter.setItems(data.subList(0,data.size()));
            contributorAdapter.setItems(data.subList(data.size(),data.size()));
        }else if(data.size()>3){
            headerAdapter.setItems(data.subList(0,3));
            contributorAdapter.setItems(data.subList(3,data.size()));
        }

    }



}
