/*
 * Binds DetailChatFragment's chat list and sends taps on the gift and chat icons to its onClick,
 * on top of what BaseChatFragmentUnbinder binds. The base constructor runs first, and unbind
 * clears this class's bindings before handing over to the base.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v7.widget.RecyclerView;
import com.galdeza.goldenline.ui.base.BaseChatFragmentUnbinder;

/**
 * Binds the views of DetailChatFragment by id and its click methods; DetailChatFragment_ViewBinder hands it out.
 */
public class DetailChatFragment_ViewBinding<T extends DetailChatFragment> extends BaseChatFragmentUnbinder<T> {
  /**
   * Held only so that unbind can detach the listeners from both icons.
   */
  private View viewfr_chatroom_img_gift;
  private View viewfr_chatroom_img_chat;

  public DetailChatFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    View view;
    // Throws if the layout has no recyclerview id or the view with that id is not a RecyclerView.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.fr_chatroom_img_gift, "method 'onClick'");
    viewfr_chatroom_img_gift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fr_chatroom_img_chat, "method 'onClick'");
    viewfr_chatroom_img_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on the target held by the base class, and clears the fields set here before the base
    // clears its own.
    T target = this.target;
    target.recyclerView = null;
    viewfr_chatroom_img_chat.setOnClickListener(null);
    viewfr_chatroom_img_chat = null;
    viewfr_chatroom_img_gift.setOnClickListener(null);
    viewfr_chatroom_img_gift = null;
    super.unbind();
  }
}
