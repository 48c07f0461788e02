/*
 * Loads a live's gift ranking and shows it as numbered rows of user name and amount. onCreateView
 * reads the serialized detail info from the arguments and sets up a RecyclerView whose adapter
 * reads rankingList directly. It then calls refreshData, which posts the live id to the ranking
 * service and replaces rankingList with the reply's list. rankingList is public and shared, so any
 * other reader sees whatever the last successful load put there.
 */
package com.galdeza.goldenline.fragment.video_detail;

import android.os.Bundle;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.bean.BangdanBean;
import com.galdeza.goldenline.bean.VideoMainDetailsInfoBean;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The live room's third tab: the gift ranking of the live. The full-screen player shows the same
 * list (rankingList).
 */
public class VideoRightFragment extends Fragment {
    /**
     * Public and changed in place; the adapter counts and binds straight from it, so every change
     * must be followed by notifyDataSetChanged.
     */
    public ArrayList<BangdanBean.List> rankingList = new ArrayList<>();
    private VideoMainDetailsInfoBean detailInfo;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public static VideoRightFragment newInstance(VideoMainDetailsInfoBean detailInfo) {
        VideoRightFragment fragment = new VideoRightFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", detailInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_detail_right, null);
        // detailInfo is first set here, so refreshData must not run before onCreateView, or it
        // reads a null detailInfo.
        detailInfo = (VideoMainDetailsInfoBean) getArguments().getSerializable("info");
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Rows have no holder class of their own; each bind looks the text views up again.
                return new RecyclerView.ViewHolder(UIUtils.inflate(R.layout.item_bangdan)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Numbering starts at one: position 0 shows as "1. " before the user name.
                BangdanBean.List item = rankingList.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText((position + 1) + ". " + item.userName);
                ((TextView) holder.itemView.findViewById(R.id.tv_prize)).setText(item.amount);
            }

            @Override
            public int getItemCount() {
                return rankingList.size();
            }
        };
        list.setAdapter(adapter);
        refreshData();
        return rootView;
    }

    /** Loads the ranking again (after a gift is paid). */
    public void refreshData() {
        // Sends the live's id as the "liveId" parameter; the reply is a JSON string, parsed below.
        OkGo.post(ApiConfig.BASE_URL + "/20/service/queryGiftRank.action").tag(this)
                .params("liveId", detailInfo.data.id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            BangdanBean bean = GsonUtil.GsonToBean(s, BangdanBean.class);
                            // Only a resultCode of "01" replaces the list; any other code leaves
                            // the previous ranking showing.
                            if (bean.resultCode.equals("01")) {
                                rankingList.clear();
                                rankingList.addAll(bean.params.list);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // A reply that fails to parse, or lacks the fields read above, is
                            // logged and the current list stays.
                            Log.e("VideoRightFragment", "Failed to parse gift ranking", e);
                        }
                    }
                });
    }
}
