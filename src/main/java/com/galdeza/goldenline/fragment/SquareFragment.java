/*
 * Lists square items as title and description rows and opens SquaredetailsActivity for the tapped
 * one. onActivityCreated binds an ArrayAdapter straight to the items field, then loads page 1 of
 * squares. The reply replaces items in place and notifies the adapter, so the adapter and the
 * click handler read the same list.
 */
package com.galdeza.goldenline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.SquaredetailsActivity;
import com.galdeza.goldenline.model.InterItem;
import com.galdeza.goldenline.model.InterProgramList;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The square: videos that users released, newest first. One opens its square detail.
 */
public class SquareFragment extends ListFragment {
    /**
     * Final and shared with the adapter by reference; it must be changed in place, not replaced,
     * or the adapter would keep showing the old list.
     */
    private final List<InterItem> items = new ArrayList<>();

    public static SquareFragment newInstance() {
        return new SquareFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(new ArrayAdapter<InterItem>(getActivity(), R.layout.item_inter, R.id.title, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter fills R.id.title with the item's toString; the next lines
                // overwrite it with the real title and description.
                View view = super.getView(position, convertView, parent);
                InterItem item = getItem(position);
                ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
                ((TextView) view.findViewById(R.id.content)).setText(item.getDesc());
                return view;
            }
        });
        DataLoader.loadSquares(getActivity(), 1, new ResultCallback<InterProgramList>() {
            @Override
            public void onResult(InterProgramList result) {
                // A failed load, a reply without a program list or a detached fragment leaves the
                // current rows as they are.
                if (result == null || result.getPrograms() == null || !isAdded()) {
                    return;
                }
                items.clear();
                items.addAll(result.getPrograms());
                ((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        InterItem item = items.get(position);
        // The detail screen gets the doc id under "id", plus the media id and the title.
        startActivity(new Intent(getActivity(), SquaredetailsActivity.class).putExtra("id", item.getDocID())
                .putExtra("mediaId", item.getMediaId()).putExtra("title", item.getTitle()));
    }
}
