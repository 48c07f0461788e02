/*
 * Carries a subscription count and a user id, and moves them through a Parcel as an int then a
 * string.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class FindSubscribeRequest implements Parcelable {

    /**
     * Leaves count at 0 and userId null. With no setters, the two-argument constructor is the way
     * to fill them from outside this package.
     */
    public FindSubscribeRequest() {
    }


    protected FindSubscribeRequest(Parcel in) {
        count = in.readInt();
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(userId);
    }

    public static final Creator<FindSubscribeRequest> CREATOR = new Creator<FindSubscribeRequest>() {
        @Override
        public FindSubscribeRequest createFromParcel(Parcel in) {
            return new FindSubscribeRequest(in);
        }

        @Override
        public FindSubscribeRequest[] newArray(int size) {
            return new FindSubscribeRequest[size];
        }
    };

    int count;  //关注数量
    String userId; // user_id

    /**
     * Takes count before userId, matching the parcel order.
     */
    public FindSubscribeRequest(int count, String userId) {
        this.count = count;
        this.userId = userId;
    }
}
