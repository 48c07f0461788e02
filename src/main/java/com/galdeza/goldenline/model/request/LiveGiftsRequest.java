/*
 * Wraps a single string, extend, and moves it through a Parcel.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveGiftsRequest implements Parcelable {

    /**
     * Stores extend as given; null is kept and survives the parcel round trip as null.
     */
    public LiveGiftsRequest(String extend) {
        this.extend = extend;
    }

    protected LiveGiftsRequest(Parcel in) {
        extend = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extend);
    }

    public static final Creator<LiveGiftsRequest> CREATOR = new Creator<LiveGiftsRequest>() {
        @Override
        public LiveGiftsRequest createFromParcel(Parcel in) {
            return new LiveGiftsRequest(in);
        }

        @Override
        public LiveGiftsRequest[] newArray(int size) {
            return new LiveGiftsRequest[size];
        }
    };

    /**
     * The field is package-private and has no getter, so from outside this package its value is
     * set only through the constructor.
     */
    String extend;
}
