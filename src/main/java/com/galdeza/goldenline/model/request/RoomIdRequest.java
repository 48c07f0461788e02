/*
 * Pairs a cmd string with a live id and moves both through a Parcel, cmd first.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomIdRequest implements Parcelable {

    /**
     * Both parameters are strings, so swapping cmd and liveID at a call site compiles and stores
     * them reversed.
     */
    public RoomIdRequest(String cmd, String liveID) {
        this.cmd = cmd;
        this.liveID = liveID;
    }

    protected RoomIdRequest(Parcel in) {
        cmd = in.readString();
        liveID = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cmd);
        dest.writeString(liveID);
    }

    public static final Creator<RoomIdRequest> CREATOR = new Creator<RoomIdRequest>() {
        @Override
        public RoomIdRequest createFromParcel(Parcel in) {
            return new RoomIdRequest(in);
        }

        @Override
        public RoomIdRequest[] newArray(int size) {
            return new RoomIdRequest[size];
        }
    };

    String cmd;
    /**
     * liveID is capitalized differently from the liveId fields in this package's other requests.
     */
    String liveID;
}
