/*
 * Binds DetailChatPrivateFragment's views for the private chat: the message list, the seat picker
 * with its partition group and bottom bar, the error seat panel and the user card. Six views get
 * click listeners. The chat icon calls onClick, and the join, close, show, back and show-button
 * taps call onClickView, so the fragment tells them apart by view id. Binding builds on
 * BaseChatFragmentUnbinder, whose constructor runs first and whose unbind runs last.
 */
package com.galdeza.goldenline.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.galdeza.goldenline.R;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.galdeza.goldenline.ui.widget.selectionview.view.SeatSelectionView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdeza.goldenline.ui.base.BaseChatFragmentUnbinder;

/**
 * Binds the views of DetailChatPrivateFragment by id and its click methods; DetailChatPrivateFragment_ViewBinder hands it out.
 */
public class DetailChatPrivateFragmentUnbinder<T extends DetailChatPrivateFragment> extends BaseChatFragmentUnbinder<T> {
  /**
   * One field for each listened view, kept only so that unbind can remove its listener.
   */
  private View viewfr_chatroom_img_chat;
  private View viewchat_join_btn;
  private View viewclose;
  private View viewshow_private_chat;
  private View viewback_private_chat;
  private View viewshow_private_chat_btn;

  public DetailChatPrivateFragmentUnbinder(final T target, Finder finder, Object source) {
    super(target, finder, source);
    View view;
    // Every lookup is required: a missing id or a view of another type throws during construction,
    // so each of these ids must exist in the fragment's layout.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mLayoutChatSlect = finder.findRequiredViewAsType(source, R.id.layout_private_chat_select, "field 'mLayoutChatSlect'", View.class);
    target.mSeatSelectionView = finder.findRequiredViewAsType(source, R.id.chooseseat_selection_view, "field 'mSeatSelectionView'", SeatSelectionView.class);
    target.mPartitionGroup = finder.findRequiredViewAsType(source, R.id.partition_group, "field 'mPartitionGroup'", RadioGroup.class);
    target.chooseseat_bottom_bar = finder.findRequiredViewAsType(source, R.id.chooseseat_bottom_bar, "field 'chooseseat_bottom_bar'", View.class);
    // The join button is both a field and a click target, so it is found once and then cast, and
    // the same view gets the listener.
    view = finder.findRequiredView(source, R.id.chat_join_btn, "field 'chat_join_btn' and method 'onClickView'");
    target.chat_join_btn = finder.castView(view, R.id.chat_join_btn, "field 'chat_join_btn'", View.class);
    viewchat_join_btn = view;
    // Debouncing folds a fast double tap on join into one onClickView call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.rl_error_seat = finder.findRequiredViewAsType(source, R.id.rl_error_seat, "field 'rl_error_seat'", RelativeLayout.class);
    target.user_face_iv = finder.findRequiredViewAsType(source, R.id.user_face_iv, "field 'user_face_iv'", SimpleDraweeView.class);
    target.user_gener_iv = finder.findRequiredViewAsType(source, R.id.user_gener_iv, "field 'user_gener_iv'", ImageView.class);
    target.check_user_name_tv = finder.findRequiredViewAsType(source, R.id.check_user_name_tv, "field 'check_user_name_tv'", TextView.class);
    // The chat icon has no field; only its listener is kept.
    view = finder.findRequiredView(source, R.id.fr_chatroom_img_chat, "method 'onClick'");
    viewfr_chatroom_img_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close, show, back and show-button all share onClickView, which must branch on the view id.
    view = finder.findRequiredView(source, R.id.close, "method 'onClickView'");
    viewclose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_private_chat, "method 'onClickView'");
    viewshow_private_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_private_chat, "method 'onClickView'");
    viewback_private_chat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_private_chat_btn, "method 'onClickView'");
    viewshow_private_chat_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Fields are cleared first, then each listener is removed and its view dropped, and
    // super.unbind comes last so the base's bindings outlive this class's.
    T target = this.target;
    target.recyclerView = null;
    target.mLayoutChatSlect = null;
    target.mSeatSelectionView = null;
    target.mPartitionGroup = null;
    target.chooseseat_bottom_bar = null;
    target.chat_join_btn = null;
    target.rl_error_seat = null;
    target.user_face_iv = null;
    target.user_gener_iv = null;
    target.check_user_name_tv = null;
    // Listeners are removed in a different order from the one they were bound in; the order does
    // not matter because each view is handled on its own.
    viewback_private_chat.setOnClickListener(null);
    viewback_private_chat = null;
    viewchat_join_btn.setOnClickListener(null);
    viewchat_join_btn = null;
    viewclose.setOnClickListener(null);
    viewclose = null;
    viewfr_chatroom_img_chat.setOnClickListener(null);
    viewfr_chatroom_img_chat = null;
    viewshow_private_chat.setOnClickListener(null);
    viewshow_private_chat = null;
    viewshow_private_chat_btn.setOnClickListener(null);
    viewshow_private_chat_btn = null;
    super.unbind();
  }
}
