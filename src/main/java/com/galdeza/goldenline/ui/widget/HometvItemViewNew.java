/*
 * Shows program items two at a time as pages of a ViewPager, each page holding a left card and a
 * right card. The constructor inflates the layout, binds the pager and creates the page list.
 * setPrograms clears the pager, takes the items in pairs, reuses or inflates one page view per
 * pair, fills both cards through a holder stored as the page's tag and installs a fresh adapter
 * over the resulting pages. Page views stay in cachedViews across calls and are reused by pair
 * number.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.ui.adapter.ViewPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HometvItemViewNew extends RelativeLayout {

    @Bind(R.id.rv)
    ViewPager mRecyclerView;

    private ViewPagerAdapter adapter;
    /**
     * Page views kept across calls; index i holds the page for pair i.
     */
    private List<View> cachedViews = new ArrayList<>();
    /**
     * Pages for the current call only. setPrograms clears it at the start and hands it to the new
     * adapter at the end.
     */
    private List<View> pageViews = null;

    Context context;
    public HometvItemViewNew(Context context) {
        super(context);
        this.context = context;
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_home_recommend_tv, this);
        // Inflating with this view as root attaches the layout, and binding right after sets
        // mRecyclerView before setPrograms uses it.
        ButterKnife.bind(HometvItemViewNew.this, rootView);
        pageViews = new ArrayList<>();

    }

    public void setPrograms(List<HomeProgramItem> homeProgramItems){
        mRecyclerView.removeAllViews();
        pageViews.clear();
        // Items are taken in pairs, so the page count is size / 2 rounded down. Example: 5 items
        // give 2 pages (items 0-1 and 2-3) and the fifth is not shown; fewer than 2 items give no
        // pages.
        for (int i = 0; i < homeProgramItems.size()/2 ; i++) {
            View itemView = null;

            // With an empty cache the page is inflated and cached directly. Otherwise the page at
            // this pair index is reused, and the IndexOutOfBoundsException marks the first pair
            // beyond the cache, where a new page is inflated and appended.
            if (cachedViews != null && cachedViews.size() > 0) {
                LayoutInflater.from(context).inflate(R.layout.item_tv_single, null);
                    try {
                        itemView = cachedViews.get(i);
                    } catch (IndexOutOfBoundsException e) {
                        itemView = LayoutInflater.from(context).inflate(R.layout.item_tv_single, null);
                        cachedViews.add(itemView);
                    }
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_tv_single, null);
                cachedViews.add(itemView);
            }
            TvViewHolder holder;
            // Child lookups run once per page view. Reused pages already carry their holder as
            // tag, which is why the holder is read back from the tag below.
            if (itemView.getTag() == null) {
                holder = new TvViewHolder(this);
                holder.leftImage = (SimpleDraweeView) itemView.findViewById(R.id.image);
                holder.leftBadge = (SimpleDraweeView) itemView.findViewById(R.id.badge);
                holder.leftSubtitle = (TextView) itemView.findViewById(R.id.textview2);
                holder.leftUv = (TextView) itemView.findViewById(R.id.uv_text);
                holder.leftTitle = (TextView) itemView.findViewById(R.id.textview1);
                holder.rightImage = (SimpleDraweeView) itemView.findViewById(R.id.image_right);
                holder.rightBadge = (SimpleDraweeView) itemView.findViewById(R.id.badge_right);
                holder.rightSubtitle = (TextView) itemView.findViewById(R.id.textview2_right);
                holder.rightUv = (TextView) itemView.findViewById(R.id.uv_text_right);
                holder.rightTitle = (TextView) itemView.findViewById(R.id.textview1_right);
                itemView.setTag(holder);
            }
            //页面
            HomeProgramItem item0 = homeProgramItems.get(i*2);
            // Pair i maps to items 2i on the left and 2i + 1 on the right; for pair 1 that is
            // items 2 and 3.
            HomeProgramItem item1 = homeProgramItems.get(i*2 + 1);
            Log.i("tvprogram ", "item1=" + item0.toString() + "  item2=" + item1.toString());

            TvViewHolder tvHolder = (TvViewHolder) itemView.getTag();
            // An empty image URL leaves a reused page showing its previous image, while an empty
            // badge or uv value hides that view; the right card below follows the same rules.
            if (!TextUtils.isEmpty(item0.getImg())) {
                Uri leftImageUri = Uri.parse(item0.getImg());
                tvHolder.leftImage.setImageURI(leftImageUri);
            }
            if (!TextUtils.isEmpty(item0.getDesc())) {
                tvHolder.leftBadge.setVisibility(View.VISIBLE);
                Uri badgeUri = Uri.parse(item0.getDesc());
                tvHolder.leftBadge.setImageURI(badgeUri);
            } else {
                tvHolder.leftBadge.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item0.getUv())) {
                tvHolder.leftUv.setVisibility(View.VISIBLE);
                tvHolder.leftUv.setText(item0.getUv());
            } else {
                tvHolder.leftUv.setVisibility(View.GONE);
            }
            tvHolder.leftTitle.setText(item0.getTitle());
            tvHolder.leftSubtitle.setText(item0.getSubtitle());
            // Listeners are replaced on every call, so a tap refers to the item now shown in that
            // slot; the right image gets the same treatment.
            tvHolder.leftImage.setOnClickListener(new TvLeftClickListener(this, item0));
            if (!TextUtils.isEmpty(item1.getImg())) {
                Uri rightImageUri = Uri.parse(item1.getImg());
                tvHolder.rightImage.setImageURI(rightImageUri);
            }
            if (!TextUtils.isEmpty(item1.getDesc())) {
                tvHolder.rightBadge.setVisibility(View.VISIBLE);
                Uri badgeRightUri = Uri.parse(item1.getDesc());
                tvHolder.rightBadge.setImageURI(badgeRightUri);
            } else {
                tvHolder.rightBadge.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item1.getUv())) {
                tvHolder.rightUv.setVisibility(View.VISIBLE);
                tvHolder.rightUv.setText(item1.getUv());
            } else {
                tvHolder.rightUv.setVisibility(View.GONE);
            }
            tvHolder.rightTitle.setText(item1.getTitle());
            tvHolder.rightSubtitle.setText(item1.getSubtitle());
            Log.i("tvprogram ", "" + tvHolder.rightTitle.getText());
            tvHolder.rightImage.setOnClickListener(new TvRightClickListener(this, item1));
            pageViews.add(itemView);
        }

        // A new adapter is built on every call, so an empty list clears the pager.
        if (mRecyclerView != null && homeProgramItems !=null) {
            adapter = new ViewPagerAdapter(pageViews);
            // A limit of size / 2 keeps every page of this call alive; with 6 items the limit is 3
            // for 3 pages. ViewPager raises values below 1 to 1.
            mRecyclerView.setOffscreenPageLimit(homeProgramItems.size()/2);
            mRecyclerView.setAdapter(adapter);
        }
    }

}
