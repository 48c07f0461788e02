/*
 * Holds a single invite_key string with its getter and setter.
 */
package com.galdeza.goldenline.model;

public class InviteCode {
    private String invite_key;

    public String getInvite_key() {
        return invite_key;
    }

    public void setInvite_key(String invite_key) {
        this.invite_key = invite_key;
    }
}
