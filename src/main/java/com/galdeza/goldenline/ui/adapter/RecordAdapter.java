/*
 * Lists send and receive records. Each row shows a gift or set-meal image and name, a date, and
 * either the sender or recipient nick or a price. Edit mode shows each row's check box, and
 * leaving edit mode clears the selected ids. A row is clickable only when its type is "1" and its
 * url is set.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.ReceiveInventoryEntity;
import com.galdeza.goldenline.ui.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseListAdapter<ReceiveInventoryEntity> implements
        CompoundButton.OnCheckedChangeListener {
    private boolean editMode;
    private List<String> selectedItems;
    /**
     * "0" shows the nick before "送", for example "A送"; "1" shows it after, "送A". Other values
     * clear the price text when a nick exists.
     */
    private String sendType;

    public RecordAdapter(Context c, String send_type) {
        super(c);
        this.sendType = send_type;
        selectedItems = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordAdapter$RecordHolder(this, LayoutInflater.from(context).inflate(R.layout.finming_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        RecordAdapter$RecordHolder holder = (RecordAdapter$RecordHolder) h;
        ReceiveInventoryEntity entity = getItem(position);
        // Every field is set on each bind, and empty values are cleared, because recycled holders
        // would otherwise keep the previous row's image and text.
        holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // A gift image is preferred over a set meal image. When both are empty, the image is
        // cleared.
        if (!TextUtils.isEmpty(entity.getGiftImg())) {
            holder.img.setImageURI(Uri.parse(entity.getGiftImg()));
        } else if (!TextUtils.isEmpty(entity.getSet_meal_Img())) {
            holder.img.setImageURI(Uri.parse(entity.getSet_meal_Img()));
        } else {
            holder.img.setImageURI((Uri) null);
        }

        if (!TextUtils.isEmpty(entity.getGiftName())) {
            holder.tv_title.setText(entity.getGiftName());
        } else if (!TextUtils.isEmpty(entity.getSet_meal_Name())) {
            holder.tv_title.setText(entity.getSet_meal_Name());
        } else {
            holder.tv_title.setText("");
        }

        if (!TextUtils.isEmpty(entity.getDate())) {
            holder.tv_time.setText(entity.getDate());
        } else {
            holder.tv_time.setText("");
        }
        // A non-empty nick takes precedence, so the price shows only for rows without a nick.
        if (!TextUtils.isEmpty(entity.getNick())) {
            if ("0".equals(sendType)) {
                holder.tv_price.setText(entity.getNick() + "送");
            } else if ("1".equals(sendType)) {
                holder.tv_price.setText("送" + entity.getNick());

            } else {
                holder.tv_price.setText("");
            }
        } else if (!TextUtils.isEmpty(entity.getPrice())) {
            holder.tv_price.setText(entity.getPrice());
        } else {
            holder.tv_price.setText("");
        }
        // The listener is cleared first so a recycled holder does not keep the click handler of an
        // earlier row.
        holder.rela_item.setOnClickListener(null);
        // For example, type "1" with a url gets a handler. Type "2", or type "1" with an empty
        // url, stays unclickable.
        if (!TextUtils.isEmpty(entity.getType()) && !TextUtils.isEmpty(entity.getUrl())) {
            if ("1".equals(entity.getType())) {
                holder.rela_item.setOnClickListener(new RecordItemClickListener(this, entity));
            }
        }
    }

    /**
     * Calls refresh after changing the mode, since onBindViewHolder reads editMode to show or hide
     * each row's check box.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!this.editMode) {
            selectedItems.clear();
        }
        refresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }


}
