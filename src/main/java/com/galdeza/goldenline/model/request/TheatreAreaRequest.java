/*
 * Holds a live id and a hall id as plain ints, with a getter and setter each; it is not
 * Parcelable.
 */
package com.galdeza.goldenline.model.request;

public class TheatreAreaRequest {
    private int liveid;
    private int hallid;

    /**
     * Leaves both ids at 0, not null, since they are primitives.
     */
    public TheatreAreaRequest() {
    }

    public TheatreAreaRequest(int liveid, int hallid) {
        this.liveid = liveid;
        this.hallid = hallid;
    }

    public int getLiveid() {
        return liveid;
    }

    public void setLiveid(int liveid) {
        this.liveid = liveid;
    }

    public int getHallid() {
        return hallid;
    }

    public void setHallid(int hallid) {
        this.hallid = hallid;
    }
}
