/*
 * Lists watch history from HistoryStore newest first, lets edit mode delete the selected entries,
 * and plays an entry when it is tapped. Every load re-reads the whole store, and tapping an entry
 * sets reloadOnResume so the list is read again once when the user comes back.
 */
package com.galdeza.goldenline.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.util.HistoryStore;

import java.util.Collections;
import java.util.List;

public class HistoryActivity extends BaseCollectionActivity<History> {
    private boolean reloadOnResume = false;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        title.setText("历史记录");
        // Both pull gestures are off because loadPage always reads the whole store at once.
        pull_to_refresh.setPullDownEnable(false);
        pull_to_refresh.setPullUpEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            reloadOnResume = false;
            loadPage(1);
        }
    }

    @Override
    protected void loadPage(int page) {
        super.loadPage(page);
        List<History> list = HistoryStore.getAll(this);
        if (list != null && list.size() > 0) {
            // Reversing the store's order puts the last stored entry at the top.
            Collections.reverse(list);
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            // With nothing left, the delete control is hidden, the empty state is shown, and edit
            // mode is left, since nothing remains to select.
            showLoadError(page, false, false);
            if (editMode) {
                exitEditMode();
            }
        }
        adapter.setData(list);
    }

    @Override
    protected void onDeleteConfirmed() {
        super.onDeleteConfirmed();
        // Reloading right after the delete makes the list match the store again.
        HistoryStore.delete(this, adapter.getSelected());
        loadPage(1);
        adapter.clearSelection();
    }

    @Override
    public void onItemClick(History video) {
        super.onItemClick(video);
        if (!editMode && video != null) {
            // The list is re-read from HistoryStore when this screen resumes after the player.
            reloadOnResume = true;
            DianBoPlayerActivity.start(this, video.toVideo());
        }
    }
}
