/*
 * onActivityCreated binds an ArrayAdapter to the shared items list and starts loadChannel with the
 * id argument. The callback refills items with the current lives first and the upcoming ones
 * after, and records in currentCount where the first group ends. The row view and the click
 * handler both use currentCount to tell a live on now from one to come.
 */
package com.galdeza.goldenline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdeza.goldenline.DetailLiveActivity;
import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.InterItem;
import com.galdeza.goldenline.model.InterLiveList;
import com.galdeza.goldenline.network.callback.ResultCallback;
import com.galdeza.goldenline.util.DataLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An interactive channel's lives: those on now, then those to come with their time. One on now
 * opens its live detail.
 */
public class LiveChannelFragment extends ListFragment {
    /**
     * Backs the adapter directly, so a refill shows once notifyDataSetChanged is called.
     */
    private final List<InterItem> items = new ArrayList<>();
    /**
     * The number of lives on now at the head of items; positions 0 to currentCount-1 are current.
     */
    private int currentCount;

    public static LiveChannelFragment newInstance(String id, String title) {
        LiveChannelFragment fragment = new LiveChannelFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(new ArrayAdapter<InterItem>(getActivity(), R.layout.item_inter, R.id.title, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base getView inflates item_inter and fills the title view from toString; the
                // lines below then set it again from getTitle and fill the content view.
                View view = super.getView(position, convertView, parent);
                // A current row shows the live-now text and a later one shows its time interval.
                // With 2 current and 3 upcoming, rows 0 and 1 say live now and rows 2 to 4 show
                // times.
                InterItem item = getItem(position);
                ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
                ((TextView) view.findViewById(R.id.content)).setText(position < currentCount
                        ? getString(R.string.v1p_live_now) : item.getTime_interval());
                return view;
            }
        });
        DataLoader.loadChannel(getActivity(), getArguments().getString("id"), new ResultCallback<InterLiveList>() {
            @Override
            public void onResult(InterLiveList result) {
                // A failed load or a detached fragment leaves the list as it was.
                if (result == null || !isAdded()) {
                    return;
                }
                // Cleared before refilling, so a repeated load doesn't append duplicates.
                items.clear();
                if (result.getCurrent() != null) {
                    items.addAll(result.getCurrent());
                }
                // Taken after the current lives are added and before the upcoming ones: 2 current
                // then 3 upcoming gives currentCount 2 and 5 items.
                currentCount = items.size();
                if (result.getImpend() != null) {
                    items.addAll(result.getImpend());
                }
                ((ArrayAdapter<?>) getListAdapter()).notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Taps on upcoming rows do nothing. Only lives on now open DetailLiveActivity, with their
        // doc id, media id, title and room id.
        if (position >= currentCount) {
            return;
        }
        InterItem item = items.get(position);
        startActivity(new Intent(getActivity(), DetailLiveActivity.class).putExtra("id", item.getDocID())
                .putExtra("mediaId", item.getMediaId()).putExtra("title", item.getTitle())
                .putExtra("roomId", item.getRoomId()));
    }
}
