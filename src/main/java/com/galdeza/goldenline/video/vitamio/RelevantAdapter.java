package com.galdeza.goldenline.video.vitamio;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The list behind the controller's related items; subclasses make the rows.
 */
public abstract class RelevantAdapter extends BaseAdapter {
    private final List<Object> items = new ArrayList<>();

    /** clear drops the items shown so far; a null list adds nothing. */
    public void setData(List<?> data, boolean clear) {
        if (clear) {
            items.clear();
        }
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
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
}
