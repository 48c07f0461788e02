/*
 * Searches videos by name. The search button sends the trimmed keyword to the VOD list endpoint,
 * and the reply fills a list shown by an inline RecyclerView adapter. Tapping a row opens
 * VideoTypeDetailsActivity with that video's id. The network callback and the adapter share the
 * results list: the callback replaces its contents, then refreshes the adapter and the empty view.
 * Requests are tagged with the activity so each new search can cancel the previous one.
 */
package com.galdeza.goldenline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.base.ApiConfig;
import com.galdeza.goldenline.base.BaseActivity;
import com.galdeza.goldenline.bean.VideoTypeListInfoBean;
import com.galdeza.goldenline.utils.GsonUtil;
import com.galdeza.goldenline.utils.ToastUtils;
import com.galdeza.goldenline.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/** Searches the videos by name; a result opens the video. */
public class SearchActivity extends BaseActivity {
    /**
     * Final, so the adapter always reads the same list object, which each search reply clears and
     * refills.
     */
    private final ArrayList<VideoTypeListInfoBean.DataList> results = new ArrayList<>();
    private EditText keywordEdit;
    /**
     * Shown when a search leaves no results, hidden otherwise.
     */
    private View noDataLayout;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_okgo_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        keywordEdit = (EditText) findViewById(R.id.et_search);
        noDataLayout = findViewById(R.id.ll_no_data);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a keyword of only spaces counts as empty.
                search(keywordEdit.getText().toString().trim());
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous holder with no cached views; each bind looks up the name view by
                // id.
                return new RecyclerView.ViewHolder(UIUtils.inflate(R.layout.item_search_result)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Final, so the click opens the video bound here, even after the row has been
                // recycled.
                final VideoTypeListInfoBean.DataList item = results.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.video_name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchActivity.this, VideoTypeDetailsActivity.class);
                        intent.putExtra("id", item.id);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return results.size();
            }
        };
        list.setAdapter(adapter);
    }

    private void search(String keyword) {
        // An empty keyword shows a prompt and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        // An earlier search still in flight is cancelled, so its answer cannot replace this one's.
        OkGo.getInstance().cancelTag(this);
        // Always asks for page 1 with a page size of 30, so one search shows at most the first 30
        // matches the server returns.
        OkGo.post(ApiConfig.baseUrl + "/20/api/mwlive/newvod/selectVodsList.do").tag(this)
                .params("vodName", keyword)
                .params("page_index", 1)
                .params("page_size", 30)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            VideoTypeListInfoBean bean = GsonUtil.GsonToBean(s, VideoTypeListInfoBean.class);
                            // Cleared before the code check, so a reply whose code is not "200"
                            // shows the empty view rather than the old results.
                            results.clear();
                            if (bean.code.equals("200")) {
                                results.addAll(bean.data.list);
                            }
                        } catch (Exception e) {
                            // Any parsing failure, e.g. a reply that is not JSON or has no data
                            // list, leaves the list empty instead of crashing.
                            results.clear();
                        }
                        // Runs after every successful reply: 0 matches shows the empty view, and 3
                        // hide it.
                        noDataLayout.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a request error only a toast is shown; the previous results stay on
                        // screen.
                        UIUtils.showErrorToast();
                    }
                });
    }
}
