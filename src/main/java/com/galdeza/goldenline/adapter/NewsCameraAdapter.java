/*
 * Lists a press conference's cameras in a RecyclerView and marks the current one by selecting its
 * title. A tap calls onItemClick, which by default makes the tapped camera current and redraws;
 * subclasses can override it. setCurrentItem only records the camera, while selectItem also
 * redraws.
 */
package com.galdeza.goldenline.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.NewsCameraItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras of a press conference; the one playing is marked. A tap goes to onItemClick.
 */
public class NewsCameraAdapter extends RecyclerView.Adapter<NewsCameraAdapter.Holder> {
    private final Context context;
    private final List<NewsCameraItem> items = new ArrayList<>();
    /**
     * Compared by reference when binding, so it marks a row only if it is the same object as one
     * in items.
     */
    private NewsCameraItem currentItem;

    public NewsCameraAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<NewsCameraItem> list) {
        items.clear();
        // A null list simply empties the adapter.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setCurrentItem(NewsCameraItem item) {
        // Does not redraw, so the mark appears at the next bind, for example after setItems.
        currentItem = item;
    }

    public void selectItem(NewsCameraItem item) {
        currentItem = item;
        notifyDataSetChanged();
    }

    protected void onItemClick(NewsCameraItem item) {
        selectItem(item);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_news_camera, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NewsCameraItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // Set on every bind, so a recycled holder drops the mark of the camera it showed before.
        holder.title.setSelected(item == currentItem);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder rather than on each bind.
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
