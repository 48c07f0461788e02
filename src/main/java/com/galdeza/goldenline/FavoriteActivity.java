/*
 * Shows stored favorites in a list, in reverse of the order the query returns, with an edit mode
 * for selecting and deleting several at once. onResume reloads from the database each time the
 * screen returns, and the adapter owns selection and deletion. The adapter reports back through
 * the EditModeListener callbacks, which relabel the select-all and delete buttons or close edit
 * mode. The editMode flag is toggled by the action-bar edit button and also gates item taps, so a
 * program is launched only outside edit mode. A divider header sits at list position 0, so list
 * positions are one ahead of adapter indices.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.adapter.FavoriteAdapter;
import com.galdeza.goldenline.dao.Favorite;
import com.galdeza.goldenline.dao.GreenDaoHelper;
import com.galdeza.goldenline.model.Program;
import com.galdeza.goldenline.util.Analytics;
import com.galdeza.goldenline.util.ProgramLauncher;

import java.util.Collections;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements AdapterView.OnItemClickListener ,
        EditModeListener{

    private ListView listView;

    private FavoriteAdapter adapter;
    private TextView emptyView;
    private GreenDaoHelper daoHelper;
    private LinearLayout deleteLayout;
    private Button selectAllButton;
    private Button deleteButton;

    /**
     * Set by onEditToggle and cleared by onEditModeChanged(false); it decides whether onItemClick
     * launches anything.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_his);
        setActionbarView(findViewById(R.id.custom_actionbar));

        initViews();

        Analytics.trackPage(this,"1107","hdtv/my/collect");
    }

    private void initViews() {
        deleteLayout = (LinearLayout) findViewById(R.id.linear_delete_layout);
        // The delete bar starts hidden because edit mode starts off.
        deleteLayout.setVisibility(View.GONE);
        selectAllButton = (Button) findViewById(R.id.select_all);
        selectAllButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.delete);
        deleteButton.setOnClickListener(this);

        View head_line = getLayoutInflater().inflate(R.layout.divider_head_line, listView, false);

        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(null);
        // The header must be added before the adapter is set in setupAdapter; on older Android
        // versions addHeaderView after setAdapter is not allowed.
        listView.addHeaderView(head_line);
        listView.setOnItemClickListener(this);
        emptyView = (TextView) findViewById(R.id.empty);
        // This loading text stays until loadFavorites finds no rows and replaces it with the
        // no-favorites message.
        emptyView.setText("正在努力的加载节目，请稍等...");
        listView.setEmptyView(emptyView);

        daoHelper = GreenDaoHelper.getInstance(this);
        setupAdapter();
    }

    private void setupAdapter() {
        setActionbarTitle("收藏记录");

        adapter = new FavoriteAdapter(this);
        adapter.setEditModeListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * The edit button is shown only when at least one favorite exists. Example: 3 stored rows
     * gives a visible edit button and the adapter receives all 3 in reversed order; 0 rows hides
     * the button and swaps the empty text.
     */
    private void loadFavorites() {
        List<Favorite> list = daoHelper.getFavoriteDao().queryBuilder().list();
        Collections.reverse(list);
        if(list != null && list.size() > 0){
            editButton.setVisibility(View.VISIBLE);
        }else{
            editButton.setVisibility(View.GONE);
            emptyView.setText("您还没有收藏!");
        }

        adapter.setData(list);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.select_all:
                // The current selection count picks the action. With 0 selected, all rows are
                // selected and the label becomes cancel-all; with any selection, even 2 of 5,
                // everything is deselected and the label returns to select-all.
                int selectionTaskCount = adapter.getSelectedCount();
                adapter.selectAll(selectionTaskCount == 0 ? true : false);
                selectAllButton.setText(selectionTaskCount == 0 ? "全部取消" : "全选");
                break;
            case R.id.delete:
                // The deletion itself is left to the adapter.
                adapter.deleteSelected();
                break;
        }
    }

    @Override
    public void onEditToggle() {
        super.onEditToggle();
        // When leaving edit mode, the select-all label is reset so the next entry starts from
        // select-all.
        if (editMode) {
            selectAllButton.setText("全选");
        }
        editMode = !editMode;
        editButton.setText(editMode ? "取消" : "编辑");
        editButton.setTextColor(editMode ? getResources().getColor(R.color.text_green_color) :
                getResources().getColor(R.color.text_input_color));
        deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The bar slides in when entering edit mode and slides out when leaving it.
        deleteLayout.setAnimation(editMode ? AnimationUtils.loadAnimation
                (this, R.anim.delete_edit_slide_in_from_bottom) :
                AnimationUtils.loadAnimation
                        (this, R.anim.delete_edit_slide_out_from_bottom));
        adapter.setEditMode(editMode);
    }

    /**
     * Only false is handled. It closes edit mode and hides the edit button and delete bar, leaving
     * the screen as loadFavorites leaves it for an empty list; true is ignored.
     */
    @Override
    public void onEditModeChanged(boolean state) {
        if (state == false) {
            editMode = false;
            deleteLayout.setVisibility(View.GONE);
            deleteLayout.setAnimation(AnimationUtils.loadAnimation
                    (this, R.anim.delete_edit_slide_out_from_bottom));
            editButton.setVisibility(View.GONE);
            emptyView.setText("您还没有收藏!");
        }
    }

    @Override
    public void onSelectionCountChanged(int count) {

        // Example: a count of 3 shows "删除(3)" and offers cancel-all; 0 restores the plain labels.
        if (count > 0) {
            deleteButton.setText("删除(" + count + ")");
            selectAllButton.setText("全部取消");
        }else{
            deleteButton.setText("删除");
            selectAllButton.setText("全选");
        }
    }

    /**
     * Reloading on every resume makes changes made on other screens show up when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFavorites();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // position 0 is the divider header
        if(!editMode && i > 0){
            // Subtracting 1 maps list positions to adapter indices past the header, e.g. list
            // position 1 is adapter item 0.
            Favorite favorite = (Favorite) adapter.getItem(i - 1);
            ProgramLauncher.launch(this, new Program(favorite.getId() , favorite.getMediaId(),
                    favorite.getTitle(), favorite.getType()));
        }
    }
}
