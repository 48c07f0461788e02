/*
 * loadData lists the download folder, keeps the files the subclass's takes accepts and shows them
 * through V1ListFragment. V1ListFragment calls titleOf, lineOf and bindCheck for each row.
 * setEditMode shows the check boxes and the delete button. Ticked files collect in one set; the
 * delete button deletes them, empties the set and reloads the list.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.download.DownloadHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A page of the offline cache: the video files in the download folder that the page takes. In edit
 * mode rows can be checked and the checked files deleted.
 */
public abstract class DownloadPageFragment extends V1ListFragment<File> {
    /**
     * The files ticked in edit mode; cleared when the mode changes and after a delete.
     */
    private final Set<File> checked = new HashSet<File>();
    private boolean editMode;
    private View deleteButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        deleteButton = root.findViewById(R.id.delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (File f : checked) {
                    f.delete();
                }
                checked.clear();
                // Reloads so the deleted files drop out of the list.
                loadData();
            }
        });
        loadData();
        return root;
    }

    /** Whether this page lists the file. */
    protected abstract boolean takes(File file);

    public void loadData() {
        // With no list view yet there is nothing to fill, so the call returns early.
        if (listView == null) {
            return;
        }
        List<File> files = new ArrayList<File>();
        File[] all = DownloadHelper.getDownloadDir(getActivity()).listFiles();
        // listFiles gives null when the folder can't be read; that case is treated as an empty
        // folder, so the empty-cache text shows.
        for (File f : all == null ? new File[0] : all) {
            if (takes(f)) {
                files.add(f);
            }
        }
        show(files, "暂无缓存");
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering or leaving edit mode always starts with nothing ticked.
        checked.clear();
        if (listView != null) {
            deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String titleOf(File item) {
        // Strips the part suffix, so "Film.mp4.part" shows as "Film.mp4".
        return item.getName().replace(DownloadHelper.PART, "");
    }

    @Override
    protected String lineOf(File item) {
        // Size in whole kilobytes, rounded down: 1,500,000 bytes shows as 1464KB.
        return item.length() / 1024 + "KB";
    }

    @Override
    protected void bindCheck(CheckBox check, final File item) {
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The old listener is removed before the state is set. Otherwise a reused row's listener,
        // still bound to the previous file, would add or remove that file when the box is set.
        check.setOnCheckedChangeListener(null);
        check.setChecked(checked.contains(item));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                if (isChecked) {
                    checked.add(item);
                } else {
                    checked.remove(item);
                }
            }
        });
    }
}
