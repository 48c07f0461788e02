/*
 * An empty marker type with only a no-argument constructor. It carries no data.
 */
package com.galdeza.goldenline.event;

public class LogoutEvent {

    public LogoutEvent() {
    }

}
