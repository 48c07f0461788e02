package com.galdeza.goldenline.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The search input's drop-down of earlier entries.
 */
public class AutoCompleteAdapter<T> extends ArrayAdapter<T> {

    public AutoCompleteAdapter(Context context, int resource) {
        super(context, resource);
    }
}
