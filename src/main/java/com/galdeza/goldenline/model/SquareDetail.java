/*
 * Carries the detail response for one item, namely a video URL, media and document IDs, a type and
 * a release description, added to what ErrorMessage holds. toProgram copies these five values into
 * a new Program, so callers can get a Program built from the detail.
 */
package com.galdeza.goldenline.model;

/**
 * 乐团详细页面
 *
 */
public class SquareDetail extends ErrorMessage {
    protected String MAM_VideoFlashUrl;
    protected String mediaId;
    protected String docID;

    protected String releaseDescription;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * All fields are protected, so subclasses can read them directly without going through the
     * getters.
     */
    protected String type;

    public String getMAM_VideoFlashUrl() {
        return MAM_VideoFlashUrl;
    }

    public void setMAM_VideoFlashUrl(String MAM_VideoFlashUrl) {
        this.MAM_VideoFlashUrl = MAM_VideoFlashUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getReleaseDescription() {
        return releaseDescription;
    }

    public void setReleaseDescription(String releaseDescription) {
        this.releaseDescription = releaseDescription;
    }

    /**
     * Passes docID, mediaId, MAM_VideoFlashUrl, type and releaseDescription by position, so this
     * order must match Program's constructor; unset fields are passed as null.
     */
    public Program toProgram() {
        return new Program(docID, mediaId, MAM_VideoFlashUrl, type, releaseDescription);
    }
}
