/*
 * Lists play-history records as a mix of section headers and entry rows, with an edit mode for
 * choosing entries to delete. getItemViewType maps each History's type string to a view type, and
 * onCreateViewHolder and onBindViewHolder both use that mapping to pick and fill a holder. Each
 * entry row has a checkbox tagged with the record id. onCheckedChanged, setAllSelected and
 * setEditMode keep selectedIds in step with those checkboxes and report counts to the
 * SelectionListener. confirmDelete picks a clear-all or delete-selected confirm dialog, and
 * deleteHistory removes the selected ids through HistoryStore and reloads the list.
 */
package com.galdeza.goldenline.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.dao.History;
import com.galdeza.goldenline.ui.SelectionListener;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.util.HistoryStore;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HistoryAdapter extends BaseListAdapter<History> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Holds the ids of the ticked records, each at most once. Because the checkboxes are tagged by
     * id rather than by position, the selection survives row recycling, and each bind sets the
     * checked state from this list.
     */
    private List<String> selectedIds = new ArrayList<String>();
    /**
     * Only setEditMode writes this. Each bind reads it to show or hide the checkbox and to decide
     * whether type 2 rows get an item click listener.
     */
    private boolean selectMode;// 是否为编辑模式
    private int viewType;
    /**
     * The selection methods and deleteHistory call this without a null check. The same goes for
     * onCheckedChanged when a bind changes a checkbox's state. So setSelectionListener must run
     * before any of them.
     */
    private SelectionListener selectionListener;

    public HistoryAdapter(Context context) {
        super(context);
    }
    /**
     * Header row for type "1". onBindViewHolder only writes its label.
     */
    public class HistorySevenDayHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.day)
        LinearLayout day;
        @Bind(R.id.tv_seven)
        TextView tv_seven;
        public HistorySevenDayHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Header row for type "3". onBindViewHolder only writes its label.
     */
    public class HistoryElevenDayHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_month)
        TextView tv_month;
        @Bind(R.id.linearLayout)
        LinearLayout linearLayout;
        public HistoryElevenDayHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Entry row shared by types "2" and "4".
     */
    public class HistoryShowHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.img_check)
        CheckBox img_check;
        @Bind(R.id.img_logo)
        SmartImageView img_logo;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.img_statu)
        ImageView img_statu;
        @Bind(R.id.tv_amount_of_play)
        TextView tv_amount_of_play;
        LinearLayout contentLayout;
        @Bind(R.id.layout)
        LinearLayout layout;
        public HistoryShowHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // This looks up R.id.layout a second time, after ButterKnife.bind, so contentLayout
            // and layout refer to the same view.
            contentLayout = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
    /**
     * RecyclerView calls this to pick a holder type, and onBindViewHolder calls it again, so both
     * see the same mapping for a position. For example, "3" maps to 3, the one-month header.
     */
    @Override
    public int getItemViewType(int position) {
        // A type outside "1" to "4" gives 0. Type 0 or any other unknown value gets the blank
        // placeholder row.
        int viewType=0;
        String type=getItem(position).getType();
        LogUtil.log("history-----type------"+type);
        if("1".equals(type)){
            viewType=1;
        }else if("2".equals(type)){
            viewType=2;
        }else if("3".equals(type)){
            viewType=3;
        }else if("4".equals(type)){
            viewType=4;
        }
        return viewType;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder hodler=null;
        switch (type){
            case 1:
                hodler=new HistorySevenDayHodler(LayoutInflater.from(context).inflate(R.layout.item_history_sevenday,parent,false));
                break;
            case 2:
               hodler=new HistoryShowHodler(LayoutInflater.from(context).inflate(R.layout.item_history_show,parent,false));
                break;
            case 3:
               hodler=new HistoryElevenDayHodler(LayoutInflater.from(context).inflate(R.layout.item_history_elevenday,parent,false));
                break;
            case 4:
                hodler=new HistoryShowHodler(LayoutInflater.from(context).inflate(R.layout.item_history_show,parent,false));
                break;
            default:
                hodler=new PlaceholderHolder(this, LayoutInflater.from(context).inflate(R.layout.blank_view,parent,false));
                break;
        }
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        History history=getItem(position);
        int type=getItemViewType(position);
        switch (type){
            case 1:
                HistorySevenDayHodler sevenDayHodler= (HistorySevenDayHodler) holder;
                sevenDayHodler.tv_seven.setText("7天以内");
                break;
            case 2:
                HistoryShowHodler showHodler= (HistoryShowHodler) holder;
                // This is set before the contentLayout listener below, and both names point at one
                // view. Outside select mode the later listener replaces this one. In select mode
                // this call removes whatever item listener a recycled row still had.
                showHodler.layout.setOnClickListener(this);
                showHodler.img_logo.setImageUrl(history.getImg());
                LogUtil.log("history-----title------"+history.getTitle());
                showHodler.tv_title.setText(history.getTitle());
                // Only type 2 writes the progress text. Type 4 leaves tv_amount_of_play as it was.
                showHodler.tv_amount_of_play.setText(history.getProgress());
                // The checkbox is shown only in select mode, but its checked state is restored
                // from selectedIds in both modes.
                showHodler.img_check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                showHodler.img_check.setOnCheckedChangeListener(this);
                // The tag must be set before setChecked. A state change makes setChecked call
                // onCheckedChanged, which reads the tag as the record id. Since the new state
                // already matches selectedIds, the list stays the same, but the listener is sent
                // the count again.
                showHodler.img_check.setTag(history.getId());
                if (selectedIds.contains(history.getId())) {
                    showHodler.img_check.setChecked(true);
                } else {
                    showHodler.img_check.setChecked(false);
                }
                // Outside select mode, each bind gives the row a new HistoryItemClickListener,
                // passing it this adapter and the record.
                if(!selectMode) {
                    showHodler.contentLayout.setOnClickListener(new HistoryItemClickListener(this, history));
                }
                break;
            case 3:
                HistoryElevenDayHodler elevenDayHodler= (HistoryElevenDayHodler) holder;
                elevenDayHodler.tv_month.setText("一个月以内");
                break;
            case 4:
               // This works like type 2, but it writes no progress text and adds no item click
               // listener, so the row keeps this adapter as its click listener.
               HistoryShowHodler showHodler2= (HistoryShowHodler) holder;
                showHodler2.layout.setOnClickListener(this);
                showHodler2.img_logo.setImageUrl(history.getImg());
                showHodler2.tv_title.setText(history.getTitle());
                showHodler2.img_check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
                showHodler2.img_check.setOnCheckedChangeListener(this);
                showHodler2.img_check.setTag(history.getId());
                if (selectedIds.contains(history.getId())) {
                    showHodler2.img_check.setChecked(true);
                } else {
                    showHodler2.img_check.setChecked(false);
                }
                break;
            case 5:
               PlaceholderHolder holder1= (PlaceholderHolder) holder;
                break;
        }
    }
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    @Override
    public void onClick(View v) {

    }
    /**
     * Leaving edit mode drops every selection. notifyDataSetChanged then rebinds all rows, so the
     * checkboxes and click listeners follow the new mode.
     */
    public void setEditMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }
    /**
     * Selecting all adds each non-empty id that is not already held, so duplicate ids are stored
     * once. Deselecting clears the list and reports 0. Both paths rebind every row so the
     * checkboxes match.
     */
    public void setAllSelected(boolean allSelected) {
        if (allSelected) {
            selectionListener.onSelectedCountChanged(items.size());
            int size = items.size();
            for (int i = 0; i < size; i++) {
                String id = getItem(i).getId();
                if (!TextUtils.isEmpty(id)) {
                    if (!selectedIds.contains(id)) {
                        selectedIds.add(id);
                    }
                }
            }
        } else {
            selectionListener.onSelectedCountChanged(0);
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * selectedIds is set where it is declared and never reassigned, so this returns its size,
     * which is 0 when nothing is ticked.
     */
    public int getSelectedCount() {
        if (selectedIds != null && selectedIds.size() > 0) {
            return selectedIds.size();
        } else {
            return 0;
        }
    }
    /**
     * Everything counts as selected only when the number of selected ids equals the number of
     * distinct non-empty ids in the list.
     * With nothing selected, a toast asks the user to tick items first.
     */
    public void confirmDelete() {
        if (selectedIds != null && selectedIds.size() > 0) {
            // The selection is compared with the number of distinct, non-empty ids. For example,
            // ids a, a, b and an empty id give 2, so ticking a and b chooses the clear-all dialog.
            if (selectedIds.size() == getSelectableCount()) {
                Toast.makeText(context, "此处为全选",Toast.LENGTH_SHORT).show();
                showClearAllDialog();
            } else {
                Toast.makeText(context, "此处为任意选",Toast.LENGTH_SHORT).show();
                showDeleteSelectedDialog();
            }
        } else {
            ToastUtil.show(context,"你还没勾选要删除的节目！");
        }
    }
    /**
     * Removes duplicates with a contains check on a list for each item, so the work grows with the
     * square of the list length.
     */
    private int getSelectableCount() {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            String id = getItem(i).getId();
            if (!TextUtils.isEmpty(id) && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids.size();
    }
    /**
     * Cancel has no listener and only closes the dialog. Only the positive button passes this
     * adapter on, to ClearAllConfirmListener.
     */
    private void showClearAllDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("提示");
        dialog.setMessage("确定删除所有的播放记录，是否删除？");
        dialog.setPositiveButton("确定", new ClearAllConfirmListener(this));
        dialog.setNegativeButton("取消", null);
        dialog.create();
        dialog.show();
    }
    /**
     * Same title and buttons as the clear-all prompt, but the positive button goes to
     * DeleteSelectedConfirmListener.
     */
    private void showDeleteSelectedDialog() {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("确定删除选中的播放记录，是否删除？")
                .setPositiveButton("确定", new DeleteSelectedConfirmListener(this))
                .setNegativeButton("取消", null).create();
        dialog.show();
    }
    /**
     * Deletes each selected id from HistoryStore, then reloads all records, reverses their order
     * and passes them to setData. The listener is told whether any records remain and that the
     * selection count is now 0. selectedIds is cleared only after the loop, because the loop reads
     * it by index.
     */
    final void deleteHistory() {
        int delSizeternum=selectedIds.size();
        for (int i=0;i<delSizeternum;i++){
            HistoryStore.delete(context, selectedIds.get(i));
        }
        List<History> datas = HistoryStore.getAll(context);
        Collections.reverse(datas);
        selectionListener.onHasDataChanged((datas != null && datas.size() > 0));
        setData(datas);
        selectedIds.clear();
        selectionListener.onSelectedCountChanged(0);
        notifyDataSetChanged();
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            if(!selectedIds.contains(buttonView.getTag())){
                selectedIds.add((String) buttonView.getTag());
            }
        }else{
            if(selectedIds.contains(buttonView.getTag())){
                selectedIds.remove(buttonView.getTag());
            }
        }
        if(selectedIds.size() == items.size()){
            selectionListener.onSelectedCountChanged(items.size());
        }else{
            selectionListener.onSelectedCountChanged(selectedIds.size());
        }
    }
}
