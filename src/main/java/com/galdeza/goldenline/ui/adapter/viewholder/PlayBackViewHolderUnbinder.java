/*
 * Fills the six view fields of a playback row holder by looking each one up in the source by
 * resource id, and empties them again on unbind. Binding happens inside the constructor, so the
 * fields are usable once the object exists. Unbind is meant to run once, and a second call throws.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of PlayBackViewHolder by id and its click methods; PlayBackViewHolder_ViewBinder hands it out.
 */
public class PlayBackViewHolderUnbinder<T extends PlayBackViewHolder> implements Unbinder {
  /**
   * Holder being bound. Unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  public PlayBackViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.img_tag = finder.findRequiredViewAsType(source, R.id.playback_content_img_tag, "field 'img_tag'", ImageView.class);
    target.img_type = finder.findRequiredViewAsType(source, R.id.playback_content_img_type, "field 'img_type'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.playback_content_tv_title, "field 'tv_title'", TextView.class);
    target.tv_online = finder.findRequiredViewAsType(source, R.id.playback_content_tv_online, "field 'tv_online'", TextView.class);
    target.img = finder.findRequiredViewAsType(source, R.id.playback_content_img, "field 'img'", ImageView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.playback_content_root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img_tag = null;
    target.img_type = null;
    target.tv_title = null;
    target.tv_online = null;
    target.img = null;
    target.root = null;
    this.target = null;
  }
}
