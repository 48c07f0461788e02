/*
 * Holds one live id string and moves it through a Parcel. It has the same shape as LiveInfoRequest
 * but no no-argument constructor, so a live id must always be passed in.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveRankRequest implements Parcelable {

    public LiveRankRequest(String liveId) {
        this.liveId = liveId;
    }

    protected LiveRankRequest(Parcel in) {
        // readString returns null if null was written, so an unset id round-trips as null.
        liveId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveId);
    }

    public static final Creator<LiveRankRequest> CREATOR = new Creator<LiveRankRequest>() {
        @Override
        public LiveRankRequest createFromParcel(Parcel in) {
            return new LiveRankRequest(in);
        }

        @Override
        public LiveRankRequest[] newArray(int size) {
            return new LiveRankRequest[size];
        }
    };

    String liveId;  // 直播id
}
