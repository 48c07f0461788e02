/*
 * Parcelable request with no fields. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a round trip through CREATOR just yields a new empty instance.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ADRequest implements Parcelable {

    public ADRequest() {
    }

    protected ADRequest(Parcel in) {
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ADRequest> CREATOR = new Creator<ADRequest>() {
        @Override
        public ADRequest createFromParcel(Parcel in) {
            return new ADRequest(in);
        }

        @Override
        public ADRequest[] newArray(int size) {
            return new ADRequest[size];
        }
    };
}
