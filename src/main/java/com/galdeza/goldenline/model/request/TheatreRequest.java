/*
 * Holds a theatre id, a type code and a user id, and round-trips them through an Android Parcel as
 * two ints followed by a string.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class TheatreRequest implements Parcelable {

    int theatreId;
    int type;
    String userId;

    public TheatreRequest() {
    }

    public TheatreRequest(int theatreId, int type, String userId) {
        this.theatreId = theatreId;
        this.type = type;
        this.userId = userId;
    }

    /**
     * Must read the fields in the same order writeToParcel writes them: theatreId, type, then
     * userId. A null userId written by writeString comes back as null.
     */
    protected TheatreRequest(Parcel in) {
        theatreId = in.readInt();
        type = in.readInt();
        userId = in.readString();
    }

    public static final Creator<TheatreRequest> CREATOR = new Creator<TheatreRequest>() {
        @Override
        public TheatreRequest createFromParcel(Parcel in) {
            return new TheatreRequest(in);
        }

        @Override
        public TheatreRequest[] newArray(int size) {
            return new TheatreRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(theatreId);
        dest.writeInt(type);
        dest.writeString(userId);
    }
}
