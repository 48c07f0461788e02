/*
 * Looks up the image, title, online text, judge text and root of a recommend row by resource id
 * into the target holder, and clears them on unbind. Binding is done in the constructor. Unbind
 * can be used once and throws on a repeat call.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds the views of RecommendViewHolder by id and its click methods; RecommendViewHolder_ViewBinder hands it out.
 */
public class RecommendViewHolder_Unbinder<T extends RecommendViewHolder> implements Unbinder {
  protected T target;

  public RecommendViewHolder_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;
    target.img = finder.findRequiredViewAsType(source, R.id.recommend_item_img, "field 'img'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.recommend_item_tv_title, "field 'tv_title'", TextView.class);
    target.tv_online = finder.findRequiredViewAsType(source, R.id.recommend_item_tv_online, "field 'tv_online'", TextView.class);
    target.tv_judge = finder.findRequiredViewAsType(source, R.id.recommend_item_tv_judge, "field 'tv_judge'", TextView.class);
    // root uses the plain id root, which other rows here also use. The lookup is done within
    // source, so it resolves against this row's views and must find a LinearLayout.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.img = null;
    target.tv_title = null;
    target.tv_online = null;
    target.tv_judge = null;
    target.root = null;
    this.target = null;
  }
}
