/*
 * Parcelable pair of strings, keyWord and userId, set by the two-argument constructor and restored
 * from a Parcel through CREATOR.
 */
package com.galdeza.goldenline.ui.activity.act.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyWordSerch implements Parcelable {
    String keyWord;
    String userId;

    public KeyWordSerch(String keyWord, String userId) {
        this.keyWord = keyWord;
        this.userId = userId;
    }

    public static final Creator<KeyWordSerch> CREATOR = new Creator<KeyWordSerch>() {
        @Override
        public KeyWordSerch createFromParcel(Parcel in) {
            return new KeyWordSerch(in);
        }

        @Override
        public KeyWordSerch[] newArray(int size) {
            return new KeyWordSerch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as keyWord then userId, and the Parcel constructor reads them
        // back in that same order; swapping either side would swap the two values.
        dest.writeString(this.keyWord);
        dest.writeString(this.userId);
    }

    protected KeyWordSerch(Parcel in) {
        this.keyWord = in.readString();
        this.userId = in.readString();
    }
}
