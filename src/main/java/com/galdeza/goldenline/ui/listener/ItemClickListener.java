package com.galdeza.goldenline.ui.listener;

import android.view.View;

/**
 * Click on one item of a list. The holders pass the clicked view, the item bound to it, its
 * position (or another index) and a type code telling which part or which list was clicked.
 */
public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position, int type);
}
