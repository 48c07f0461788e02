/*
 * Carries a type, a page number, a category id and name, and a user id, and moves them through a
 * Parcel. The Parcel constructor and writeToParcel must keep the same order, two ints then three
 * strings, or values land in the wrong fields. Fields are package-private with no getters, so only
 * this package or the parcel reads them.
 */
package com.galdeza.goldenline.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class AllSubscribeRequest implements Parcelable {

    public AllSubscribeRequest() {
    }


    protected AllSubscribeRequest(Parcel in) {
        // Adding a field means adding a read here and a write in writeToParcel at the same
        // position.
        type = in.readInt();
        page = in.readInt();
        vdCategoryId = in.readString();
        vdCategory = in.readString();
        userId = in.readString();
    }

    public static final Creator<AllSubscribeRequest> CREATOR = new Creator<AllSubscribeRequest>() {
        @Override
        public AllSubscribeRequest createFromParcel(Parcel in) {
            return new AllSubscribeRequest(in);
        }

        @Override
        public AllSubscribeRequest[] newArray(int size) {
            return new AllSubscribeRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(page);
        dest.writeString(vdCategoryId);
        dest.writeString(vdCategory);
        dest.writeString(userId);
    }


    int type;  //类型
    int page;  //页码
    String vdCategoryId;  //点剧父类id
    String vdCategory;  //点剧父类分类
    String userId;    //用户id

    public AllSubscribeRequest(int type, int page, String vdCategoryId, String vdCategory, String userId) {
        this.type = type;
        this.page = page;
        this.vdCategoryId = vdCategoryId;
        this.vdCategory = vdCategory;
        this.userId = userId;
    }




    @Override
    public String toString() {
        // Strings print quoted and ints unquoted, so a null userId shows as userId='null'.
        return "AllSubscribeRequest{" +
                "type=" + type +
                ", page=" + page +
                ", vdCategoryId='" + vdCategoryId + '\'' +
                ", vdCategory='" + vdCategory + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
