/*
 * A data-less marker posted on EventBus after the bind screen stores new user info.
 */
package com.galdeza.goldenline.event;

public class UserChangedEvent {

    public UserChangedEvent() {
    }

}
