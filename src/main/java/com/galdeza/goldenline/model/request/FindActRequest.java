/*
 * Empty Parcelable request with no fields and nothing written to or read from a Parcel, so each
 * round trip yields a new blank instance.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class FindActRequest implements Parcelable {

    public FindActRequest() {
    }

    /**
     * Public, and it reads nothing from the Parcel it is given.
     */
    public FindActRequest(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FindActRequest> CREATOR = new Creator<FindActRequest>() {
        @Override
        public FindActRequest createFromParcel(Parcel in) {
            return new FindActRequest(in);
        }

        @Override
        public FindActRequest[] newArray(int size) {
            return new FindActRequest[size];
        }
    };
}
