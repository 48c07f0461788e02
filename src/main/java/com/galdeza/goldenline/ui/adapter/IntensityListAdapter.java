/*
 * Lists program items in a single row layout, with sticky section headers that group consecutive
 * rows by calendar day. getHeaderId reduces each item's timestamp to the millis of its date, so
 * rows from the same day share one header. The header holder then renders that day as month and
 * day followed by 今天 or a weekday. Rows and headers both read items directly by the position they
 * are given.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.adapter.viewholder.IntensityListViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.ui.model.IntensityProgramBean;
import com.galdeza.goldenline.util.DateUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class IntensityListAdapter extends BaseRecyclerAdapter<IntensityProgramBean> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public IntensityListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.layout_intensitylist_item,parent,false);
        return new IntensityListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IntensityListViewHolder) {

            IntensityListViewHolder viewHolder = (IntensityListViewHolder) holder;
            // The position is passed to the row holder together with the item.
            viewHolder.setData(context,items.get(position), position);
        }
    }

    @Override
    public long getHeaderId(int position) {
        // With no items every position gets id 0.
        long headerId = 0;
        if(items != null && items.size() != 0){

            // The time is parsed as "yyyy-MM-dd HH:mm:ss" and cut to "yyyy-MM-dd" before
            // conversion, so two items on the same day with different times get the same header
            // id.
            String time = items.get(position).getTime();
            String timeDateStr = DateUtil.getInstance().convertFormat(time,"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            headerId = DateUtil.getInstance().toMillis(timeDateStr,"yyyy-MM-dd");
        }
        return headerId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_intensity_title,parent,false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof TitleViewHolder) {
            // The header is left blank when the list is empty.
            if(items != null && items.size() > 0){
                IntensityProgramBean bean = items.get(position);
                TitleViewHolder viewHolder = (TitleViewHolder) holder;
                viewHolder.bindItem(bean);
            }
        }
    }


    /**
     * Header holder whose date TextView is injected by Butter Knife in the constructor.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.intensity_title_tv_ttile)
        TextView tv_date;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Must run before bindItem, since tv_date is only assigned by this bind.
            ButterKnife.bind(this,itemView);
        }

        public void bindItem(IntensityProgramBean bean){
            if (bean != null) {
                tv_date.setText(formatTitleDate(bean.getTime()));
            }
        }

        /**
         * Builds the header label as month and day from "MM月dd". Only a leading zero on the month
         * is dropped; the day keeps its zero. A space and either 今天 (when the date is today) or a
         * weekday name follows.
         */
        private String formatTitleDate(String dateStr){

            StringBuilder builder = new StringBuilder();
            String monthDateStr = DateUtil.getInstance().convertFormat(dateStr, "yyyy-MM-dd HH:mm:ss", "MM月dd");
            builder.append(monthDateStr.startsWith("0")? monthDateStr.substring(1) : monthDateStr );
            builder.append(" ");

            if (DateUtil.getInstance().isToday(dateStr)) {
                builder.append("今天");
            }else {

                // Day numbers run 1 for Sunday through 7 for Saturday. Any other value appends
                // nothing, leaving the label ending in a space.
                int weekDay = DateUtil.getInstance().getDayOfWeek(dateStr);
                switch (weekDay) {
                    case 1:
                        builder.append("周日");
                        break;
                    case 2:
                        builder.append("周一");
                        break;
                    case 3:
                        builder.append("周二");
                        break;
                    case 4:
                        builder.append("周三");
                        break;
                    case 5:
                        builder.append("周四");
                        break;
                    case 6:
                        builder.append("周五");
                        break;
                    case 7:
                        builder.append("周六");
                        break;
                }
            }
            return builder.toString();
        }
    }

}
