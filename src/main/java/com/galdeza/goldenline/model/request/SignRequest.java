/*
 * Holds one user id string and moves it through a Parcel.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class SignRequest implements Parcelable {

    /**
     * Leaves userId null. With no setter, only the one-argument constructor fills it from outside
     * this package.
     */
    public SignRequest() {
    }

    public SignRequest(String userId) {
        this.userId = userId;
    }

    protected SignRequest(Parcel in) {
        userId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null userId is written as null and read back as null.
        dest.writeString(userId);
    }

    public static final Creator<SignRequest> CREATOR = new Creator<SignRequest>() {
        @Override
        public SignRequest createFromParcel(Parcel in) {
            return new SignRequest(in);
        }

        @Override
        public SignRequest[] newArray(int size) {
            return new SignRequest[size];
        }
    };

    String userId;
}
