/*
 * Drives a search screen that shows stored history and hot searches and runs searches through a
 * portal service. onCreate registers with EventHub and calls initViews, which creates both
 * services, finds the views and loads history. onCreate then puts a SearchHistoryAdapter on the
 * result list. A search can start from a keyword tap in the adapter, a Search_history event from
 * the hub, or the cancel button while searching. Each request hands its response to a callback
 * object built with this activity.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.api.ApiService;
import com.galdeza.goldenline.dao.Search_history;
import com.galdeza.goldenline.model.SearchInfo;
import com.galdeza.goldenline.ui.adapter.SearchHistoryAdapter;
import com.galdeza.goldenline.ui.adapter.SearchKeywordClickListener;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.SearchHistoryHelper;
import com.galdeza.goldenline.util.ServiceFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.event.bus.EventHub;

public class SearchAcitvity extends BaseActivity implements View.OnClickListener, SearchKeywordClickListener {

    /**
     * dataApi serves hot searches, and portalApi serves suggestions and search results. Both are
     * created in initViews and must exist before loadHistory, loadSuggestions or search is called.
     */
    private ApiService dataApi;
    private ApiService portalApi;

    AutoCompleteTextView searchInput;
    TextView cancelButton;
    RecyclerView resultList;
    private ImageView clearButton;

    List<SearchInfo> hotSearchInfos;
    List<Map<String, Object>> suggestionList;
    SimpleAdapter suggestionAdapter;
    SearchHistoryAdapter historyAdapter;

    SearchHistoryHelper searchHistoryHelper;
    @Bind(R.id.search_gridview)
    GridView mGridView;

    List<String> historyKeywords;
    List<String> keywordList = new ArrayList<String>();
    String keyword;
    /**
     * While searching is true, the cancel button re-runs the search for keyword instead of closing
     * the screen.
     */
    boolean searching;

    private void loadSuggestions(String keyword) {
        portalApi.getSuggestions(keyword, new SuggestionCallback(this));
    }


    final void search(String keyword) {
        // The callback receives both this activity and the keyword it was asked to search for.
        portalApi.search(keyword, new SearchCallback(this, keyword));

    }


    private void initViews() {
        dataApi = ServiceFactory.createService("http://app.example/data/app", ApiService.class);
        portalApi = ServiceFactory.createService("http://app.example:8080/portal-clt", ApiService.class);


        searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        resultList = (RecyclerView) findViewById(R.id.result_list);
        clearButton = (ImageView) findViewById(R.id.clear_input_button);
        clearButton.setOnClickListener(this);
        // The services above and this list must exist before loadHistory runs on the next line,
        // because loadHistory calls dataApi and clears and refills the list.
        hotSearchInfos = new ArrayList<SearchInfo>();
        loadHistory();
        searchInput.addTextChangedListener(new SearchInputWatcher(this));
    }

    final void loadHistory() {
        if (searchHistoryHelper == null) {
            searchHistoryHelper = new SearchHistoryHelper(this);
        }
        // Each call rereads the stored keywords and resets the hot list to a single title entry
        // (热门搜索) before requesting hot searches. The list therefore starts from only that header
        // on every load.
        historyKeywords = searchHistoryHelper.getKeywords();
        hotSearchInfos.clear();
        hotSearchInfos.add(new SearchInfo("title", "热门搜索", null));
        dataApi.getHotSearch(new HotSearchCallback(this));
    }

    @Override
    public void onKeywordClick(String keyword, int position) {
        search(keyword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                if (searching) {
                    search(keyword);
                } else {
                    finish();
                }
                break;
            case R.id.clear_input_button:
                searchInput.setText("");
                resultList.setVisibility(View.VISIBLE);
                // mGridView comes from binding rather than findViewById, so this branch relies on
                // the bind step having filled it.
                mGridView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        // Registration lets the hub deliver Search_history events to onEvent; onDestroy removes
        // it.
        EventHub.getInstance().register(this);
        initViews();
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(this);
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        if (resultList != null) {
            resultList.setLayoutManager(llm);
            resultList.setHasFixedSize(true);
            resultList.setAdapter(historyAdapter != null ? historyAdapter : new SearchHistoryAdapter(this));
        }
        // Once the listener is set, a tapped history keyword reaches onKeywordClick, which
        // searches for it.
        historyAdapter.setKeywordClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventHub.getInstance().unregister(this);
    }

    // Delivered by the event hub when a search history entry is picked
    public void onEvent(Search_history event) {
        search(event.getKeyword());
    }
}
