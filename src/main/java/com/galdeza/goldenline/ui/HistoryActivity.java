/*
 * Shows the stored play history in a vertical list and lets the user enter an edit mode to select
 * and delete entries. onCreate builds a HistoryAdapter, loads the list from HistoryStore into it
 * and registers this activity as the adapter's SelectionListener. onCreateOptionsMenu then wires
 * the toolbar and bottom-bar buttons. The toolbar menu text toggles editMode, which this class
 * keeps in step with the adapter and the sliding delete bar. The adapter reports back through
 * onSelectionCountChanged and onEditModeChanged, which relabel the buttons and close edit mode.
 */
package com.galdeza.goldenline.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.ui.adapter.HistoryAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.HistoryStore;

import java.util.List;

public class HistoryActivity extends BaseActivity implements View.OnClickListener,SelectionListener {

    @Bind(R.id.rv_history_list)
    RecyclerView mRVHistoryList;
    private HistoryAdapter adapter;
    /**
     * Last list returned by HistoryStore; onCreateOptionsMenu reads it to decide whether the edit
     * entry is shown.
     */
    private List<History> histories;
    /**
     * Local copy of the adapter's edit state, flipped by the menu click and cleared when the
     * adapter reports leaving edit mode.
     */
    private boolean editMode = false;
    @Bind(R.id.delete_layout)
    LinearLayout mDeleteLayout;
    @Bind(R.id.rl_lay_empty_layout)
    RelativeLayout mEmptyLayout;
    @Bind(R.id.btn_select_all)
    Button mBtnSelectAll;
    @Bind(R.id.btn_delete)
    Button mBtnDelete;
    @Bind(R.id.toolbar_tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar_tv_menu)
    TextView menuTitle;
    @Bind(R.id.toolbar_ib_back)
    ImageButton mBack;

    /**
     * Replaces the cached list with a fresh read from storage and pushes it into the adapter only
     * when one exists, so calling it before the adapter is built just stores the list.
     */
    private void loadHistoryList() {
        histories = HistoryStore.loadAll(this);
        if (adapter != null) {
            adapter.setItems(histories);
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // Example: count 3 gives the delete button "删除(3)" and the select-all button "全部取消"; count
        // 0 restores "删除" and "全选".
        if(count>0) {
            if (mBtnDelete != null)
                mBtnDelete.setText(String.format("删除(%s)",count));
            if (mBtnSelectAll != null) {
                mBtnSelectAll.setText("全部取消");
            }
        }else{
            if (mBtnDelete != null)
                mBtnDelete.setText("删除");
            if (mBtnSelectAll != null) {
                mBtnSelectAll.setText("全选");
            }
        }
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // Only leaving edit mode is handled; a true value changes nothing here.
        if(!isEditMode){
            this.editMode = false;
            if(mDeleteLayout != null){
                mDeleteLayout.setVisibility(View.GONE);
                mDeleteLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out));
            }
            if(menuTitle != null){
                menuTitle.setVisibility(View.INVISIBLE);
            }
            if(mEmptyLayout != null){
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_tv_menu:
                // Each tap flips the mode. The label reads "取消" while editing and "编辑" otherwise,
                // the delete bar slides in or out, and the adapter is switched to match.
                editMode = !editMode;
                menuTitle.setText(editMode?"取消":"编辑");
                if(mBtnSelectAll != null){
                    mBtnSelectAll.setText("全选");
                }
                if(mDeleteLayout != null){
                    mDeleteLayout.setVisibility(editMode?View.VISIBLE:View.GONE);
                    mDeleteLayout.setAnimation(editMode ? AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in):AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out));
                }
                if(adapter != null){
                    adapter.setEditMode(editMode);
                }
                break;
            case R.id.btn_select_all:
                // With nothing selected the tap selects every item; with any selection, for
                // example 2 items, it clears them all.
                int selectedCount = 0;
                if(adapter != null){
                    selectedCount = adapter.getSelectedCount();
                    adapter.setAllSelected(selectedCount==0);
                }
                if(mBtnSelectAll != null) {
                    // Stores in the button's tag the label matching the state just applied: "全部取消"
                    // after selecting all, "全选" after clearing.
                    mBtnSelectAll.setTag(selectedCount != 0 ? "全选" : "全部取消");
                }
                break;
            case R.id.btn_delete:
                if(adapter != null) {
                    adapter.confirmDelete();
                }
                break;
            case R.id.toolbar_ib_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // The adapter is created before loadHistoryList runs so that the loaded items reach it.
        if(adapter == null){
            adapter = new HistoryAdapter(this);
        }
        loadHistoryList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if(mRVHistoryList != null){
            mRVHistoryList.setLayoutManager(layoutManager);
            mRVHistoryList.setAdapter(adapter == null?new HistoryAdapter(this):adapter);
            // Registering the listener lets the adapter drive the button labels and the exit from
            // edit mode; it is skipped if the list view is absent.
            adapter.setSelectionListener(this);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Listeners are attached here rather than in onCreate, so these buttons respond only once
        // the options menu has been created.
        mBack.setOnClickListener(this);
        setActionBarTitle("播放记录");
        menuTitle.setText("编辑");
        menuTitle.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mBtnSelectAll.setOnClickListener(this);
        // The edit entry is shown only when onCreate loaded at least one history item; an empty or
        // null list hides it.
        if(histories != null && histories.size() > 0){
            menuTitle.setVisibility(View.VISIBLE);
        }else{
            menuTitle.setVisibility(View.INVISIBLE);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
