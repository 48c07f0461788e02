/*
 * Base for simple lists whose rows have a title, an optional second line and a check box, plus an
 * empty-text view. onCreateView inflates the layout and binds an ArrayAdapter to the items field.
 * Each row's text comes from titleOf and lineOf, its check box from bindCheck, and a tap goes to
 * onItemClick; subclasses override these. Subclasses load data after calling super.onCreateView
 * and pass it to show, which replaces the rows.
 */
package com.galdeza.goldenline.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The V1 list pages' common part: a list of rows (title and a line under it) with its empty text,
 * in R.layout.v1_fragment_list.
 */
abstract class V1ListFragment<T> extends Fragment {
    protected ListView listView;
    protected TextView emptyView;
    /**
     * Shared by reference with the adapter and the click listener; change it only in place, then
     * notify the adapter.
     */
    protected final List<T> items = new ArrayList<T>();
    protected ArrayAdapter<T> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.v1_fragment_list, container, false);
        listView = (ListView) root.findViewById(R.id.list);
        emptyView = (TextView) root.findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
        adapter = new ArrayAdapter<T>(getActivity(), R.layout.v1_list_item, R.id.title, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter sets R.id.title to the item's toString; titleOf overwrites it
                // right after.
                View row = super.getView(position, convertView, parent);
                T item = getItem(position);
                ((TextView) row.findViewById(R.id.title)).setText(titleOf(item));
                ((TextView) row.findViewById(R.id.desc)).setText(lineOf(item));
                bindCheck((CheckBox) row.findViewById(R.id.check), item);
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the item up by position in items, the same list the adapter shows.
                V1ListFragment.this.onItemClick(items.get(position));
            }
        });
        return root;
    }

    /** A tapped row; it opens nothing unless the page says what. */
    protected void onItemClick(T item) {
    }

    protected abstract String titleOf(T item);

    protected String lineOf(T item) {
        return "";
    }

    /**
     * Hides the check box on each row by default; an override that shows it must set its
     * visibility on every bind, because recycled rows keep what the last bind set.
     */
    protected void bindCheck(CheckBox check, T item) {
        check.setVisibility(View.GONE);
    }

    /** Shows these rows instead of the ones shown, or the empty text. */
    protected void show(List<? extends T> rows, String empty) {
        // Null rows clear the list, so a failed load shows the empty text instead of stale rows.
        // show needs emptyView and adapter, so it works only after onCreateView.
        items.clear();
        if (rows != null) {
            items.addAll(rows);
        }
        emptyView.setText(empty);
        adapter.notifyDataSetChanged();
    }
}
