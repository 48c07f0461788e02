/*
 * Parcelable request with no fields. Writing stores nothing and reading consumes nothing, so
 * CREATOR always returns a fresh empty instance.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class EditRecommendRequest implements Parcelable {

    public EditRecommendRequest() {
    }

    /**
     * Unlike most Parcel constructors in this package, this one is public, so any caller can build
     * one from a Parcel; it ignores the Parcel.
     */
    public EditRecommendRequest(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<EditRecommendRequest> CREATOR = new Creator<EditRecommendRequest>() {
        @Override
        public EditRecommendRequest createFromParcel(Parcel in) {
            return new EditRecommendRequest(in);
        }

        @Override
        public EditRecommendRequest[] newArray(int size) {
            return new EditRecommendRequest[size];
        }
    };
}
