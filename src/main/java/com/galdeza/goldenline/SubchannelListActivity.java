/*
 * Lists the subchannels of the channel whose "cid" came in the intent, two per row, with the
 * "name" extra as the action bar title. The adapter starts empty, and the load is requested from
 * Analytics.loadSubchannels with a SubchannelCallback. setItems replaces the adapter's list and
 * redraws it. Row n pairs items 2n and 2n+1, and every title view carries its SubchannelItem as a
 * tag and shares one click listener.
 */
package com.galdeza.goldenline;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdeza.goldenline.model.SubchannelItem;
import com.galdeza.goldenline.util.Analytics;

import java.util.ArrayList;
import java.util.List;

public class SubchannelListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    SubchannelAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subchannel);
        setActionbarView(findViewById(R.id.custom_actionbar));
        setActionbarTitle(getIntent().getStringExtra("name"));

        recyclerView = (RecyclerView) findViewById(R.id.sub_channel_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new SubchannelAdapter();
        recyclerView.setAdapter(adapter);

        Analytics.loadSubchannels(this, new SubchannelCallback(this), getIntent().getStringExtra("cid"));
    }

    public class SubchannelAdapter extends RecyclerView.Adapter {

        public class SubchannelViewHolder extends RecyclerView.ViewHolder {

            public TextView titleLeftView;
            public TextView titleRightView;
            public View catalogView;

            public SubchannelViewHolder(View itemView) {
                super(itemView);
                titleLeftView = (TextView) itemView.findViewById(R.id.subchannel_title01);
                titleRightView = (TextView) itemView.findViewById(R.id.subchannel_title02);
                catalogView = itemView.findViewById(R.id.catalog);
            }

        }

        /**
         * A single listener serves every title view; the view passed to it carries its item as a
         * tag.
         */
        public View.OnClickListener itemClickListener = new SubchannelClickListener(this);

        /**
         * Starts empty, so the list shows no rows until setItems is called.
         */
        private List<SubchannelItem> items = new ArrayList<SubchannelItem>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemView(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((SubchannelViewHolder) viewHolder, i);
        }


        /**
         * Inflating with a null parent means the row root's XML layout attributes are not applied.
         */
        public SubchannelViewHolder createItemView(ViewGroup parent, int position) {
            View view = View.inflate(parent.getContext(), R.layout.list_item_subchannel, null);
            SubchannelViewHolder viewHolder = new SubchannelViewHolder(view);
            return viewHolder;
        }

        // two items per row
        @Override
        public int getItemCount() {
            // Rounds up: 5 items give 5/2 + 5%2 = 2 + 1 = 3 rows, and 0 items give 0.
            return items.size() / 2 + items.size() % 2;
        }

        /**
         * Keeps the caller's list itself rather than a copy and redraws every row.
         */
        public void setItems(List<SubchannelItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Only row 0 shows the catalog view; the other rows hide it, because recycled views may
         * carry either state.
         */
        public void bindItem(SubchannelViewHolder viewHolder, int position) {
            if(position>0) {
                viewHolder.catalogView.setVisibility(View.GONE);
            } else {
                viewHolder.catalogView.setVisibility(View.VISIBLE);
            }

            viewHolder.titleLeftView.setText(items.get(position * 2).getTitle());
            viewHolder.titleLeftView.setTag(items.get(position * 2));
            viewHolder.titleLeftView.setOnClickListener(itemClickListener);

            // For the last row of an odd count, such as row 2 of 5 items, 5 > 5 is false, so the
            // right title is hidden and gets no tag or listener.
            if(items.size() > position * 2 + 1) {
                viewHolder.titleRightView.setVisibility(View.VISIBLE);
                viewHolder.titleRightView.setText(items.get(position * 2 + 1).getTitle());
                viewHolder.titleRightView.setTag(items.get(position*2 + 1));
                viewHolder.titleRightView.setOnClickListener(itemClickListener);
            } else {
                viewHolder.titleRightView.setVisibility(View.GONE);
            }
            
            
        }
    }
}
