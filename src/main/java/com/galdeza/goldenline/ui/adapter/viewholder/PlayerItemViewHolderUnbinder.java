/*
 * Looks up eleven views of a player list item by resource id and writes them into the matching
 * fields of the target holder, then clears those fields on unbind. The constructor binds at once
 * and keeps the holder so that unbind can reach the same fields later. Unbind clears each field
 * and then drops the holder, so a second call throws.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views of PlayerItemViewHolder by id and its click methods; PlayerItemViewHolder_ViewBinder hands it out.
 */
public class PlayerItemViewHolderUnbinder<T extends PlayerItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required. If the source has no view with the id, or the view is not of the
   * requested class, construction fails with an error that quotes the field description string.
   */
  public PlayerItemViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.playerReward = finder.findRequiredViewAsType(source, R.id.playerReward, "field 'playerReward'", ImageView.class);
    target.playerShare = finder.findRequiredViewAsType(source, R.id.playerShare, "field 'playerShare'", ImageView.class);
    target.itemPlayBtn = finder.findRequiredViewAsType(source, R.id.itemPlayBtn, "field 'itemPlayBtn'", ImageView.class);
    target.ima_find_head = finder.findRequiredViewAsType(source, R.id.ima_find_head, "field 'ima_find_head'", ImageView.class);
    target.tv_find_title = finder.findRequiredViewAsType(source, R.id.tv_find_title, "field 'tv_find_title'", TextView.class);
    target.tv_seenum = finder.findRequiredViewAsType(source, R.id.tv_seenum, "field 'tv_seenum'", TextView.class);
    target.tv_commentnum = finder.findRequiredViewAsType(source, R.id.tv_commentnum, "field 'tv_commentnum'", TextView.class);
    target.tv_find_time = finder.findRequiredViewAsType(source, R.id.tv_find_time, "field 'tv_find_time'", TextView.class);
    // The two layout containers are cast to RelativeLayout, so the row layout must declare them as
    // that class.
    target.imageParent = finder.findRequiredViewAsType(source, R.id.imageParent, "field 'imageParent'", RelativeLayout.class);
    target.playerItemLayout = finder.findRequiredViewAsType(source, R.id.playerItemLayout, "field 'playerItemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.image = null;
    target.playerReward = null;
    target.playerShare = null;
    target.itemPlayBtn = null;
    target.ima_find_head = null;
    target.tv_find_title = null;
    target.tv_seenum = null;
    target.tv_commentnum = null;
    target.tv_find_time = null;
    target.imageParent = null;
    target.playerItemLayout = null;
    // Cleared after the fields so that a repeated unbind trips the null check above.
    this.target = null;
  }
}
