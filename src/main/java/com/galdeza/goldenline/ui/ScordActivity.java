/*
 * Shows a list of point records under a title bar whose edit toggle shows or hides a bar with
 * select-all and delete buttons. onCreate sets the layout and attaches one RecordAdapter to a
 * vertical RecyclerView. onCreateOptionsMenu then fills the title and routes clicks on the back
 * image and the edit text to onClick. onClick either finishes the screen or flips editMode.
 */
package com.galdeza.goldenline.ui;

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

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.RecordAdapter;
import com.galdeza.goldenline.ui.base.BaseActivity;

/**
 * 积分明细
 *
 */
public class ScordActivity extends BaseActivity implements
        SelectionListener, View.OnClickListener {

    private RecordAdapter adapter;

    /**
     * editMode starts false, so the first tap on menu_edit turns it on. It drives both the
     * toggle's label and whether the delete bar is visible.
     */
    private boolean editMode;
    @Bind(R.id.linear_delete_layout)
    LinearLayout linear_delete_layout;
    @Bind(R.id.select_all)
    Button select_all;
    @Bind(R.id.delete)
    Button delete;

    @Bind(R.id.record_recycler)
    RecyclerView mList;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.menu_edit)
    TextView menu_edit;
    @Bind(R.id.img_select)
    ImageView mBack;

    @Override
    public void onEditModeChanged(boolean isEditMode) {

    }

    @Override
    public void onItemSelected(int position) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_select:
                finish();
                break;
            case R.id.menu_edit:
                // Each tap inverts the mode. Going from false to true shows the bar with fade_in
                // and relabels the toggle to cancel (取消); the next tap hides the bar with fade_out
                // and restores edit (编辑).
                editMode = !editMode;
                menu_edit.setText(editMode ? "取消" : "编辑");
                if (linear_delete_layout != null) {
                    linear_delete_layout.setVisibility(editMode ? View.VISIBLE : View.GONE);

                    linear_delete_layout.setAnimation(editMode ? AnimationUtils.loadAnimation(this, R.anim.fade_in)
                            : AnimationUtils.loadAnimation(this, R.anim.fade_out));

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scord_activity);
        if (adapter == null)
            adapter = new RecordAdapter(this, "2");

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // which lets it skip a full relayout on each change.
        if (mList != null) {
            mList.setLayoutManager(llm);
            mList.setHasFixedSize(true);
            mList.setAdapter(adapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title and click wiring wait until the options menu is first created rather than
        // running in onCreate. These fields are used without a null check, so binding must have
        // run by then.
        mTitle.setText("积分记录");
        mBack.setOnClickListener(this);
        menu_edit.setOnClickListener(this);
        return super.onCreateOptionsMenu(menu);
    }
}
