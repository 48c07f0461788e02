/*
 * Shows channel tabs in a grid. ArrayAdapter inflates each cell and puts the item's toString text
 * into R.id.title, and this class then hides the title of any item whose getShow is false.
 */
package com.galdeza.goldenline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.SubscriptionItem;

import java.util.List;

/**
 * A grid of channel tabs; the tab being dragged leaves its cell blank.
 */
public class SubscriptionAdapter extends ArrayAdapter<SubscriptionItem> {

    public SubscriptionAdapter(Context context, List<SubscriptionItem> items) {
        // The resource and text-view ids tell ArrayAdapter which layout to inflate and where to
        // put each item's text.
        super(context, R.layout.grid_item_subscription, R.id.title, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(R.id.title)).setVisibility(getItem(position).getShow() ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
