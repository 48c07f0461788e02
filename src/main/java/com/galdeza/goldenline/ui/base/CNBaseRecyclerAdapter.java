/*
 * A RecyclerView adapter base for chat lists that appends single items with per-item insert
 * notifications and clears with a full refresh.
 */
package com.galdeza.goldenline.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CNBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected List<T> items;

    public CNBaseRecyclerAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void addFirst(T newItem) {
        if (newItem != null) {
            items.add(items.size(), newItem);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void add(T newItem) {
        if (newItem != null) {
            // Appending, then notifying at size minus 1, reports the new row's index. For example,
            // with 3 items the new one is at index 3, and RecyclerView animates only that row; a
            // null item is skipped.
            items.add(newItem);
            notifyItemInserted(items.size()-1);
        }
    }

    public void addItem(T newItem) {
        // addItem and addChat are aliases that behave exactly like add.
        add(newItem);
    }

    public void addChat(T newItem) {
        add(newItem);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
