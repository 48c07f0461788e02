/*
 * Butter Knife binder for MyTicketActivity: bind forwards to bindTicket, which returns a new
 * TicketActivityUnbinder made from the target, finder and source.
 */
package com.galdeza.goldenline.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyTicketActivity_ViewBinder implements ViewBinder<MyTicketActivity> {
  @Override
  public Unbinder bind(Finder finder, MyTicketActivity target, Object source) {
    return bindTicket(finder, target, source);
  }

  public Unbinder bindTicket(Finder finder, MyTicketActivity target, Object source) {
    return new TicketActivityUnbinder<>(target, finder, source);
  }
}
