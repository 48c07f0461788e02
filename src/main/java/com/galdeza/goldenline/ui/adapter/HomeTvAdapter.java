/*
 * Shows HomeProgramItem entries as poster tiles of a single type from item_home_list, filling the
 * poster, badge, count, name and subtitle of each tile on bind. When the last position is bound,
 * the optional lastItemCallback is told. Each poster gets a click listener holding that tile's
 * item.
 */
package com.galdeza.goldenline.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.model.HomeProgramItem;
import com.galdeza.goldenline.ui.base.BaseListAdapter;

public class HomeTvAdapter extends BaseListAdapter<HomeProgramItem> {

    private LastItemCallback lastItemCallback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HomeTvAdapter$TvViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_home_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HomeTvAdapter$TvViewHolder viewHolder1 = (HomeTvAdapter$TvViewHolder) viewHolder;
        // The item is taken directly from the inherited items list by position.
        HomeProgramItem item = items.get(i);

        // With an empty image the poster is cleared, so a recycled holder does not keep its
        // previous picture.
        if (!TextUtils.isEmpty(item.getImg())) {
            Uri uri = Uri.parse(item.getImg());
            viewHolder1.poster.setImageURI(uri);

            // The layout params are only read for logging; the poster size is not changed here.
            ViewGroup.LayoutParams lp = viewHolder1.poster.getLayoutParams();
            Log.i("my_logtv", "height=" + lp.height);
        } else {
            viewHolder1.poster.setImageURI((Uri) null);
        }

        // desc is parsed as the badge image URI, while the subtitle below comes from getSubtitle.
        if (!TextUtils.isEmpty(item.getDesc())) {
            viewHolder1.mark.setVisibility(View.VISIBLE);
            viewHolder1.mark.setImageURI(Uri.parse(item.getDesc()));
        } else {
            viewHolder1.mark.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUv())) {
            viewHolder1.sub_uv.setVisibility(View.VISIBLE);
            viewHolder1.sub_uv.setText(item.getUv());
        } else {
            viewHolder1.sub_uv.setVisibility(View.GONE);
        }
        viewHolder1.tv_home_name.setText(item.getTitle());
        viewHolder1.tv_home_sub.setText(item.getSubtitle());
        // This runs on every bind of the final position, not only the first, so scrolling back to
        // the end calls onLastItem again. For example, with 10 items it fires whenever i is 9.
        if (i == getItemCount() - 1) {
            Log.i("my_log", "最后一个了");
            if (lastItemCallback != null) {
                lastItemCallback.onLastItem();
            }
        }


        // A new PosterClickListener replaces the previous one on each bind, so a recycled poster
        // always opens its current item.
        viewHolder1.poster.setOnClickListener(new PosterClickListener(this, item));
    }

    /**
     * Passes null to the base class; protected, so only subclasses and the package can create this
     * adapter.
     */
    protected HomeTvAdapter() {
        super(null);
    }
}
