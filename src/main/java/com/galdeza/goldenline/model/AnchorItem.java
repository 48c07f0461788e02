package com.galdeza.goldenline.model;

/**
 * An anchor (主播): nickname, avatar, master (room number) and address. Also used as a
 * list row of the messages / subscription lists.
 */
public class AnchorItem {

    private String nick;
    private String avatar;
    private String master;
    private String address;

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMaster() {
        return master;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
