package com.galdeza.goldenline.ui.listener;

/**
 * Result of joining a live chat room.
 */
public interface JoinRoomCallback {
    void onJoinSuccess();

    /**
     * @param what   the failure code
     * @param roomId the room that could not be joined
     */
    void onJoinFailed(int what, String roomId);
}
