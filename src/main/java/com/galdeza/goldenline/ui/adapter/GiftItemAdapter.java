/*
 * Shows gifts in a RecyclerView. Every item view is given fixed 100 × 130 dp layout params.
 * Binding fills the image, a radio button checked from is_choosen, the price and the name. A tap
 * toggles a highlight on choosenIcon, whose on/off state lives in that view's tag as 0 or 1, and
 * reports the tap to GiftChoiceListener. Because binding resets the tag to 0, the highlight does
 * not survive a rebind. Only the three-argument constructor sets items, so an adapter built with
 * the other constructor holds no list.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.GiftItem;
import com.galdeza.goldenline.ui.listener.GiftChoiceListener;
import com.galdeza.goldenline.util.DensityUtil;
import com.galdeza.goldenline.util.ImageLoader2;
import com.galdeza.goldenline.util.ListUtils;

import java.util.List;

public class GiftItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Created in each constructor and shared by every item view this adapter inflates.
     */
    AbsListView.LayoutParams itemLayoutParams;
    private List<GiftItem> items;
    private GiftChoiceListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createHolder only ever returns GiftItemViewHolder.
        bindItem((GiftItemViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GiftItemAdapter(Context context) {
        this.context = context;
        itemLayoutParams = new AbsListView.LayoutParams(DensityUtil.dpToPx(100f), DensityUtil.dpToPx(130f));
    }

    public void setListener(GiftChoiceListener listener) {
        this.listener = listener;
    }

    public GiftItemAdapter(Context context, List<GiftItem> items, int scrollWidth) {
        this.context = context;
        this.items = items;
        itemLayoutParams = new AbsListView.LayoutParams(DensityUtil.dpToPx(100f), DensityUtil.dpToPx(130f));
    }


    public GiftItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift, parent, false);
        // Replaces whatever params the inflated layout had with the shared 100 × 130 dp size.
        view.setLayoutParams(itemLayoutParams);
        return new GiftItemViewHolder(view);
    }


    public void bindItem(final GiftItemViewHolder holder, final int position) {
        GiftItem item = items.get(position);
        // An empty image path skips loading and leaves the image view as it was.
        if (!TextUtils.isEmpty(item.getImg())) {
            ImageLoader2.loadImage(this.context, item.getImg(), holder.image);
        }
        if (item.is_choosen) {
            holder.choosenRadio.setChecked(true);
        } else {
            holder.choosenRadio.setChecked(false);
        }
        // Resets the highlight to off (tag 0) on every bind.
        holder.choosenIcon.setTag(0);
        holder.choosenIcon.setImageResource(R.drawable.transparent_bg);
        holder.priceText.setText(item.price + "金币");
        // String concatenation turns the name into text, so a null name shows as the word null.
        holder.nameText.setText("" + item.name);
        // The click handler is installed only if a listener is set at bind time. A listener set
        // later reaches rows only when they are bound again.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Locks on the anonymous click handler itself, so each row's handler has its
                    // own lock.
                    synchronized (this) {
                        // Tag 0 means off and 1 means on, and each tap flips between them.
                        if ((int) holder.choosenIcon.getTag() == 0) {
                            holder.choosenIcon.setImageResource(R.drawable.bg_gift_choosen);
                            holder.choosenIcon.setTag(1);
                        } else {
                            holder.choosenIcon.setImageResource(R.drawable.transparent_bg);
                            holder.choosenIcon.setTag(0);
                        }
                        // Reports the icon, with its new tag, and the position captured when the
                        // row was bound.
                        listener.onGiftChoice(holder.choosenIcon, position);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Returns 0 when ListUtils.isEmpty reports the list as empty, otherwise the list's size.
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }


    public static class GiftItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView choosenIcon;
        public RadioButton choosenRadio;
        public RelativeLayout rootLayout;
        public TextView nameText;
        public TextView priceText;

        public GiftItemViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_root);
            image = (ImageView) view.findViewById(R.id.iv_gift_img);
            choosenRadio = (RadioButton) view.findViewById(R.id.rbtn_choosen);
            choosenIcon = (ImageView) view.findViewById(R.id.iv_choosen);
            priceText = (TextView) view.findViewById(R.id.tv_gift_price);
            nameText = (TextView) view.findViewById(R.id.tv_gift_name);
        }
    }
}
