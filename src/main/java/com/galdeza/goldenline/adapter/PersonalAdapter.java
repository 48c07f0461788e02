/*
 * Backs the profile list. Each row shows a label and a value from a PersonalContent item in a
 * recycled list_item_personal view. setData swaps in a new list and redraws.
 */
package com.galdeza.goldenline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.PersonalContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile's rows: label and value.
 */
public class PersonalAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty so the list can be shown before setData; setData keeps the caller's list
     * itself, not a copy.
     */
    private List<PersonalContent> items = new ArrayList<PersonalContent>();

    public PersonalAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PersonalContent> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PersonalContent getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is passed in, with attachToRoot false because
            // the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_personal, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.label)).setText(getItem(position).getLabel());
        ((TextView) convertView.findViewById(R.id.value)).setText(getItem(position).getValue());
        // Both texts were set above for this position, so a recycled row shows nothing of its
        // previous item.
        return convertView;
    }
}
