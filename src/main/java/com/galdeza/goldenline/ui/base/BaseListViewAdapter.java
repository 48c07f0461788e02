/*
 * A minimal ListView adapter over a list the caller supplies, treating a null list as empty;
 * subclasses override getView to supply rows.
 */
package com.galdeza.goldenline.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BaseListViewAdapter<T> extends BaseAdapter{
    protected Context context = null;
    public LayoutInflater inflater;
    public List<T> data;
    public BaseListViewAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up after the
     * next notifyDataSetChanged.
     */
    public void setData(List<T> data){
        this.data = data;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.data == null ? 0 : this.data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null when no list is set; a position outside the list throws from
        // List.get.
        return this.data == null ? null : this.data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds no view and returns convertView unchanged, which can be null.
        return convertView;
    }

}
