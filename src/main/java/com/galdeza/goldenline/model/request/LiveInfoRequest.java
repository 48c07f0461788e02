/*
 * Holds one live id string and moves it through a Parcel.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveInfoRequest implements Parcelable {

    /**
     * Leaves liveId null. With no setter, the one-argument constructor is the way to give it a
     * value from outside this package.
     */
    public LiveInfoRequest() {
    }

    public LiveInfoRequest(String liveId) {
        this.liveId = liveId;
    }

    protected LiveInfoRequest(Parcel in) {
        liveId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // With a single field, the read and write order cannot drift apart.
        dest.writeString(liveId);
    }

    public static final Creator<LiveInfoRequest> CREATOR = new Creator<LiveInfoRequest>() {
        @Override
        public LiveInfoRequest createFromParcel(Parcel in) {
            return new LiveInfoRequest(in);
        }

        @Override
        public LiveInfoRequest[] newArray(int size) {
            return new LiveInfoRequest[size];
        }
    };

    String liveId;  // 直播id
}
