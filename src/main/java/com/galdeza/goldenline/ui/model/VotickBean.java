package com.galdeza.goldenline.ui.model;

/**
 * Vote request: who votes, in which activity, for which live show.
 */
public class VotickBean {

    private String userId;
    private String activityId;
    private String liveShowId;

    public VotickBean(String userId, String activityId, String liveShowId) {
        this.userId = userId;
        this.activityId = activityId;
        this.liveShowId = liveShowId;
    }
}
