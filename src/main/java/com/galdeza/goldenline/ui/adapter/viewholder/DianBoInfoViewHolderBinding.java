/*
 * Ties the six views of a DianBo program's info block to a DianBoInfoViewHolder: the discuss and
 * watch texts, the title, the collect and share icons and the program layout. The constructor
 * resolves them from the source by id in one pass, and unbind drops every reference, after which
 * the binding cannot be reused.
 */
package com.galdeza.goldenline.ui.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binds the views of DianBoInfoViewHolder by id and its click methods; DianBoInfoViewHolder_ViewBinder hands it out.
 */
public class DianBoInfoViewHolderBinding<T extends DianBoInfoViewHolder> implements Unbinder {
  protected T target;

  public DianBoInfoViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view has another class, so the layout must
    // contain all six.
    target.tv_discuss = finder.findRequiredViewAsType(source, R.id.dianbo_discuss_tv, "field 'tv_discuss'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.dianbo_program_tv_title, "field 'tv_title'", TextView.class);
    target.tv_watch = finder.findRequiredViewAsType(source, R.id.dianbo_program_tv_watch, "field 'tv_watch'", TextView.class);
    target.img_collect = finder.findRequiredViewAsType(source, R.id.dianbo_img_collect, "field 'img_collect'", ImageView.class);
    target.img_share = finder.findRequiredViewAsType(source, R.id.dianbo_img_share, "field 'img_share'", ImageView.class);
    target.layout_program = finder.findRequiredViewAsType(source, R.id.dianbo_layout_program, "field 'layout_program'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Refuses a repeated call, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_discuss = null;
    target.tv_title = null;
    target.tv_watch = null;
    target.img_collect = null;
    target.img_share = null;
    target.layout_program = null;
    this.target = null;
  }
}
