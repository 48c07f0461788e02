/*
 * Shows a list whose items are either CollectionListResponseData or History objects, using one row
 * layout for both, with an edit mode in which check boxes pick rows. The picked rows are tracked
 * by id in selectedIds. That list is shared by the adapter methods (select all, clear, remove,
 * join to text) and by the check box listeners each ViewHolder installs when it binds. Selection
 * changes made through check boxes or clearSelection are reported to the OnCollectListener as a
 * count plus an all-selected flag. Item clicks go to the same listener.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.model.mine.CollectionListResponseData;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * Read when a row is bound to decide whether its check box is shown, so a change only appears
     * after rows are rebound.
     */
    private boolean editMode = false;
    private boolean allSelected = false;
    /**
     * Ids of the checked rows: getVdUUID for collections, getVdId for history items. The contains
     * checks before each add keep every id in it at most once.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Receives item clicks and selection updates. May be null, and every call site checks for that
     * first.
     */
    private OnCollectListener listener2;

    public CollectAdapter(Context context) {
        super(context);
    }

    public void setListener(OnCollectListener listener) {
        this.listener2 = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_collect, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item's runtime type picks the binder. An item of any other type is not bound.
        if (getItem(position) instanceof CollectionListResponseData) {
            ((ViewHolder) holder).bindCollection((CollectionListResponseData) getItem(position));
        }else if(getItem(position) instanceof History){
            ((ViewHolder) holder).bindHistory((History) getItem(position));
        }
    }

    /**
     * Joins the ids with commas and no trailing separator, for example ["a","b","c"] gives
     * "a,b,c". An empty selection gives "".
     */
    public String getSelectedIds() {
        String ids = "";
        if (selectedIds != null && selectedIds.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedIds.size(); i++) {
                sb.append(selectedIds.get(i)).append(i == selectedIds.size() - 1 ? "" : ",");
            }
            ids = sb.toString();
        }
        return ids;
    }

    /**
     * Returns the adapter's own list, so a caller that changes it changes the adapter's selection.
     */
    public List<String> getSelected() {
        return selectedIds;
    }

    /**
     * Drops the selected items from the list, then clears the selection.
     */
    public void removeSelected() {
        // Walks from the end so that removing index i does not shift the indices still to be
        // visited. Removal happens on the list returned by getItems().
        for (int i = getItems().size() - 1; i >= 0; i--) {
            T item = getItem(i);
            String id = item instanceof CollectionListResponseData ? ((CollectionListResponseData) item).getVdUUID()
                    : item instanceof History ? ((History) item).getVdId() : "";
            if (selectedIds.contains(id)) {
                getItems().remove(i);
            }
        }
        // Clears the ids, resets allSelected, tells the listener and refreshes the rows.
        clearSelection();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full refresh rebinds every row, so each check box is shown or hidden to match the new
        // mode.
        notifyDataSetChanged();
    }

    /**
     * Turning the mode off needs no refresh of its own, because clearSelection already calls
     * notifyDataSetChanged.
     */
    public void exitEditMode() {
        this.editMode = false;
        clearSelection();
    }

    /**
     * Switches on edit mode and adds each item's id once. Neither allSelected nor the listener is
     * updated here.
     */
    public void selectAll() {
        this.editMode = true;
        // selectedIds is assigned once at construction, so this test holds and the loop runs for
        // any list size, doing nothing when it is empty.
        if (selectedIds != null || getItemCount() > 0) {
            for (int i = 0; i < getItems().size(); i++) {
                String id = "";
                if (getItem(i) instanceof CollectionListResponseData) {
                    id = ((CollectionListResponseData) getItem(i)).getVdUUID();
                } else if (getItem(i) instanceof History) {
                    id = ((History) getItem(i)).getVdId();
                }
                if (!selectedIds.contains(id))
                    selectedIds.add(id);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * After this the listener receives a count of 0 and false.
     */
    public void clearSelection() {
        selectedIds.clear();
        allSelected = false;
        if (listener2 != null)
            listener2.onSelectionChanged(selectedIds.size(), allSelected);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are filled by ButterKnife.bind in the constructor from ids in
         * layout_item_collect.
         */
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title_history)
        TextView title_history;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.layout)
        View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Glide loads the cover into image and shows default_background if the load fails.
         */
        public void bindCollection(final CollectionListResponseData collection) {
            Glide.with(context).load(collection.getVdCover()).error(R.drawable.default_background).into(image);
            title_history.setText(collection.getVdShowTitle());
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // A recycled holder still carries the listener from its previous item. Removing it
            // before setChecked stops that listener from adding or removing the previous item's
            // id.
            checkBox.setOnCheckedChangeListener(null);
            // A row is checked exactly when its id is in selectedIds.
            if (selectedIds != null && selectedIds.size() > 0) {
                if (selectedIds.contains(collection.getVdUUID()))
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);
            } else {
                checkBox.setChecked(false);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener2 != null)
                        listener2.onItemClick(collection);
                }
            });
            // Keeps selectedIds in step with the box and recomputes allSelected, for example 3
            // selected out of 3 items gives true, then reports both to the listener.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !selectedIds.contains(collection.getVdUUID())) {
                        selectedIds.add(collection.getVdUUID());
                    } else if (!isChecked && selectedIds.contains(collection.getVdUUID())) {
                        selectedIds.remove(collection.getVdUUID());
                    }
                    allSelected = selectedIds.size() == getItemCount() ? true : false;
                    if (listener2 != null)
                        listener2.onSelectionChanged(selectedIds.size(), allSelected);
                }
            });
        }

        /**
         * Same steps as bindCollection, but the row is keyed by getVdId.
         */
        public void bindHistory(final History history) {
            Glide.with(context).load(history.getVdCover()).error(R.drawable.default_background).into(image);
            title_history.setText(history.getVdShowTitle());
            checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            checkBox.setOnCheckedChangeListener(null);
            if (selectedIds != null && selectedIds.size() > 0) {
                if (selectedIds.contains(history.getVdId()))
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);
            } else {
                checkBox.setChecked(false);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener2 != null)
                        listener2.onItemClick(history);
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked && !selectedIds.contains(history.getVdId())) {
                        selectedIds.add(history.getVdId());
                    } else if (!isChecked && selectedIds.contains(history.getVdId())) {
                        selectedIds.remove(history.getVdId());
                    }
                    allSelected = selectedIds.size() == getItemCount() ? true : false;
                    if (listener2 != null)
                        listener2.onSelectionChanged(selectedIds.size(), allSelected);
                }
            });
        }
    }

    /**
     * The adapter stores the listener by its raw type, so onItemClick is handed the bound item
     * object, either a collection or a history entry.
     */
    public interface OnCollectListener<T> {
        void onItemClick(T item);

        void onSelectionChanged(int selected, boolean allSelected);
    }
}
