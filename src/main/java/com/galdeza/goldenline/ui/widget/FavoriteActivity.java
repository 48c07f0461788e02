/*
 * Shows the favorites read from FavoriteStore in a vertical list and offers an edit mode for
 * selecting and deleting entries. onCreate builds the adapter, loads the list and attaches both to
 * the RecyclerView, registering the activity as the adapter's listener for the SelectionListener
 * callbacks. onCreateOptionsMenu then wires the click listeners and shows the edit toggle only
 * when there are favorites. Clicks on the toggle, select-all and delete buttons go through onClick
 * to the adapter, and the callbacks relabel the buttons and hide the delete bar when edit mode
 * ends.
 */
package com.galdeza.goldenline.ui.widget;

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
import com.galdeza.goldenline.dao.Favorite;
import com.galdeza.goldenline.ui.SelectionListener;
import com.galdeza.goldenline.ui.adapter.FavoriteAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.FavoriteStore;
import com.galdeza.goldenline.util.LogUtil;

import java.util.List;

public class FavoriteActivity extends BaseActivity implements View.OnClickListener, SelectionListener {

    /**
     * FavoriteActivity$$ViewBinder assigns these fields directly, so they must stay non-private
     * and keep these names and types.
     */
    @Bind(R.id.rv_program_list)
    RecyclerView mRVHistoryList;
    @Bind(R.id.layout_delete)
    LinearLayout mDeleteLayout;
    @Bind(R.id.emptyView)
    RelativeLayout mEmptyLayout;
    @Bind(R.id.btnSelectAll)
    Button mBtnSelectAll;
    @Bind(R.id.btnDelete)
    Button mBtnDelete;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.menuTitle)
    TextView menuTitle;
    @Bind(R.id.back)
    ImageButton mBack;

    private FavoriteAdapter adapter;
    private List<Favorite> favorites;

    /**
     * Flipped by the edit toggle in onClick and forced back to false when the adapter reports that
     * edit mode ended.
     */
    private boolean editMode = false;
    /**
     * Adapter 监听
     */
    @Override
    public void onSelectionCountChanged(int count) {
        // Example: a count of 3 labels the delete button 删除(3) and gives select-all the 全部取消
        // label; a count of 0 restores 删除 and 全选. The null checks cover calls that arrive while
        // the fields are unbound.
        if (count > 0) {
            if (mBtnDelete != null) {
                mBtnDelete.setText(String.format("删除(%s)", count));
            }
            if (mBtnSelectAll != null) {
                mBtnSelectAll.setText("全部取消");
            }
        } else {
            if (mBtnDelete != null) {
                mBtnDelete.setText("删除");
            }
            if (mBtnSelectAll != null) {
                mBtnSelectAll.setText("全选");
            }
        }
    }

    @Override
    public void onEditModeChanged(boolean inEditMode) {
        // Only the exit from edit mode is handled here, because onClick drives entering it.
        // Resetting the field makes the next toggle click enter edit mode again, and the delete
        // bar is hidden with the up-to-down animation.
        if (!inEditMode) {
            this.editMode = false;
            // 更新底部菜单
            if (mDeleteLayout != null) {
                mDeleteLayout.setVisibility(View.GONE);
                mDeleteLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.delete_hide_up_to_down));
            }
            if (menuTitle != null) {
                menuTitle.setVisibility(View.INVISIBLE);
            }
            // 更新内容布局
            if (mEmptyLayout != null) {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Replaces the cached list with a fresh read from FavoriteStore and hands it to the adapter
     * when one exists; onCreate creates the adapter before calling this, so the data reaches the
     * list.
     */
    private void loadFavorites() {
        favorites = FavoriteStore.getFavorites(this);
        LogUtil.log("favorite------size--"+favorites.size());
        if (adapter != null) {
            adapter.setData(favorites);
        }
    }
   @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelectAll:
                //全选处理
                int selectedCount = 0;
                // The count read before toggling sets the direction: with any item selected (say
                // 2), selectAll(false) clears them, and with none selected, selectAll(true)
                // selects all. The button's tag then records 全选 after clearing and 全部取消 after
                // selecting.
                if (adapter != null) {
                    selectedCount = adapter.getSelectedCount();
                    adapter.selectAll(selectedCount != 0 ? false : true);
                }
                if (mBtnSelectAll != null) {
                    mBtnSelectAll.setTag(selectedCount != 0 ? "全选" : "全部取消");
                }
                break;
            case R.id.btnDelete:
                //删除处理
                if (adapter != null) {
                    adapter.onDeleteClick();
                }
                break;
            case R.id.menuTitle:
                // Each click flips edit mode. The toggle reads 取消 while editing and 编辑 otherwise,
                // select-all is reset to 全选, the delete bar is shown with the down-to-up animation
                // or hidden with the up-to-down one, and the adapter receives the new mode.
                editMode = !editMode;
                menuTitle.setText(editMode ? "取消" : "编辑");
                if (mBtnSelectAll != null) {
                    mBtnSelectAll.setText("全选");
                }
                if (mDeleteLayout != null) {
                    mDeleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    mDeleteLayout.setAnimation(editMode ? AnimationUtils.loadAnimation(FavoriteActivity.this,
                            R.anim.delete_hide_down_to_up) : AnimationUtils.loadAnimation(
                            FavoriteActivity.this, R.anim.delete_hide_up_to_down));
                }
                if (adapter != null) {
                    adapter.setEditMode(editMode);
                }
                break;
            case R.id.back:
                //返回
                FavoriteActivity.this.finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RecyclerView field is null-checked below because this method does not bind views
        // itself.
        setContentView(R.layout.activity_favorite);
        //加载数据
        if (adapter == null) {
            adapter = new FavoriteAdapter(FavoriteActivity.this);
        }
        loadFavorites();
        //    RecyclerView 设置垂直方向
        LinearLayoutManager llm = new LinearLayoutManager(FavoriteActivity.this);
        llm.b(1);
        // 设置列表
        if (mRVHistoryList != null) {
            mRVHistoryList.setLayoutManager(llm);
            mRVHistoryList.setAdapter(adapter != null ? adapter : new FavoriteAdapter(FavoriteActivity.this));
            // Registering the activity routes selection-count and edit-mode changes to
            // onSelectionCountChanged and onEditModeChanged.
            adapter.setListener(FavoriteActivity.this);
        }

    }
    //注册监听事件，隐藏或显示编辑
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The back, edit, delete and select-all buttons get their click listeners here rather than
        // in onCreate, so in this class none of them responds until the options menu has been
        // created.
        mBack.setOnClickListener(this);
        setTitleText("我的收藏");
        menuTitle.setText("编辑");
        menuTitle.setOnClickListener(this);
        mBtnDelete.setOnClickListener(this);
        mBtnSelectAll.setOnClickListener(this);
        // With an empty or unloaded list the toggle is made invisible rather than gone, so it
        // still takes up its place in the title bar.
        if (favorites != null && favorites.size() > 0) {
            menuTitle.setVisibility(View.VISIBLE);
        } else {
            menuTitle.setVisibility(View.INVISIBLE);
        }
        return super.onCreateOptionsMenu(menu);

    }
    /**
     * Favorites are loaded only in onCreate, so changes stored while this activity is paused
     * appear only after it is recreated.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
