package com.galdeza.goldenline.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply under a comment. CommentBean parcels its reply list with this class's CREATOR; no
 * screen reads a reply's content yet, so it carries no fields.
 */
public class ReplyBean implements Parcelable {

    public ReplyBean() {
    }

    protected ReplyBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
        @Override
        public ReplyBean createFromParcel(Parcel in) {
            return new ReplyBean(in);
        }

        @Override
        public ReplyBean[] newArray(int size) {
            return new ReplyBean[size];
        }
    };
}
