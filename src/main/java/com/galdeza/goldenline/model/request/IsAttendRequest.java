/*
 * Pairs a user id with a live id and moves both strings through a Parcel in that order.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class IsAttendRequest implements Parcelable {

    /**
     * The only public constructor. With no no-argument constructor, both ids must be supplied
     * here, though null is not rejected.
     */
    public IsAttendRequest(String userId, String liveId) {
        this.userId = userId;
        this.liveId = liveId;
    }

    protected IsAttendRequest(Parcel in) {
        userId = in.readString();
        liveId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the read order in the Parcel constructor, userId then liveId.
        dest.writeString(userId);
        dest.writeString(liveId);
    }

    public static final Creator<IsAttendRequest> CREATOR = new Creator<IsAttendRequest>() {
        @Override
        public IsAttendRequest createFromParcel(Parcel in) {
            return new IsAttendRequest(in);
        }

        @Override
        public IsAttendRequest[] newArray(int size) {
            return new IsAttendRequest[size];
        }
    };

    String userId;  //用户id
    String liveId; // 视频id

}
