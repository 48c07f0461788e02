/*
 * Fills a GridLayout with tiles for the items of a VipDataList, each showing an image and title
 * and carrying a click listener. initView inflates the container, binds mGridView and converts the
 * margins to pixels. setData clears the grid, then per item reuses a cached view from itemViews or
 * inflates one, sizes it to a third of the screen width, keeps an ItemViewHolder in the view tag,
 * and binds the data. The cache outlives each call, so later setData calls reuse earlier tiles.
 */
package com.galdeza.goldenline.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.VipDataList;
import com.galdeza.goldenline.model.VipDataListItem;
import com.galdeza.goldenline.util.ImageLoader;
import com.galdeza.goldenline.util.LogUtil;
import com.galdeza.goldenline.util.ScreenUtil;
import com.galdeza.goldenline.util.ToastUtil;
import com.galdeza.goldenline.util.ViewRecycler;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VipProgramItemView extends RelativeLayout {
	protected VipDataList dataList;
	protected int itemWidth;
	protected int itemHeight;

	private float screenWidth;
	/**
	 * These starting values are replaced in initView by 8dp and 26dp converted to pixels.
	 */
	protected int itemMargin = 31;
	protected int itemSpacing = 80;



    @Bind(R.id.data_container)
    GridLayout mGridView;


	private View rootView;




	private List<View> itemViews = new ArrayList<>();

	Context context;

	public VipProgramItemView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	protected void initView() {
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_data_item_container_grid, this);
        // Binding must follow inflation because mGridView lives in the inflated layout.
        ButterKnife.bind(this, rootView);
		screenWidth = ScreenUtil.getScreenWidth(getContext());
		itemMargin = ToastUtil.dip2px(getContext(), 8);
		itemSpacing = ToastUtil.dip2px(getContext(), 26);
	}



	protected void bindItem(View itemView, ItemViewHolder holder, VipDataListItem data) {
		// The image is loaded only for a non-empty URL, at the computed tile size.
		if (!TextUtils.isEmpty(data.getImg())) {
			Uri uri = Uri.parse(data.getImg());
			ImageLoader.display(holder.image, uri, itemWidth, itemHeight);
		}

		holder.title.setText(data.getTitle());
	}


	public void setData(VipDataList dataList) {
		// A null list or null data returns early and leaves the current tiles in place; an empty
		// list clears the grid.
		if (dataList == null) {


			return;
		}else{
			if(dataList.getData() == null){
				return;
			}
		}
			this.dataList = dataList;
			
		if (mGridView != null) {
			mGridView.removeAllViews();
		}
		int count = dataList.getData().size();

		for (int i = 0; i< count ; i++) {
			View itemView;

			// reuse cached item views, inflating new ones when the cache runs out
			if (itemViews != null && itemViews.size() > 0) {
				try {
					// get(i) throws once i reaches the cache size, and the catch inflates and
					// appends a view, so the cache grows to the largest count seen.
					itemView = itemViews.get(i);
				} catch (IndexOutOfBoundsException e) {
					// Inflating against mGridView without attaching yields
					// GridLayout.LayoutParams, which the cast below relies on.
					itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_data_item_grid, mGridView, false);
					itemViews.add(itemView);
				}
			} else {
				itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_data_item_grid, mGridView, false);
				itemViews.add(itemView);
			}

			final GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) itemView.getLayoutParams();

			// E.g. at 3x density, screen 1080, margin 24 and spacing 78 give (1080-24-78)/3 = 326
			// wide and (int)(326*1.7) = 554 high.
			itemWidth = (int) ((screenWidth - itemMargin - itemSpacing) / 3f);
            itemHeight =  (int)(itemWidth * 1.7);
			layoutParams.width = itemWidth;
			layoutParams.height = itemHeight;
            layoutParams.b = GridLayout.spec(Integer.MIN_VALUE);
			LogUtil.log("program   item_width="+itemWidth+"   item_height="+itemHeight);
			// i % 1 is 0 for every i, so every tile gets itemMargin on its right.
			if ( i % 1 == 0) {
				layoutParams.setMargins(0, 0, itemMargin, 0);
			}


			ItemViewHolder holder;

			// A null tag means a newly inflated view; the holder saves the child lookups so reused
			// views skip findViewById.
			if (itemView.getTag() == null) {
				holder = new ItemViewHolder(this);
                holder.container = (RelativeLayout) itemView.findViewById(R.id.floor_item_layout);
				holder.image = (SimpleDraweeView) itemView.findViewById(R.id.item_image);
				holder.title = (TextView) itemView.findViewById(R.id.item_title);
				itemView.setTag(holder);

				LogUtil.log(" set view ");
			} else {
				holder = (ItemViewHolder) itemView.getTag();

				LogUtil.log(" get view ");
			}

			final VipDataListItem data =  (VipDataListItem)dataList.getData().get(i);

			// A new listener is set on each call, replacing the old one so clicks carry the
			// current item.
			holder.container.setOnClickListener(new ItemClickListener(this, data));

			if (mGridView != null) {
				mGridView.addView(itemView);
			}
			bindItem(itemView, holder, data);
		}
		ViewRecycler.recycle(itemViews);
	}
}
