/*
 * Backs the favourites list and its edit mode. Rows show a title and a description. In edit mode,
 * each row's check box adds or removes its favourite from the selected set, and every change
 * reports the new count to the EditModeListener. deleteSelected removes the selected favourites
 * from the greenDAO table and from the list, and tells the listener to leave edit mode once none
 * remain. The listener must be set before edit mode, selection or deletion is used.
 */
package com.galdeza.goldenline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galdeza.goldenline.EditModeListener;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.Favorite;
import com.galdeza.goldenline.dao.GreenDaoHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourites list; in edit mode each row has a check box, and the selected rows can be
 * deleted from the database.
 */
public class FavoriteAdapter extends BaseAdapter {
    private final Context context;
    /**
     * setData keeps the caller's list itself rather than a copy, so deleteSelected removes entries
     * from that list.
     */
    private List<Favorite> items = new ArrayList<Favorite>();
    /**
     * A hash set: checking the same row twice keeps one entry, and lookups use Favorite's equals
     * and hashCode.
     */
    private final Set<Favorite> selected = new HashSet<Favorite>();
    private boolean editMode;
    private EditModeListener listener;

    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    public void setEditModeListener(EditModeListener listener) {
        this.listener = listener;
    }

    public void setData(List<Favorite> items) {
        this.items = items;
        // New data drops the old selection, which could refer to rows no longer shown.
        selected.clear();
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selected.clear();
        // Switching edit mode either way starts with nothing selected and reports a count of 0.
        listener.onSelectionCountChanged(0);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void selectAll(boolean all) {
        selected.clear();
        if (all) {
            // For example, selectAll(true) on 5 rows reports 5, and selectAll(false) reports 0.
            selected.addAll(items);
        }
        listener.onSelectionCountChanged(selected.size());
        notifyDataSetChanged();
    }

    /** Deletes the selected favourites; with none left, edit mode ends. */
    public void deleteSelected() {
        for (Favorite f : selected) {
            GreenDaoHelper.getInstance(context).getFavoriteDao().delete(f);
        }
        // removeAll matches by equals, so every list entry equal to a selected favourite is
        // removed.
        items.removeAll(selected);
        selected.clear();
        listener.onSelectionCountChanged(0);
        notifyDataSetChanged();
        // Edit mode ends only when the list is empty; with rows left, the user stays in edit mode.
        if (items.isEmpty()) {
            listener.onEditModeChanged(false);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.v1_list_item, parent, false);
        }
        final Favorite f = items.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(f.getTitle());
        ((TextView) convertView.findViewById(R.id.desc)).setText(f.getDesc());
        CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The old listener is removed first, so setting the check state of a recycled box does not
        // change the selection of the row it showed before.
        check.setOnCheckedChangeListener(null);
        // The box reflects whether this row's favourite is selected, not the recycled view's old
        // state.
        check.setChecked(selected.contains(f));
        check.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton b, boolean checked) {
                if (checked) {
                    selected.add(f);
                } else {
                    selected.remove(f);
                }
                listener.onSelectionCountChanged(selected.size());
            }
        });
        return convertView;
    }
}
