/*
 * Lists stored favorites in a RecyclerView with row kinds chosen from each item's type string, and
 * lets the user check entries in edit mode for deletion. Check boxes report to onCheckedChanged,
 * which keeps selectedIds and tells the SelectionListener the selection count; selectAll and
 * setEditMode change the same list. onDeleteClick opens a confirmation dialog, and confirming a
 * partial selection runs deleteSelected, which removes those ids from FavoriteStore, reloads the
 * list and resets the selection. setListener must be called before selection changes or
 * deleteSelected run, since listener is used without a null check.
 */
package com.galdeza.goldenline.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.Favorite;
import com.galdeza.goldenline.ui.SelectionListener;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.util.FavoriteStore;
import com.galdeza.goldenline.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteAdapter extends BaseListAdapter<Favorite> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private SelectionListener listener;
    private boolean editMode;
    private int viewType;
    //选中的视频ID
    private List<String> selectedIds = new ArrayList<>();


    public FavoriteAdapter(Context context) {
        super(context);
    }

    @Override
    public void onClick(View v) {

    }

    private void showDeleteAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定删除所有的播放记录，是否删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create();
        builder.show();
    }

    private void showDeleteSelectedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定删除选中的播放记录，是否删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteSelected();
            }
        });
        builder.setNegativeButton("取消", null);

        builder.create().show();
    }

    /**
     * Removes the ids one by one, then reloads from the store instead of editing items, so the
     * list matches what FavoriteStore holds.
     */
    final void deleteSelected() {
        for (int i = 0; i < selectedIds.size(); i++) {
            FavoriteStore.remove(context, selectedIds.get(i));


        }
        List<Favorite> favorites = FavoriteStore.load(context);
        // The loaded list is reversed before display, so rows appear in the opposite order to
        // FavoriteStore.load.
        Collections.reverse(favorites);

        // Tells the listener whether any favorites remain; deleting the last two of two reports
        // false.
        listener.setHasData(favorites != null && favorites.size() > 0);

        setItems(favorites);
        // The selection is cleared before refresh, so rebinding finds no id in selectedIds and
        // every box is drawn unchecked.
        selectedIds.clear();
        listener.onSelectedCountChanged(0);
        refresh();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps type "1" to "4" onto view types 1 to 4; equals is called on the constant, so a null
        // type does not throw.
        Favorite  favorite = getItem(position);
        if("1".equals(favorite.getType())){
            viewType=1;
        }else if("2".equals(favorite.getType())){
            viewType=2;
        }else if("3".equals(favorite.getType())){
            viewType=3;
        }else if("4".equals(favorite.getType())){
            viewType=4;
        }


        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 2 and 4 share the history_show layout and holder, types 1 and 3 get their own
        // label holders, and any other value gets an empty holder.
        switch (viewType) {
            case 1:
                return new FavoriteAdapter$HistorySevenDayHodler(this, LayoutInflater.from(context).inflate(R.layout.history_seven_day,parent,false));

            case 2:
                return new FavoriteAdapter$HistoryShowHodler(this, LayoutInflater.from(context).inflate(R.layout.history_show,parent,false));

            case 3:
                return new FavoriteAdapter$HistoryElevenDayHodler(this, LayoutInflater.from(context).inflate(R.layout.history_eleven_day,parent,false));

            case 4:
                return new FavoriteAdapter$HistoryShowHodler(this, LayoutInflater.from(context).inflate(R.layout.history_show,parent,false));


        }

        return new EmptyViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_empty_empty_viewholder,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final  Favorite favorite= getItem(position);
        // Recomputes the view type from the item, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        switch (getItemViewType(position)){
            case 1:
                /**7天内***/
                FavoriteAdapter$HistorySevenDayHodler historySevenDayHodler = (FavoriteAdapter$HistorySevenDayHodler) holder;

                    historySevenDayHodler.tv_seven.setText("7天以内");

                break;

            case 2:
                FavoriteAdapter$HistoryShowHodler holder3 = (FavoriteAdapter$HistoryShowHodler) holder;

                holder3.layout.setOnClickListener(this);

                holder3.img_logo.setImageUrl(favorite.getImg());

                holder3.tv_title.setText(favorite.getTitle());
                holder3.tv_amount_of_play.setText(favorite.getDesc());

                // The check box shows only in edit mode, and leaving edit mode clears selectedIds
                // through setEditMode(false).
                holder3.img_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
                holder3.img_check.setOnCheckedChangeListener(this);
                // The tag carries the item id that onCheckedChanged adds or removes. The tag and
                // the listener are set before setChecked, so a state change on a recycled box
                // reports this item's id.
                holder3.img_check.setTag(favorite.getId());

                // Restores the box from selectedIds; since the state then matches the list, any
                // callback leaves the list as it is and only reports the count again.
                if (selectedIds.contains(favorite.getId())) {
                    holder3.img_check.setChecked(true);
                } else {
                    holder3.img_check.setChecked(false);
                }

                // Only type 2 rows get an item click listener on contentLayout; type 4 rows do
                // not.
                holder3.contentLayout.setOnClickListener(new ItemClickListener2(this, favorite));

                break;

            case 3:
                FavoriteAdapter$HistoryElevenDayHodler historyElevenDayHodler = (FavoriteAdapter$HistoryElevenDayHodler) holder;
                historyElevenDayHodler.tv_month.setText("一个月以内");

                break;

            case 4:
                FavoriteAdapter$HistoryShowHodler holder4 = (FavoriteAdapter$HistoryShowHodler) holder;

                holder4.layout.setOnClickListener(this);

                holder4.img_logo.setImageUrl(favorite.getImg());

                holder4.tv_title.setText(favorite.getTitle());
                holder4.tv_amount_of_play.setText(favorite.getDesc());

                holder4.img_check.setVisibility(editMode ? View.VISIBLE : View.GONE);
                holder4.img_check.setOnCheckedChangeListener(this);
                holder4.img_check.setTag(favorite.getId());

                if (selectedIds.contains(favorite.getId())) {
                    holder4.img_check.setChecked(true);
                } else {
                    holder4.img_check.setChecked(false);
                }
                break;


            case 5:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            break;
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Leaving edit mode drops the whole selection, and refresh then redraws every row so the
        // boxes hide or show.
        if (!editMode) {
            selectedIds.clear();
        }
        refresh();
    }

    /**
     * 全选
     */
    public void selectAll(boolean selectAll) {
        // Items with an empty ID are skipped, and the count of stored IDs is reported after adding.
        if (selectAll) {
            for (int i = 0; i < items.size(); i++) {
                String id = getItem(i).getId();
                if (TextUtils.isEmpty(id)) continue;
                if (!selectedIds.contains(id)) {
                    selectedIds.add(id);
                }
            }
            // With three items, one already selected and one with an empty id, one id is added and
            // 2 is reported.
            listener.onSelectedCountChanged(selectedIds.size());
        } else {
            listener.onSelectedCountChanged(0);
            selectedIds.clear();
        }
        refresh();
    }

    /**
     * 返回选中数量
     */
    public int getSelectedCount() {
        if (selectedIds != null && selectedIds.size() > 0) {
            return selectedIds.size();
        } else {
            return 0;
        }
    }

    /**
     * 删除选中项
     */
    public void onDeleteClick() {
        if (selectedIds != null && selectedIds.size() > 0) {
            // A selection as large as getItemCount picks the delete-all dialog and any smaller one
            // the selected-items dialog; with nothing selected only a toast is shown.
            if (selectedIds.size() == getItemCount()) {
                Toast.makeText(context, "此处为全选", Toast.LENGTH_SHORT).show();
                showDeleteAllDialog();
            } else {
                Toast.makeText(context, "此处为任意选", Toast.LENGTH_SHORT).show();
                showDeleteSelectedDialog();
            }
        } else {
            ToastUtil.show(context, "你还没勾选要删除的节目！");
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The tag is the id set in onBindViewHolder and is cast to String when added.
            if (!selectedIds.contains(buttonView.getTag())) {
                selectedIds.add((String)buttonView.getTag());
            }
        } else if (selectedIds.contains(buttonView.getTag())) {
            selectedIds.remove(buttonView.getTag());
        }

        // Both branches report selectedIds.size(), since the first runs only when it equals
        // items.size(); checking the last of three boxes reports 3.
        if (selectedIds.size() == items.size()) {//如果全却选中了
            listener.onSelectedCountChanged(items.size());
        } else {
            listener.onSelectedCountChanged(selectedIds.size());

        }
    }



}
