/*
 * Wires the personal-info screen onto a PersonalInfoActivity: bind calls the base binder, then
 * looks up each required view by id and casts it into one of thirteen fields. It also gives the
 * exit button a click listener without storing that button in a field. unbind releases the base
 * binder's views and nulls the same thirteen fields.
 */
package com.galdeza.goldenline.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galdeza.goldenline.R;
import com.galdeza.goldenline.ui.base.BaseActivity$$ViewBinder;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Several fields take their name from something other than the id: btn_go_back fills mBack,
    // toolbar_title mTitle, btn_go_search mSearch, userBackground userBack and ll_exit mExit.
    view = finder.findRequiredView(source, R.id.btn_go_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.btn_go_back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.btn_go_search, "field 'mSearch'");
    target.mSearch = finder.castView(view, R.id.btn_go_search, "field 'mSearch'");
    view = finder.findRequiredView(source, R.id.userHead, "field 'userHead'");
    target.userHead = finder.castView(view, R.id.userHead, "field 'userHead'");
    view = finder.findRequiredView(source, R.id.userBackground, "field 'userBack'");
    target.userBack = finder.castView(view, R.id.userBackground, "field 'userBack'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userAddress, "field 'userAddress'");
    target.userAddress = finder.castView(view, R.id.userAddress, "field 'userAddress'");
    // The five rows from ll_Invite_friends to ll_QrCode are the views the activity later registers
    // in bindClickListeners, so they must be bound first.
    view = finder.findRequiredView(source, R.id.ll_Invite_friends, "field 'll_Invite_friends'");
    target.ll_Invite_friends = finder.castView(view, R.id.ll_Invite_friends, "field 'll_Invite_friends'");
    view = finder.findRequiredView(source, R.id.ll_Modify_head, "field 'll_Modify_head'");
    target.ll_Modify_head = finder.castView(view, R.id.ll_Modify_head, "field 'll_Modify_head'");
    view = finder.findRequiredView(source, R.id.ll_Nickname, "field 'll_Nickname'");
    target.ll_Nickname = finder.castView(view, R.id.ll_Nickname, "field 'll_Nickname'");
    view = finder.findRequiredView(source, R.id.ll_Phone_num, "field 'll_Phone_num'");
    target.ll_Phone_num = finder.castView(view, R.id.ll_Phone_num, "field 'll_Phone_num'");
    view = finder.findRequiredView(source, R.id.ll_QrCode, "field 'll_QrCode'");
    target.ll_QrCode = finder.castView(view, R.id.ll_QrCode, "field 'll_QrCode'");
    view = finder.findRequiredView(source, R.id.ll_exit, "field 'mExit'");
    target.mExit = finder.castView(view, R.id.ll_exit, "field 'mExit'");
    // btn_exit is looked up only for its click handler, exit_account as the description says;
    // since no field holds it, unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'exit_account'");
    ((View) view).setOnClickListener(new ExitAccountListener(this, target));
  }

  /**
   * Nulling happens after the base unbind; the exit button's listener is left on its view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBack = null;
    target.mTitle = null;
    target.mSearch = null;
    target.userHead = null;
    target.userBack = null;
    target.userName = null;
    target.userAddress = null;
    target.ll_Invite_friends = null;
    target.ll_Modify_head = null;
    target.ll_Nickname = null;
    target.ll_Phone_num = null;
    target.ll_QrCode = null;
    target.mExit = null;
  }
}
