/*
 * Pairs a video id with a user id for a collect request; build it either with both values or empty
 * and then filled through the setters.
 */
package com.galdeza.goldenline.ui.model;

public class CollectRequest {
    /**
     * Package-private, so other classes in this package can read it directly without the getter.
     */
    String vdId;
    String userId;

    public CollectRequest() {
    }

    public CollectRequest(String vdId, String userId) {
        this.vdId = vdId;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "CollectRequest{" +
                "vdId=" + vdId +
                ", userId='" + userId + '\'' +
                '}';
    }

    public String getVdId() {
        return vdId;
    }

    public void setVdId(String vdId) {
        this.vdId = vdId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
