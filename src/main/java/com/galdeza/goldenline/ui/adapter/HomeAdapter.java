/*
 * Feeds a RecyclerView from HomeProgramItemList entries, mapping each entry's type string to one
 * of four view types: banner, title, tv and program. getItemViewType is where strings become
 * numbers 0–3. onCreateViewHolder and onBindViewHolder both switch on that number, and each casts
 * or builds the matching holder, so the three methods must agree on the numbering. The most
 * recently created BannerView is kept in a field so that releaseBanner can release it.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.HomeProgramItemList;
import com.galdeza.goldenline.ui.base.BaseListAdapter;
import com.galdeza.goldenline.ui.widget.BannerView;
import com.galdeza.goldenline.ui.widget.HomeProgramItemView;
import com.galdeza.goldenline.ui.widget.HometvItemViewNew;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ToastUtil;

public class HomeAdapter extends BaseListAdapter<HomeProgramItemList> {

    /**
     * Each name's index is the view type number that getItemViewType returns for it, so reordering
     * this array changes which holder each type gets.
     */
    private static final String[] TYPE_NAMES = {"banner", "title", "tv", "program"};
    private Context context;

    private int posterWidth;

    private int spacing;

    private int bannerWidth;

    private BannerView bannerView;

    public HomeAdapter(Context context) {
        super(context);
        this.context = context;
        // Worked example: for a 1080 px screen, assuming dpToPx gives 24 for 8 dp, spacing is 24.
        // posterWidth is (1080 − 96) / 2 = 492, then 492 × 0.7830374 = 385.2, truncated to 385.
        // bannerWidth is 984 × 0.7 = 688.8, truncated to 688.
        int imgWidth = ScreenUtil.getScreenWidth(this.context);
        spacing = ToastUtil.dpToPx(this.context, 8.0F);
        // Four spacings are removed from the screen width before halving, and the int cast
        // truncates rather than rounds.
        posterWidth = (int) ((imgWidth - spacing * 4) / 2F);
        posterWidth = (int) (posterWidth * 0.7830374F);
        bannerWidth = (int) ((imgWidth - spacing * 4) * 0.7f);
    }

    @Override
    public int getItemViewType(int position) {

        LogUtil.log("itemviewtype  type=" + getItem(position).getType() + "  item=" + getItem(position));
        // A null type string throws NullPointerException at the first equals call below.
        String type = getItem(position).getType();
        if (type.equals(TYPE_NAMES[0])) {
            return 0;
        } else if (type.equals(TYPE_NAMES[1])) {
            return 1;
        } else if (type.equals(TYPE_NAMES[2])) {
            return 2;
        } else {
            // Every other string falls through to type 3, including "program" and any unknown or
            // misspelled type.
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType only yields 0–3, so one of these cases always matches and the null
        // initial value is never returned for them.
        switch (viewType) {
            case 0:
                // Creating a banner holder overwrites the bannerView field, so only the latest
                // banner view is reachable from releaseBanner.
                bannerView = new BannerView(context);
                viewHolder = new BannerViewHolder(this, bannerView);
                break;
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_hometitle, parent, false);
                viewHolder = new HomeAdapter$HomeProgramTitleHodler(this, view);
                break;
            case 2:
                viewHolder = new TvItemViewHolder(this, new HometvItemViewNew(context));
                break;
            case 3:
                viewHolder = new ProgramViewHolder(this, new HomeProgramItemView(context));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeProgramItemList item = getItem(position);
        Log.i("my_log", "home list  adapter item =" + item.toString() + "   type=" + getItemViewType(position));

        // The type is recomputed from the same item that chose the holder at creation time, so
        // each cast below matches the holder class made for that number.
        switch (getItemViewType(position)) {
            case 0:
                BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
                // Banner and tv rows pass only item.getData() to their widget, while program rows
                // pass the whole item.
                bannerViewHolder.bannerView.setData(item.getData());
                break;
            case 1:
                HomeAdapter$HomeProgramTitleHodler homeProgramTitleHolder = (HomeAdapter$HomeProgramTitleHodler) holder;
                // An empty name clears the title views and returns.
                if (item == null || TextUtils.isEmpty(item.getName())) {
                    homeProgramTitleHolder.tv_title1.setText("");
                    homeProgramTitleHolder.tv_more.setVisibility(View.GONE);
                    // Clearing the listener stops a recycled holder from opening the previous
                    // item's "more" target.
                    homeProgramTitleHolder.tv_more.setOnClickListener(null);
                    return;
                }
                homeProgramTitleHolder.tv_title1.setText(item.getName());
                // Only a title equal to this fixed literal hides the "more" view; every other
                // non-empty name shows it.
                if ("推荐节目".equals(item.getName())) {
                    homeProgramTitleHolder.tv_more.setVisibility(View.GONE);
                } else {
                    homeProgramTitleHolder.tv_more.setVisibility(View.VISIBLE);
                }
                // A new listener is attached on every bind, carrying the current item, including
                // when tv_more is GONE; a GONE view gets no clicks.
                homeProgramTitleHolder.tv_more.setOnClickListener(new MoreClickListener(this, item));
                break;
            case 2:
                TvItemViewHolder tvItemViewHolder1 = (TvItemViewHolder) holder;
                tvItemViewHolder1.tvItemView.setData(item.getData());
                break;
            case 3:
                ProgramViewHolder viewHolder1 = (ProgramViewHolder) holder;
                viewHolder1.programItemView.setData(item);
                break;
        }
    }

    /**
     * Calling this before any banner row has been created does nothing.
     */
    public void releaseBanner() {
        if (bannerView != null) {
            bannerView.release();
        }

    }
}
