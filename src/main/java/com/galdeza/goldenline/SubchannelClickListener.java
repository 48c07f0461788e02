/*
 * Opens the topic list for a tapped sub-channel, reading the item from the tapped view's tag.
 */
package com.galdeza.goldenline;

import android.content.Intent;
import android.view.View;

import com.galdeza.goldenline.model.SubchannelItem;

/**
 * A tapped sub-channel (the view's tag) opens its topics.
 */
class SubchannelClickListener implements View.OnClickListener {

    SubchannelClickListener(SubchannelListActivity.SubchannelAdapter adapter) {
    }

    @Override
    public void onClick(View v) {
        // Each cell's tag must be its SubchannelItem, or this cast throws.
        SubchannelItem item = (SubchannelItem) v.getTag();
        Intent intent = new Intent(v.getContext(), TopicListActivity.class);
        // The id travels as the "cid" extra and the title as "name".
        intent.putExtra("cid", item.getId());
        intent.putExtra("name", item.getTitle());
        v.getContext().startActivity(intent);
    }
}
