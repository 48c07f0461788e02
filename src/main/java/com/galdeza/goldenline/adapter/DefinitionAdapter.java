/*
 * Backs the player's definition list. It holds its own list of the definitions and marks the row
 * at the selected index. setItems replaces that list and setSelectedIndex moves the mark; both
 * redraw the list.
 */
package com.galdeza.goldenline.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.DefinitionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's definitions; the one playing is marked.
 */
public class DefinitionAdapter extends BaseAdapter {
    /**
     * The adapter's own list, so later changes to the caller's list do not show here.
     */
    private final List<DefinitionItem> items = new ArrayList<>();
    /**
     * Row 0 is marked until told otherwise; an index outside the list marks no row.
     */
    private int selectedIndex = 0;

    public void setItems(List<DefinitionItem> list) {
        items.clear();
        // The list passed in must not be null, since addAll is called on it directly.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DefinitionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_definition, parent, false));
        view.setText(items.get(position).getTitle());
        // Set on every bind, because a recycled row keeps the selected state of the row it last
        // showed.
        view.setSelected(position == selectedIndex);
        return view;
    }
}
