/*
 * Identifies a subscription to cancel by its int id plus a user id, and moves both through a
 * Parcel, int first then string.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelSubscribeRequest implements Parcelable {

    public CancelSubscribeRequest() {
    }

    protected CancelSubscribeRequest(Parcel in) {
        subscriptionId = in.readInt();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int must be written first because the Parcel constructor reads it first. Reading a
        // string where an int was written yields wrong values.
        dest.writeInt(subscriptionId);
        dest.writeString(userId);
    }

    public static final Creator<CancelSubscribeRequest> CREATOR = new Creator<CancelSubscribeRequest>() {
        @Override
        public CancelSubscribeRequest createFromParcel(Parcel in) {
            return new CancelSubscribeRequest(in);
        }

        @Override
        public CancelSubscribeRequest[] newArray(int size) {
            return new CancelSubscribeRequest[size];
        }
    };

    int subscriptionId;  //取消关注的点剧id
    String userId; // user_id

    /**
     * Arguments come userId first, the reverse of the parcel order.
     */
    public CancelSubscribeRequest(String userId, int subscriptionId) {
        this.subscriptionId = subscriptionId;
        this.userId = userId;
    }
}
