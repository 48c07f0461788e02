/*
 * Feeds a RecyclerView from HomeProgramItemList entries using three view types: banner, title and
 * program. getItemViewType turns each entry's type string into 0–2, and the create and bind
 * methods switch on that number to build and fill the matching holder. Title rows never show the
 * "more" link. The adapter also acts as an ItemActionListener, whose onRefresh relays to the
 * refreshCallback field, and it keeps the latest banner view for releaseBanner.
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
import com.galdeza.goldenline.ui.widget.ItemActionListener;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ToastUtil;

public class HomeExceptAdapter extends BaseListAdapter<HomeProgramItemList> implements ItemActionListener {

    /**
     * Array position equals the returned view type number; there is no tv entry, unlike
     * HomeAdapter.
     */
    private static final String[] TYPE_NAMES = {"banner", "title", "program"};

    private Context context;

    private int posterWidth;

    private int spacing;

    private int bannerWidth;

    private BannerView bannerView;
    private PullRefreshListener refreshCallback;

    public HomeExceptAdapter(Context context) {
        super(context);
        this.context = context;
        // Worked example: for a 720 px screen, assuming dpToPx gives 16 for 8 dp, posterWidth is
        // (720 − 64) / 2 = 328, then 328 × 0.7830374 = 256.8, truncated to 256. bannerWidth is 656
        // × 0.7 = 459.2, truncated to 459.
        int imgWidth = ScreenUtil.getScreenWidth(this.context);
        spacing = ToastUtil.dpToPx(this.context, 8.0F);
        posterWidth = (int) ((imgWidth - spacing * 4) / 2F);
        posterWidth = (int) (posterWidth * 0.7830374F);
        bannerWidth = (int) ((imgWidth - spacing * 4) * 0.7f);
    }

    @Override
    public int getItemViewType(int position) {

        LogUtil.log("itemviewtype  id=" + getItem(position).getType() + "  item=" + getItem(position));
        // A null type string makes the equals calls below throw NullPointerException.
        String type = getItem(position).getType();
        if (type.equals(TYPE_NAMES[0])) {
            return 0;
        } else if (type.equals(TYPE_NAMES[1])) {
            return 1;
        } else {
            // Any type besides banner and title, including "tv" and unknown strings, is shown as a
            // program row.
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType only produces 0–2, so each value here reaches a case and a holder is
        // always built.
        switch (viewType) {
            case 0:
                // Each new banner holder replaces bannerView, so releaseBanner only sees the most
                // recently created banner.
                bannerView = new BannerView(context);
                viewHolder = new ExceptBannerViewHolder(this, bannerView);
                break;
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.item_hometitle, parent, false);
                viewHolder = new HomeExceptAdapter$HomeProgramTitleHodler(this, view);
                break;
            case 2:
                viewHolder = new ExceptProgramViewHolder(this, new HomeProgramItemView(context));
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeProgramItemList item = getItem(position);
        Log.i("my_log", "home list  adapter item =" + item.toString() + "   type=" + getItemViewType(position));
        // The number is recomputed from the item, so each cast matches the holder class created
        // for that type.
        switch (getItemViewType(position)) {
            case 0:
                ExceptBannerViewHolder bannerViewHolder = (ExceptBannerViewHolder) holder;
                bannerViewHolder.bannerView.setData(item.getData());
                break;
            case 1:
                HomeExceptAdapter$HomeProgramTitleHodler homeProgramTitleHolder1 = (HomeExceptAdapter$HomeProgramTitleHodler) holder;
                // An empty name clears the title and returns.
                if (item == null || TextUtils.isEmpty(item.getName())) {
                    // tv_more is left with whatever visibility the row already had.
                    homeProgramTitleHolder1.tv_title1.setText("");
                    return;
                }
                homeProgramTitleHolder1.tv_title1.setText(item.getName());
                // The "more" view is hidden for every named title, so no click listener is set on
                // it in this adapter.
                homeProgramTitleHolder1.tv_more.setVisibility(View.GONE);
                break;
            case 2:
                ExceptProgramViewHolder viewHolder1 = (ExceptProgramViewHolder) holder;
                viewHolder1.programItemView.setData(item);
                break;

        }
    }

    /**
     * Calling this before any banner row exists does nothing.
     */
    public void releaseBanner() {
        if (bannerView != null) {
            bannerView.release();
        }

    }

    @Override
    public void onRefresh() {
        // Forwards to refreshCallback and does nothing if it is null.
        if (refreshCallback != null) {
            refreshCallback.onPullRefresh();
        }
    }
}
