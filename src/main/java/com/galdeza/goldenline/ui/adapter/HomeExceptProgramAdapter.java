/*
 * Shows a list of HomeProgramItem entries as poster tiles of a single view type, inflated from
 * item_home_list. onBindViewHolder fills each tile from the item at that position: the poster from
 * img, the badge image from desc, the count text from uv, and the name and subtitle from title and
 * desc. Every optional part is set in both its present and its empty branch, so a recycled tile
 * never keeps stale content.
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

public class HomeExceptProgramAdapter extends BaseListAdapter<HomeProgramItem> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new HomeExceptProgramAdapter$TvViewHolder(this,
                LayoutInflater.from(context).inflate(R.layout.item_home_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HomeExceptProgramAdapter$TvViewHolder viewHolder1 = (HomeExceptProgramAdapter$TvViewHolder) viewHolder;
        // The item is read straight from the inherited items list by position.
        HomeProgramItem item = items.get(i);

        Log.i("my_logtv", "position=" + i + "       ,item = " + item.toString() + "            ,items=" + items.toString());
        // With an empty image the poster is cleared, so a recycled holder does not keep its previous
        // picture.
        if (!TextUtils.isEmpty(item.getImg())) {
            Uri uri = Uri.parse(item.getImg());
            viewHolder1.poster.setImageURI(uri);
        } else {
            viewHolder1.poster.setImageURI((Uri) null);
        }

        // desc is used twice: parsed as the badge image URI here and shown as the subtitle text
        // below.
        if (!TextUtils.isEmpty(item.getDesc())) {
            viewHolder1.mark.setVisibility(View.VISIBLE);
            viewHolder1.mark.setImageURI(Uri.parse(item.getDesc()));
        } else {
            // Hiding the badge for an empty desc stops a recycled tile from showing the previous
            // item's badge.
            viewHolder1.mark.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUv())) {
            viewHolder1.sub_uv.setVisibility(View.VISIBLE);
            viewHolder1.sub_uv.setText(item.getUv());
        } else {
            // The count text is hidden instead of set to an empty string, so it takes no room in
            // the tile.
            viewHolder1.sub_uv.setVisibility(View.GONE);
        }
        viewHolder1.tv_home_name.setText(item.getTitle());
        viewHolder1.tv_home_sub.setText(item.getDesc());
    }

    /**
     * The base class gets a null argument; being protected, this constructor is reachable only
     * from subclasses and the same package.
     */
    protected HomeExceptProgramAdapter() {
        super(null);
    }
}
