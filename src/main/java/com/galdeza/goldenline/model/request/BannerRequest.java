/*
 * Pairs a user id with a banner type, both strings, and copies them through a Parcel, writing
 * userId before bannerType and reading them back in that same order.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerRequest implements Parcelable {

    /**
     * Leaves both fields null; the two-argument constructor is the one that fills them.
     */
    public BannerRequest() {
    }

    protected BannerRequest(Parcel in) {
        userId = in.readString();
        bannerType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings, so swapping this order would not fail but would exchange the
        // two values on read.
        dest.writeString(userId);
        dest.writeString(bannerType);
    }

    public static final Creator<BannerRequest> CREATOR = new Creator<BannerRequest>() {
        @Override
        public BannerRequest createFromParcel(Parcel in) {
            return new BannerRequest(in);
        }

        @Override
        public BannerRequest[] newArray(int size) {
            return new BannerRequest[size];
        }
    };

    String userId; // user_id

    String bannerType;


    public BannerRequest(String userId, String bannerType) {
        this.userId = userId;
        this.bannerType = bannerType;
    }
}
