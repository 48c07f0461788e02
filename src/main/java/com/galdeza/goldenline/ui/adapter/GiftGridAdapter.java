/*
 * Feeds a grid of GiftItem cells through the older BaseAdapter API, reusing inflated cells by
 * storing a GiftViewHolder in each cell's tag. Only one gift is selected at a time.
 * selectedPosition records which gift it is, and selectedView holds the select icon currently
 * shown for it. A tap can then hide the old icon and show the new one directly, without refreshing
 * the grid. The click listener is told about a tap before the selection moves.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.GiftItem;
import com.galdeza.goldenline.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {
    protected Context context;
    private List<GiftItem> gifts;
    private LayoutInflater inflater;
    private MyViewPagerAdapter2.OnGiftClickListener listener;
    /**
     * The select icon now visible for the selected gift, or null when no cell showing that gift
     * holds it.
     */
    private ImageView selectedView;
    /**
     * -1 means no gift is selected.
     */
    private int selectedPosition = -1;
    private int columns;
    private int screenWidth;

    public GiftGridAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public GiftGridAdapter(Context context, int columns) {
        this.context = context;
        this.columns = columns;
        screenWidth = AppUtils.getScreenWidth(context);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself and refreshes the grid. A null list gives a count of 0.
     */
    public void setData(List<GiftItem> gifts) {
        this.gifts = gifts;
        Log.e("GiftGridAdapter", "setData: " + gifts);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts == null ? 0 : gifts.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no data or the position is past the end.
        return gifts != null && position < gifts.size() ? gifts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GiftViewHolder holder;
        // A new cell is inflated and its holder is saved as the tag. A recycled cell takes its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.giftitem, parent, false);
            holder = new GiftViewHolder();
            holder.image = (SimpleDraweeView) convertView.findViewById(R.id.iv_gift);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_gift);
            holder.priceText = (TextView) convertView.findViewById(R.id.gold_gift);
            // The name view is hidden in every cell, although its text is still set below.
            holder.nameText.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        final GiftItem item = gifts.get(position);
        // Cells are recycled, so selectedView has to follow the selected gift. If this cell now
        // shows the selected gift, its icon becomes selectedView. If it held the selected icon but
        // now shows another gift, the reference is dropped. For example, with gift 2 selected, a
        // cell reused for gift 7 clears selectedView so a later tap does not hide gift 7's icon.
        if (position == selectedPosition) {
            selectedView = holder.selectIcon;
        } else if (selectedView == holder.selectIcon) {
            selectedView = null;
        }
        holder.selectIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(item.getIosimg()))
            holder.image.setImageURI(Uri.parse(item.getIosimg()));
        if (!TextUtils.isEmpty(item.getName())) {
            holder.nameText.setText(item.getName());
        }
        if (!TextUtils.isEmpty(item.getPrice())) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.white));
            // A price of exactly "0" shows a fixed label. Any other price is shown followed by a
            // unit suffix.
            holder.priceText.setText(item.getPrice().equals("0") ? "免费" : item.getPrice() + "金币");
        }
        // A final copy lets the click handler below reach this cell's holder.
        final GiftViewHolder holderRef = holder;
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees the tapped icon, position and item before the previous icon is
                // hidden and this one is shown.
                if (listener != null)
                    listener.onGiftClick(holderRef.selectIcon, position, item);
                if (selectedView != null)
                    selectedView.setVisibility(View.GONE);
                selectedView = holderRef.selectIcon;
                selectedPosition = position;
                selectedView.setVisibility(View.VISIBLE);
            }
        });

        return convertView;
    }


    public void setListener(MyViewPagerAdapter2.OnGiftClickListener listener) {
        this.listener = listener;
    }


    class GiftViewHolder {
        SimpleDraweeView image;
        ImageView selectIcon;
        TextView nameText;
        TextView priceText;
    }
}
