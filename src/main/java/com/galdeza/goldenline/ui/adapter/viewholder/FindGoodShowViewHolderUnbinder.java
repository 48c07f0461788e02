/*
 * Ties a FindGoodShow content card's image, title, discuss and watch texts and its root
 * LinearLayout to a FindGoodShowViewHolder. The constructor fills all five fields from the source
 * by id, and unbind nulls them and the target, after which a second unbind throws.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of FindGoodShowViewHolder by id and its click methods; FindGoodShowViewHolder_ViewBinder hands it out.
 */
public class FindGoodShowViewHolderUnbinder<T extends FindGoodShowViewHolder> implements Unbinder {
  protected T target;

  public FindGoodShowViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;
    // findRequiredViewAsType throws when an id is missing or of another class; the quoted string
    // only names the field in that message.
    target.img = finder.findRequiredViewAsType(source, R.id.findgoodshow_content_img, "field 'img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.findgoodshow_content_tv_title, "field 'tv_title'", TextView.class);
    target.tv_discuss = finder.findRequiredViewAsType(source, R.id.findgoodshow_content_tv_discuss, "field 'tv_discuss'", TextView.class);
    target.tv_watch = finder.findRequiredViewAsType(source, R.id.findgoodshow_content_tv_watch, "field 'tv_watch'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.findgoodshow_content_root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The guard makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    target.tv_title = null;
    target.tv_discuss = null;
    target.tv_watch = null;
    target.root = null;
    this.target = null;
  }
}
