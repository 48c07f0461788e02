/*
 * A base RecyclerView adapter that keeps its rows in one internal ArrayList and offers several
 * aliases for filling, reading and refreshing it. Each mutation ends in notifyDataSetChanged, so
 * the whole list is rebound rather than animated per item. Subclasses create and bind the view
 * holders and can use the stored ItemClickListener.
 */
package com.galdeza.goldenline.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;

import com.galdeza.goldenline.ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ItemClickListener listener;

    protected Context context;
    public LayoutInflater inflater;
    protected List<T> items;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The constructor creates the list once; later updates change its contents rather than
        // replacing it.
        items = new ArrayList<>();
    }

    public void setOnItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }

    public List<T> getItems() {
        // Returns the live internal list, so edits made through it bypass notification until
        // refresh is called.
        return items;
    }

    public void addAll(List<T> newItems) {
        // A null argument is ignored and triggers no refresh.
        if (newItems != null) {
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<T> newItems) {
        if (newItems != null) {
            // Clearing first means that passing the adapter's own list, from getItems, empties it
            // before the copy, which leaves no items. The elements are copied, so later changes to
            // newItems do not reach the adapter.
            items.clear();
            items.addAll(newItems);
            Log.v("getItemCount", "" + items.size());
            notifyDataSetChanged();
        }
    }

    public void setData(List<T> newItems) {
        setItems(newItems);
    }

    public void addData(List<T> newItems) {
        addAll(newItems);
    }

    public List<T> getDataList() {
        return items;
    }

    public int getCount() {
        return getItemCount();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // No bounds check: a position outside 0 to size minus 1 throws from List.get.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        Log.v("getItemCount", "" + items.size());
        return items == null ? 0 : items.size();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
