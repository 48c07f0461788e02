/*
 * A ListView adapter that tracks selected positions in a SparseBooleanArray, next to a string map
 * of selection tags. setData resets or sets the selection, select and setSelection replace it, and
 * each path ends in notifyDataSetChanged so rows can redraw their checked state. Rows are still
 * built by the base adapter's getView.
 */
package com.galdeza.goldenline.ui.base;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleChoiceAdapter<T> extends BaseListViewAdapter<T>{


    public Map<String,String> selectionTags = new HashMap<>();
    /**
     * checkedItems stays null until select, setSelection or setCheckedItems assigns it.
     */
    public SparseBooleanArray checkedItems;

    public SingleChoiceAdapter(Context context){
        super(context);
    }
    @Override
    public void setData(List<T> data) {
        super.setData(data);
        // New data always starts with no selection, since -1 marks nothing.
        this.setSelection(-1);
    }

    /**
     * Same as setData, but it marks the given position as the initial selection.
     */
    public void setData(List<T> data, int belect) {
        super.setData(data);
        this.setSelection(belect);
    }
    public void select(int index) {
        // Unlike setSelection, select keeps the existing array object and clears it in place.
        if (this.checkedItems == null) {
            this.checkedItems = new SparseBooleanArray();
        }
        this.checkedItems.clear();
        // For example, with 5 items, select(2) leaves only position 2 checked. select(7) or
        // select(-1) leaves nothing checked and also clears selectionTags, which an in-range
        // select leaves untouched.
        if (index >= 0 && index < this.getCount()) {
            this.checkedItems.put(index, true);
        } else {
            this.selectionTags.clear();
        }
        this.notifyDataSetChanged();
    }
    public void setSelection(int index) {
        // A fresh array is made each time, so an array obtained earlier from getCheckedItems no
        // longer follows the selection.
        this.checkedItems = new SparseBooleanArray();
        if (this.data == null || index == -1) {
            this.notifyDataSetChanged();
            return;
        }
        // Only position index is marked. An index of 4 with 3 items marks nothing but still
        // refreshes.
        for(int i=0;i<this.data.size();i++){
            if(index == i){
                this.checkedItems.put(i, true);
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    public void setCheckedItems(SparseBooleanArray checkedItems){
        this.checkedItems = checkedItems;
    }

    public SparseBooleanArray getCheckedItems(){
        return this.checkedItems;
    }
}
