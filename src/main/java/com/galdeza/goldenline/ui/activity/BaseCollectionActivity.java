/*
 * Provides a base screen that shows items of type T in a pull-to-refresh list and lets the user
 * delete several of them through an edit mode. onCreate sets the layout, builds the CollectAdapter
 * and asks for page 1 through loadPage, which subclasses override to fetch data. The delete button
 * switches into edit mode, and exitEditMode switches back out of it. While edit mode is on, the
 * adapter reports selection changes through onSelectionChanged, which keeps allSelected and the
 * button labels in step. The bottom delete button hands off to onDeleteConfirmed only when the
 * adapter returns a non-empty id string.
 */
package com.galdeza.goldenline.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.CollectAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullToRefreshLayout;
import com.galdeza.goldenline.ui.widget.pull2refresh.PullableRecyclerView;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ToastUtil;

public class BaseCollectionActivity<T> extends BaseActivity implements View.OnClickListener, CollectAdapter.OnCollectListener<T> {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.errorText)
    TextView errorText;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayout pull_to_refresh;
    @BindView(R.id.recyclerList)
    PullableRecyclerView recyclerList;
    protected CollectAdapter<T> adapter;
    @BindView(R.id.noEditLayout)
    View noEditLayout;
    @BindView(R.id.delete)
    View delete;
    @BindView(R.id.editLayout)
    View editLayout;
    @BindView(R.id.allSelect)
    TextView allSelect;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.bottomDelete)
    TextView bottomDelete;
    protected ProgressDialog progressDialog;
    /**
     * Mirrors the state passed to the adapter: set when edit mode starts and cleared by
     * exitEditMode.
     */
    protected boolean editMode = false;
    /**
     * Written both by the select-all button and by the adapter's onSelectionChanged callback, so
     * it follows whichever changed the selection last.
     */
    protected boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_history);
        initAdapter();
        // Pages are numbered from 1, which matches showLoadError treating any page up to 1 as the
        // first page.
        loadPage(1);
    }

    protected void initAdapter() {
        adapter = new CollectAdapter<T>(this);
        adapter.setListener(this);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
        // The button that enters edit mode starts hidden, so onClick cannot reach the R.id.delete
        // case until something makes it visible.
        delete.setVisibility(View.GONE);
    }

    /**
     * The base version only clears an earlier error message; subclasses override it to fetch the
     * given page.
     */
    protected void loadPage(int page) {
        errorText.setVisibility(View.GONE);
    }

    /**
     * The dialog is not dismissed here; it is kept in progressDialog so other code can close it.
     * The back key can cancel it, but a touch outside cannot.
     */
    protected void displayLoadingDialog() {
        LogUtil.log("执行等待ing===========");
        progressDialog = ProgressDialog.show(this,
                "正在请求数据...", "请稍候...", true, false);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * A first-page failure is shown in the inline error text, and a later-page failure as a toast.
     * For example, page 1 with hasData false shows data_null inline, while page 3 with hasData
     * false shows a data_no_more toast. With hasData true, isSuccess true picks player_net_error
     * and false picks data_error.
     */
    protected void showLoadError(int currentPage, boolean hasData, boolean isSuccess) {
        if (currentPage <= 1) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getString(hasData ? (isSuccess ? R.string.player_net_error : R.string.data_error) : R.string.data_null));
        } else {
            errorText.setVisibility(View.GONE);
            ToastUtil.show(getString(hasData ? (isSuccess ? R.string.player_net_error : R.string.data_error) : R.string.data_no_more));
        }
    }

    @Override
    @OnClick({R.id.back, R.id.delete, R.id.allSelect, R.id.cancel, R.id.bottomDelete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.delete:
                // Both pull directions are turned off so a refresh or a load-more cannot change
                // the list while items are being selected; exitEditMode turns them back on.
                pull_to_refresh.setPullUpEnable(false);
                pull_to_refresh.setPullDownEnable(false);
                editMode = true;
                noEditLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);
                bottomDelete.setVisibility(View.VISIBLE);
                adapter.setEditMode(editMode);
                break;
            case R.id.cancel:
                exitEditMode();
                break;
            case R.id.allSelect:
                // Toggles between selecting every item and clearing the selection. The adapter may
                // then call onSelectionChanged, which rewrites allSelected and this label again.
                if (!allSelected) {
                    allSelected = true;
                    adapter.selectAll();
                    allSelect.setText("全选");
                } else {
                    allSelected = false;
                    adapter.clearSelection();
                    allSelect.setText("取消全选");
                }
                break;
            case R.id.bottomDelete:
                String selectedIds = adapter.getSelectedIds();
                // A null or empty id string means nothing is selected, so the method returns early
                // and onDeleteConfirmed is not called.
                if (selectedIds == null || "".equals(selectedIds)) {
                    ToastUtil.show("请选择要删除的条目");
                    return;
                }
                onDeleteConfirmed();
                break;
        }
    }

    /**
     * Undoes each step taken when entering edit mode: it re-enables both pull directions, swaps
     * the layouts back and tells the adapter to leave edit mode.
     */
    public void exitEditMode() {
        pull_to_refresh.setPullDownEnable(true);
        pull_to_refresh.setPullUpEnable(true);
        editMode = false;
        noEditLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);
        bottomDelete.setVisibility(View.GONE);
        adapter.exitEditMode();
    }

    /**
     * Hook for subclasses to carry out the deletion; it is reached only after the adapter returned
     * at least one selected id.
     */
    protected void onDeleteConfirmed() {
    }

    @Override
    public void onItemClick(T data) {

    }

    @Override
    public void onSelectionChanged(int selectCount, boolean selectAll) {
        allSelected = selectAll;
        // The button shows the count in parentheses only when it is positive: 3 selected gives
        // "删除(3)", and 0 gives just "删除".
        bottomDelete.setText("删除".concat(selectCount > 0 ? "(".concat(selectCount + "").concat(")") : ""));
        allSelect.setText(selectAll ? "取消全选" : "全选");

    }
}
