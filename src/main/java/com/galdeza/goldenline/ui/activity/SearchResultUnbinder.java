/*
 * Looks up a search EditText, a hot-search label, two RecyclerViews and a close view of a
 * SearchResultActivity, and nulls all five on unbind.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import com.galdeza.goldenline.ui.base.BaseActivityUnbinder;

/**
 * Binds the views of SearchResultActivity by id and its click methods; SearchResultActivity_ViewBinder hands it out.
 */
public class SearchResultUnbinder<T extends SearchResultActivity> extends BaseActivityUnbinder<T> {

  public SearchResultUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.hot_search_tv = finder.findRequiredViewAsType(source, R.id.hot_search_tv, "field 'hot_search_tv'", TextView.class);
    // recycle_hot and recycle_Keyword are separate lists. The second id keeps its capital K, and
    // the R.id constant must be written exactly that way.
    target.recycle_hot = finder.findRequiredViewAsType(source, R.id.recycle_hot, "field 'recycle_hot'", RecyclerView.class);
    target.recycle_Keyword = finder.findRequiredViewAsType(source, R.id.recycle_Keyword, "field 'recycle_Keyword'", RecyclerView.class);
    // ima_close is bound as a TextView, so the view with that id must be a TextView or a subclass
    // such as Button, not an ImageView.
    target.ima_close = finder.findRequiredViewAsType(source, R.id.ima_close, "field 'ima_close'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    target.et_search = null;
    target.hot_search_tv = null;
    target.recycle_hot = null;
    target.recycle_Keyword = null;
    target.ima_close = null;
    super.unbind();
  }
}
