/*
 * Adds a theatre's id, name and cover to BaseResponse's status. Unlike TheaterInfoResponse, it has
 * no subscription flag and no setters.
 */
package com.galdeza.goldenline.model.response;

/**
 * Answer of getSubTheatreInfo for a show or video page: the theatre that plays it.
 */
public class ThreatreInfoResponse extends BaseResponse {

    private int theatreId;
    private String theatreName;
    private String theatreCover;

    public int getTheatreId() {
        return theatreId;
    }

    public String getTheatreName() {
        return theatreName;
    }

    public String getTheatreCover() {
        return theatreCover;
    }

    /**
     * Appends BaseResponse's text after the theatre fields, so one log line shows both the theatre
     * and the status code.
     */
    @Override
    public String toString() {
        return "ThreatreInfoResponse{" +
                "theatreId=" + theatreId +
                ", theatreName='" + theatreName + '\'' +
                ", theatreCover='" + theatreCover + '\'' +
                '}' + " " + super.toString();
    }
}
