/*
 * Carries an int id and a user id, and moves them through a Parcel, int first then string.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeRequest implements Parcelable {

    public SubscribeRequest() {
    }

    protected SubscribeRequest(Parcel in) {
        theaterIds = in.readInt();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor, which reads theaterIds before userId. An
        // int read where a string was written yields wrong values.
        dest.writeInt(theaterIds);
        dest.writeString(userId);
    }

    public static final Creator<SubscribeRequest> CREATOR = new Creator<SubscribeRequest>() {
        @Override
        public SubscribeRequest createFromParcel(Parcel in) {
            return new SubscribeRequest(in);
        }

        @Override
        public SubscribeRequest[] newArray(int size) {
            return new SubscribeRequest[size];
        }
    };

    int theaterIds;  //影院id
    String userId; // user_id

    /**
     * Takes userId first, the opposite of the parcel order.
     */
    public SubscribeRequest(String userId, int theaterIds) {
        this.theaterIds = theaterIds;
        this.userId = userId;
    }
}
