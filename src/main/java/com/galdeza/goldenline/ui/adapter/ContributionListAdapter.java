/*
 * Lists ContributionBean items. Each row is inflated from layout_contribution_list_item into a
 * ContributionListViewHolder, and all binding is delegated to that holder.
 */
package com.galdeza.goldenline.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.home.ContributionBean;
import com.galdeza.goldenline.ui.adapter.viewholder.ContributionListViewHolder;
import com.galdeza.goldenline.ui.base.BaseRecyclerAdapter;

public class ContributionListAdapter extends BaseRecyclerAdapter<ContributionBean> {


    public ContributionListAdapter(Context context) {
        super(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_contribution_list_item, parent, false);
        return new ContributionListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ContributionListViewHolder) {
            ContributionListViewHolder holder = (ContributionListViewHolder) viewHolder;
            // The listener is handed over on every bind, so a recycled holder always carries the
            // adapter's current listener together with the item and position.
            holder.setListener(listener);
            holder.bindData(context, items.get(position), position);
        }
    }
}
