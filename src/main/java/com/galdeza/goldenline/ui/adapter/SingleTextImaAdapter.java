/*
 * Renders a ranked hot-search list. Each row shows its 1-based rank and the item's getAdress text.
 * The first three ranks get distinct coloured badges with white text, and all later ranks share a
 * plain badge with grey text. Tapping a row posts an EventType with the row position and the tag
 * "search_item" on the default EventBus, so the subscriber receives an index rather than the item
 * and must look it up in the same list.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.EventType;
import com.galdeza.goldenline.model.WatchTicketItem;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;
import com.galdeza.goldenline.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class SingleTextImaAdapter extends BaseRecyclerAdapter<WatchTicketItem> {
    /**
     * Indexes 0 to 2 are the badges for ranks 1 to 3; index 3 is used for every later rank.
     */
    private final int[] backgroundResIds = {R.drawable.search_text_red, R.drawable.search_text_orange,
            R.drawable.search_text_yellow, R.drawable.search_text_normal};

    public SingleTextImaAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new SearchItemHolder(LayoutInflater.from(context).inflate(R.layout.layout_hot_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SearchItemHolder) {

            ((SearchItemHolder) holder).numberText.setText((position + 1) + "");
            // For example, position 2 uses backgroundResIds[2] with white text, and position 5
            // uses index 3 with grey text. Both branches set the background and the colour, so a
            // recycled holder never keeps a top-three style.
            if (position < 3) {
                LogUtil.debug("position<3=========" + position);
                ((SearchItemHolder) holder).numberText.setBackgroundResource(backgroundResIds[position]);
                ((SearchItemHolder) holder).numberText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                LogUtil.debug("else=========" + position);
                ((SearchItemHolder) holder).numberText.setBackgroundResource(backgroundResIds[3]);
                ((SearchItemHolder) holder).numberText.setTextColor(context.getResources().getColor(R.color.color_757575));
            }

            ((SearchItemHolder) holder).nameText.setText(items.get(position).getAdress());
            ((SearchItemHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the position this row was bound at, captured through the final
                    // parameter, rather than the item itself.
                    EventBus.getDefault().post(new EventType(position,"search_item"));
                }
            });
        }
    }

    /**
     * Looks up the rank, name and clickable row layout once by id so that binding reuses them.
     */
    class SearchItemHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private TextView nameText;
        private RelativeLayout itemLayout;

        public SearchItemHolder(View itemView) {
            super(itemView);
            numberText=(TextView)itemView.findViewById(R.id.text_number);
            nameText=(TextView)itemView.findViewById(R.id.text_name);
            itemLayout=(RelativeLayout)itemView.findViewById(R.id.rl_view);
        }
    }
}
