/*
 * Carries one string value, recommend, across Android component boundaries as a Parcelable:
 * writeToParcel writes it, and CREATOR rebuilds an instance through the protected Parcel
 * constructor.
 */
package com.galdeza.goldenline.ui.activity.act.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HotTopicSerch implements Parcelable {


    String recommend;

    public HotTopicSerch(String recommend) {
        this.recommend = recommend;
    }

    /**
     * Parcelable requires this static field named CREATOR; the system calls createFromParcel to
     * rebuild an object and newArray to allocate a typed array.
     */
    public static final Creator<HotTopicSerch> CREATOR = new Creator<HotTopicSerch>() {
        @Override
        public HotTopicSerch createFromParcel(Parcel in) {
            return new HotTopicSerch(in);
        }

        @Override
        public HotTopicSerch[] newArray(int size) {
            return new HotTopicSerch[size];
        }
    };

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public HotTopicSerch() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recommend);
    }

    protected HotTopicSerch(Parcel in) {
        this.recommend = in.readString();
    }

}
