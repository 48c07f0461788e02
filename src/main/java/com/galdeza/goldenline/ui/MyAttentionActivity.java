/*
 * Shows the stored Attention records in a vertical list and lets the user select entries and
 * cancel them. onCreate sets the layout, builds the AttentionAdapter and fills it from
 * AttentionLoader.queryAll. The edit label toggles editMode, which shows the bottom delete bar and
 * switches the adapter's mode. The adapter reports selection counts back through
 * SelectionListener, and updateButtons relabels the buttons from that count. Delete opens a
 * confirmation dialog whose positive button hands the selected ids to CancelConfirmListener.
 */
package com.galdeza.goldenline.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.Attention;
import com.galdeza.goldenline.ui.adapter.AttentionAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;
import com.galdeza.goldenline.util.AttentionLoader;
import com.galdeza.goldenline.util.LogUtil;

import java.util.List;

public class MyAttentionActivity extends BaseActivity implements View.OnClickListener, SelectionListener {

    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.menu_edit)
    TextView menu_edit;
    /**
     * Starts false and is flipped only by the menu_edit click. Its value drives the edit label,
     * the delete bar's visibility and adapter.setEditMode.
     */
    private boolean editMode;
    @Bind(R.id.rv)
    RecyclerView mRecyclerView;

    @Bind(R.id.linear_delete_layout)
    LinearLayout linear_delete_layout;

    @Bind(R.id.select_all)
    Button select_all;


    @Bind(R.id.delete)
    Button delete;


    AttentionAdapter adapter;

    /**
     * The dialog only passes the list on; the positive button hands it to CancelConfirmListener.
     * The negative button has no listener, so it only dismisses the dialog.
     */
    private void showCancelDialog(List<String> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyAttentionActivity.this);
        builder.setTitle("提示").setMessage("确定取消关注，是否取消？")
                .setPositiveButton("确定", new CancelConfirmListener(this, list))
                .setNegativeButton("取消", null).create().show();

    }


    /**
     * Reads the selected ids at the moment of the tap. An empty selection still opens the dialog,
     * with an empty list.
     */
    @OnClick(R.id.delete)
    void deleteDown() {
        if (adapter != null) {
            List<String> list = adapter.getSelectedIds();
            showCancelDialog(list);
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            // Reuses an existing adapter; otherwise it creates one and assigns it to the field
            // inside the expression, so the field is set before setSelectionListener below.
            mRecyclerView.setAdapter(adapter == null ? adapter = new AttentionAdapter(this) : adapter);
        }
        // If mRecyclerView was null, no adapter was created and no listener is registered.
        if (adapter != null) adapter.setSelectionListener(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_layout);
        // initRecyclerView creates the adapter, so it must run before loadAttentions, which skips
        // setData while the adapter is null.
        initRecyclerView();
        loadAttentions();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The header is wired here rather than in onCreate; both back and the edit label route to
        // onClick below.
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(this);
        setTitleText("我的关注");
        menu_edit.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu_edit:
                // Example: the first tap sets editMode to true, the label reads 取消 and the delete
                // bar appears with the in animation; a second tap reverses all three.
                editMode = !editMode;
                menu_edit.setText(editMode ? "取消" : "编辑");


                if (linear_delete_layout != null) {
                    linear_delete_layout.setVisibility(editMode ? View.VISIBLE : View.GONE);
                    linear_delete_layout.setAnimation(editMode ?
                            AnimationUtils.loadAnimation(this, R.anim.down_edit_in) :
                            AnimationUtils.loadAnimation(this, R.anim.down_edit_out));
                }

                // The adapter is given the new mode after the bar has been toggled. Click ids
                // other than back and menu_edit fall through and do nothing.
                if (adapter != null) adapter.setEditMode(editMode);
        }
    }

    /**
     * 加载数据库
     */
    final void loadAttentions() {

        // Queries all records on the calling thread, the main thread when called from onCreate,
        // and hands the list to the adapter.
        List<Attention> attentions = AttentionLoader.queryAll(this);
        if (adapter != null) adapter.setData(attentions);
    }


    @Override
    public void onSelectionCountChanged(int count) {
        updateButtons(count);
    }

    /**
     * Example: a count of 3 gives 删除(3) and 全部取消; a count of 0 restores 删除 and 全选.
     */
    public void updateButtons(int count) {
        if (count > 0) {
            if (delete != null) delete.setText(String.format("删除(%s)", count));

            if (select_all != null) select_all.setText("全部取消");
        } else {
            if (delete != null) delete.setText("删除");

            if (select_all != null) select_all.setText("全选");

        }
    }

    /**
     * Left empty because editMode is kept in this activity's own field.
     */
    @Override
    public void onEditModeChanged(boolean editMode) {

    }

    @OnClick(R.id.select_all)
    void setlectAll() {
        LogUtil.log("del----------size--" + adapter.getSelectedCount());

        // Acts as a toggle: with nothing selected it selects every row, otherwise it clears the
        // selection.
        if (adapter != null) adapter.setAllSelected(adapter.getSelectedCount() == 0);

        if (select_all != null) {
            // The label is recomputed from the count after the change. For example, selecting all
            // five rows makes the count 5 and the label 全部取消, while an empty list keeps 0 and 全选.
            select_all.setText(adapter.getSelectedCount() > 0 ? "全部取消" : "全选");
        }
    }
}
