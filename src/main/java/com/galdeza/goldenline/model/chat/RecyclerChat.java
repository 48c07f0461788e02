/*
 * Pairs a list view type code with one chat message; the constructor sets the type through the
 * inherited setType.
 */
package com.galdeza.goldenline.model.chat;

public class RecyclerChat extends RecyclerViewItem {
  private XMPPMessageItem message;

  public RecyclerChat(int type, XMPPMessageItem message) {
    this.setType(type);
    this.message = message;
  }

  public XMPPMessageItem getMessage() {
    return message;
  }

  public void setMessage(XMPPMessageItem message) {
    this.message = message;
  }
}
