package com.galdeza.goldenline.ui.widget.selectionview.data;

/**
 * A user holding a seat, as the seat list of an area comes from the server (getSeats). rowId and
 * cloneId are the 1-based row and seat numbers; hasNote is kept locally and marks an unread
 * private message from this user.
 */
public class SeatUserBean {

    private String userId;
    private String nick;
    private int gender;
    private String smallHeadPortrait;
    private int rowId;
    private int cloneId;
    private transient boolean hasNote;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * @return 1 for male; other values are shown as female
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getSmallHeadPortrait() {
        return smallHeadPortrait;
    }

    public void setSmallHeadPortrait(String smallHeadPortrait) {
        this.smallHeadPortrait = smallHeadPortrait;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getCloneId() {
        return cloneId;
    }

    public void setCloneId(int cloneId) {
        this.cloneId = cloneId;
    }

    public boolean isHasNote() {
        return hasNote;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }
}
