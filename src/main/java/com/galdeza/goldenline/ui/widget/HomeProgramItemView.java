/*
 * Lays out program items as image cards sized so that two fit across the screen. The constructor
 * inflates the layout, binds the grid and converts the spacing and side padding from dp. setItems
 * then clears the grid and, for each item, reuses or inflates a card, sizes it, tags it with a
 * holder of its child views, attaches a click listener and fills it through bindItem. Cards stay
 * in itemViews across calls, so a later setItems reuses them by position instead of inflating new
 * ones.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.bq;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.model.HomeProgramItemList;
import com.galdeza.goldenline.util.ImageLoader;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.ViewRecycler;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeProgramItemView extends RelativeLayout {

    @Bind(R.id.gridview)
    GridLayout mGridView;
    /**
     * These starting values are overwritten with dp conversions in init, which the constructor
     * calls.
     */
    protected int horizontalSpacing = 31;
    protected HomeProgramItemList programList;
    protected int sidePadding = 80;
    private float screenWidth;
    protected int itemWidth, itemHeight;

    private View rootView;

    /**
     * Cards kept across setItems calls, where index i holds the card for the i-th item. A shorter
     * list leaves the extra cards cached but not added to the grid.
     */
    private List<View> itemViews = new ArrayList<>();
    Context context;
    public HomeProgramItemView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    protected void init() {
        // Inflating with this view as root attaches the layout, and the bind must follow so
        // mGridView is set before setItems uses it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_video_item, this);
        ButterKnife.bind(HomeProgramItemView.this, rootView);
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        // Spacing of 1 dp and side padding of 26 dp, both converted to pixels for the width
        // calculation in setItems.
        horizontalSpacing = ToastUtil.dpToPx(getContext(), 1.0F);
        sidePadding = ToastUtil.dpToPx(getContext(), 26.0F);
    }

    /**
     * 绑定数据显示
     */
    protected void bindItem(View itemView, ProgramViewHolder holder, HomeProgramItem data) {
        // The image is loaded only when a URL is present; because cards are reused, an empty URL
        // leaves the card showing whatever image it had before.
        if (!TextUtils.isEmpty(data.getImg())) {
            Uri imageUri = Uri.parse(data.getImg());
            ImageLoader.loadImage(holder.image, imageUri, itemWidth, itemHeight);
        }
        // The desc value is used as a badge image URI. The badge and the uv text are hidden when
        // their values are empty, so a reused card drops an old badge or count.
        if (!TextUtils.isEmpty(data.getDesc())) {
            holder.badge.setVisibility(View.VISIBLE);
            Uri badgeUri = Uri.parse(data.getDesc());
            holder.badge.setImageURI(badgeUri);
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getUv())) {
            holder.uvText.setVisibility(View.VISIBLE);
            holder.uvText.setText(data.getUv());
        } else {
            holder.uvText.setVisibility(View.GONE);
        }
        holder.titleText.setText(data.getTitle());
        holder.subtitleText.setText(data.getSubtitle());
    }

    public void setItems(HomeProgramItemList data) {
        // A null list or null item data returns early and leaves the grid and cached cards
        // untouched.
        if (data == null || data.getData() == null) {
            return;
        }
        this.programList = data;
        int dataSize = data.getData().size();
        if (mGridView != null) {
            // The grid is emptied before re-adding, since cached cards may still be its children
            // from the last call.
            mGridView.removeAllViews();
        }
        for (int i = 0; i < dataSize; i++) {
            View itemView;
            // Reuse by position: a cached card exists for every index reached before, and the
            // IndexOutOfBoundsException marks the first index past the cache. There a card is
            // inflated with the grid's layout params, left unattached and cached.
            try {
                itemView = itemViews.get(i);
            } catch (IndexOutOfBoundsException e) {
                itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_video, mGridView, false);
                itemViews.add(itemView);
            }
            bq layoutParams = (bq) itemView.getLayoutParams();
            // Two cards share the width left after one spacing gap and the side padding. Example:
            // with screen 1080 px, spacing 3 px and padding 78 px, (1080 - 3 - 78) / 2 = 499 px
            // wide and 499 * 0.8 gives 399 px tall. bindItem reads these fields as the image size.
            itemWidth = (int) ((screenWidth - horizontalSpacing - sidePadding) / 2);
            itemHeight = (int) (itemWidth * 0.8);
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            layoutParams.b = GridLayout.a(Integer.MIN_VALUE);
            LogUtil.log("program   item_width="+itemWidth+"   item_height="+itemHeight);
            // Even indexes are the left cards and get the spacing as their right margin; odd
            // indexes get no margin set here.
            if (i % 2 == 0) {
                layoutParams.setMargins(0, 0, horizontalSpacing, 0);
            }
            ProgramViewHolder holder;
            // The holder is created once per card and stored as its tag, so later calls skip the
            // findViewById lookups.
            if (itemView.getTag() == null) {
                holder = new ProgramViewHolder(this);
                holder.container = (RelativeLayout) itemView.findViewById(R.id.container);
                holder.image = (SimpleDraweeView) itemView.findViewById(R.id.image);
                holder.badge = (SimpleDraweeView) itemView.findViewById(R.id.badge);
                holder.uvText = (TextView) itemView.findViewById(R.id.uv_text);
                holder.titleText = (TextView) itemView.findViewById(R.id.textview1);
                holder.subtitleText = (TextView) itemView.findViewById(R.id.textview2);
                itemView.setTag(holder);
                LogUtil.log(" set view ");
            } else {
                holder = (ProgramViewHolder) itemView.getTag();
                LogUtil.log(" get view ");
            }
            final HomeProgramItem item = (HomeProgramItem) data.getData().get(i);
            // A new listener is attached on every call, so a click on the card refers to the item
            // now at its position.
            holder.container.setOnClickListener(new ProgramClickListener(this, item, data));
            if (mGridView != null) {
                mGridView.addView(itemView);
            }
            bindItem(itemView, holder, item);
        }
        ViewRecycler.recycle(itemViews);
    }

}
