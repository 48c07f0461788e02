package com.galdeza.goldenline;

/**
 * What a list in edit mode tells its screen: edit mode ended (false) and how many rows are
 * selected.
 */
public interface EditModeListener {
    void onEditModeChanged(boolean state);

    void onSelectionCountChanged(int count);
}
