/*
 * Fills an interaction row with a two-color count line and a horizontal strip of up to eight
 * images. The host is told apart by the context's class. The count's suffix changes when the
 * context is DianBoPlayerActivity, and the strip gets a bottom margin when it is
 * SubscribeShowActivity.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.activity.DianBoPlayerActivity;
import com.galdeza.goldenline.ui.activity.SubscribeShowActivity;
import com.galdeza.goldenline.ui.adapter.SingleImageViewRecyclerViewAdapter;
import com.galdeza.goldenline.ui.widget.coverflow.DensityUtil;
import com.galdeza.goldenline.util.ResourceUtil;
import com.galdeza.goldenline.util.TextBuilder;

import java.util.List;

public class InterActionGridViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.interactioninfo_nested_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.interactioninfo_tv_people_online)
    TextView tv_peopleonline;
    public InterActionGridViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setData(Context context,List<String> list) {
        // A null context, or a null or empty list, leaves the row untouched, so the earlier bind's
        // count and images stay.
        if (context != null && list != null && list.size() > 0) {
            // Keys 1 and 2 pair each text piece with its color: key 1 is the list size in the
            // blue, key 2 is the suffix in the grey text color. With 12 entries the line reads 12
            // followed by the suffix.
            SparseArray<String> values = new SparseArray<>();
            SparseArray<Integer> colors = new SparseArray<>();
            colors.put(1, Color.parseColor("#005982"));
            colors.put(2, ResourceUtil.getColor(context, R.color.color_tab_text_nor_999));
            values.put(1, String.valueOf(list.size()));
            // This compares exact class names, so a subclass of DianBoPlayerActivity gets the
            // other suffix.
            if(context.getClass().getName().equals(DianBoPlayerActivity.class.getName())){
                //说明是在点播中
                values.put(2, "人已打赏");
            }else{
                values.put(2, "人已预约");
            }
            tv_peopleonline.setText(TextBuilder.getInstance().setColors(colors).setTexts(values).build());

            SingleImageViewRecyclerViewAdapter adapter = new SingleImageViewRecyclerViewAdapter(context,
                    29, 29);
            adapter.setLeftMargin(5);
            adapter.setRightMargin(5);
            // Only the first 8 entries are shown, while the count above still uses the full list
            // size.
            if (list.size() > 8) {
                adapter.setData(list.subList(0, 8));
            } else {
                adapter.setData(list);
            }
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(5);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(context, 30.0f);
            recyclerView.setLayoutParams(layoutParams);
            if(context.getClass().getName().equals(SubscribeShowActivity.class.getName())){
                // setMargins takes pixels, so 70 is raw pixels rather than dp.
                layoutParams.setMargins(0,0,0,70);
            }
            // A new horizontal layout manager and a new adapter are set on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }
}
