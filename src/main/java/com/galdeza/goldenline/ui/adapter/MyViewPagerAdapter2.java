/*
 * Pages a list of gifts through a ViewPager, building one four-column GridView per page.
 * setGiftItems splits the list into pages of pageSize items and gives each page its own
 * GiftGridAdapter, filled by getPageData. The grids are stored in gridViews, and instantiateItem
 * and destroyItem then only add and remove those stored grids. The click listener is handed to
 * each grid adapter when the pages are built, so setOnGiftClickListener must be called before
 * setGiftItems for the pages to get it.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.GiftItem;
import com.galdeza.goldenline.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerAdapter2 extends PagerAdapter {

    private OnGiftClickListener clickListener;
    private int gridMode;
    private List<GridView> gridViews;
    private List<GiftItem> gifts;
    /**
     * Number of items per page; each setGiftItems call replaces it.
     */
    private int pageSize = 8;
    private Context context;


    public MyViewPagerAdapter2(Context context) {
        this.context = context;
    }

    public void setGiftItems(List<GiftItem> list, int pageSize) {
        this.pageSize = pageSize;
        this.gifts = list;
        LogUtil.log("setGritItems list = " + gifts);
        try {
            if (gridViews == null) {
                gridViews = new ArrayList<>();
            }
            // Old pages are dropped before rebuilding, so each call replaces all pages rather than
            // adding to them.
            if (gridViews.size() > 0) {
                gridViews.clear();
            }
            // With a null or empty list no pages are built; the change is still notified.
            if (list != null && list.size() > 0) {
                // This is ceiling division: with 10 gifts and pageSize 8, 10 / 8 gives 1 and the
                // remainder of 2 adds a page, for two pages in all. A pageSize of 0 throws
                // ArithmeticException here; the catch below swallows it after gridViews was
                // already cleared, and notifyDataSetChanged is not reached.
                int pageCount = list.size() / pageSize;
                if (list.size() % pageSize != 0) {
                    pageCount++;
                }
                Log.e("MyViewPagerAdapter2", "setGritItems" + "  PAGECOUNT = " + pageCount);
                for (int i = 0; i < pageCount; i++) {
                    GridView gridView = new GridView(context);
                    GiftGridAdapter adapter = new GiftGridAdapter(context, gridMode);
                    gridView.setBackgroundColor(context.getResources().getColor(R.color.gridview_back));
                    if (clickListener != null) {
                        adapter.setListener(clickListener);
                    }
                    gridView.setAdapter(adapter);
                    // getPageData reads the gifts field assigned above, so the list must be stored
                    // before the pages are built.
                    adapter.setData(getPageData(i));
                    gridView.setNumColumns(4);
                    gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
                    gridView.setVerticalSpacing(1);
                    gridView.setHorizontalSpacing(1);
                    gridView.setPadding(3, 0, 3, 0);
                    // A transparent selector hides the default pressed highlight on grid cells.
                    gridView.setSelector(new ColorDrawable(0));
                    gridViews.add(gridView);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Copies the slice of gifts from pageSize * pageIndex up to, but not including, pageSize *
     * (pageIndex + 1), cut short at the end of the list. With 10 gifts, pageSize 8 and page 1, it
     * returns items 8 and 9. A start index past the end gives an empty list.
     */
    public List<GiftItem> getPageData(int pageIndex) {
        List<GiftItem> items = new ArrayList<>();
        int start = pageSize * pageIndex;
        int end = start + pageSize;
        int i = start;
        while (i < gifts.size() && i < end) {
            items.add(gifts.get(i));
            ++i;
        }
        Log.e("MyViewPagerAdapter2", "generateData: page = " + pageIndex + " data" + "  " + items);
        return items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is only detached from the container; gridViews is not changed here.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same GridView instance is added and returned, and isViewFromObject compares against
        // that object.
        container.addView(gridViews.get(position));
        return gridViews.get(position);
    }

    @Override
    public int getCount() {
        return gridViews == null ? 0 : gridViews.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = gridViews == null ? -1 : gridViews.indexOf(object);
        // Pages from an earlier setGiftItems call are no longer in gridViews, so they report
        // POSITION_NONE and the ViewPager drops them after notifyDataSetChanged. Pages still
        // present keep their index.
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    public interface OnGiftClickListener {
        void onGiftClick(View view, int pager, GiftItem item);
    }
}
