/*
 * Shows history rows from layout_historyrecord_item. Binding clears the title and shows the check
 * box only while editMode is true.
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

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

public class HistoryRecordAdapter extends BaseRecyclerAdapter {
    /**
     * Package-private and false by default. It is read when a row is bound, so a change shows only
     * after rows are rebound.
     */
    boolean editMode;

    public HistoryRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_historyrecord_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof HistoryViewHolder) {
            ((HistoryViewHolder) viewHolder).titleText.setText("");
            ((HistoryViewHolder) viewHolder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
            if (editMode)
                ((HistoryViewHolder) viewHolder).checkBox.setVisibility(View.VISIBLE);
            else
                ((HistoryViewHolder) viewHolder).checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the check box, title and image once, when the holder is created.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private ImageView headImage;
        private TextView titleText;

        public HistoryViewHolder(View view) {
            super(view);

            checkBox = (CheckBox) view.findViewById(R.id.check);
            titleText = (TextView) view.findViewById(R.id.tv_history_title);
            headImage = (ImageView) view.findViewById(R.id.ima_history_head);
        }
    }
}
