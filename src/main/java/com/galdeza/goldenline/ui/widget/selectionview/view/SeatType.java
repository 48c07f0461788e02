package com.galdeza.goldenline.ui.widget.selectionview.view;

/**
 * Kind of a seat; the image pool keeps one set of state images per kind.
 */
public enum SeatType {
    SINGLE
}
