/*
 * Holds one theatre's details beside the BaseResponse status; every field is read-only here, with
 * the counts and flag as ints and the rest as strings.
 */
package com.galdeza.goldenline.model;

import com.galdeza.goldenline.model.response.BaseResponse;

/**
 * Answer of getTheatreInfo: a theatre and whether the user subscribed it (isOrdered 1).
 */
public class TheatreBean extends BaseResponse {

    private int theatreId;
    private String theatreName;
    private String theatreCover;
    private String theatreDes;
    /**
     * theatreFans and theatreVideoCount are ints, so they read 0 when never set rather than null
     * like the string fields.
     */
    private int theatreFans;
    private int theatreVideoCount;
    /**
     * Also an int, so it reads 0 when never set.
     */
    private int isOrdered;
    private String theatreShareUrl;

    public int getTheatreId() {
        return theatreId;
    }

    public String getTheatreName() {
        return theatreName;
    }

    public String getTheatreCover() {
        return theatreCover;
    }

    public String getTheatreDes() {
        return theatreDes;
    }

    public int getTheatreFans() {
        return theatreFans;
    }

    public int getTheatreVideoCount() {
        return theatreVideoCount;
    }

    public int getIsOrdered() {
        return isOrdered;
    }

    public String getTheatreShareUrl() {
        return theatreShareUrl;
    }
}
