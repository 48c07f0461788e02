package com.galdeza.goldenline.model.response;

/**
 * Answer of getSubTheatreInfo for a live room: the theatre and whether the user subscribed
 * it (isOrdered 1).
 */
public class TheaterInfoResponse extends BaseResponse {

    private int theatreId;
    private String theatreName;
    private String theatreCover;
    private int isOrdered;

    public int getTheatreId() {
        return theatreId;
    }

    public String getTheatreName() {
        return theatreName;
    }

    public String getTheatreCover() {
        return theatreCover;
    }

    public int getIsOrdered() {
        return isOrdered;
    }

    public void setIsOrdered(int isOrdered) {
        this.isOrdered = isOrdered;
    }
}
