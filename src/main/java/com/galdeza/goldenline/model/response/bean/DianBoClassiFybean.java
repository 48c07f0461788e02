/*
 * Holds a numeric id and a category label, and can be passed between Android components either as
 * a Parcelable or through Java serialization. writeToParcel writes the id and then the label, and
 * the Parcel constructor reads them back in that same order, so the two methods must always change
 * together.
 */
package com.galdeza.goldenline.model.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

//视频点播分类
public class DianBoClassiFybean implements Parcelable, Serializable {

    /**
     * id : 1
     * vdCategory : 经济、财政、金融、证券、贸易
     */


    private int id;
    private String vdCategory;
    public DianBoClassiFybean(int id, String vdCategory) {
        this.id = id;
        this.vdCategory = vdCategory;
    }

    public DianBoClassiFybean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVdCategory() {
        return vdCategory;
    }

    public void setVdCategory(String vdCategory) {
        this.vdCategory = vdCategory;
    }

    @Override
    public String toString() {
        return "DianBoClassiFybean{" +
                "id=" + id +
                ", vdCategory='" + vdCategory + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.vdCategory);
    }

    /**
     * Reads the int before the string, matching writeToParcel; adding a field means adding it at
     * the same position in both methods, or every later value is read from the wrong place.
     */
    protected DianBoClassiFybean(Parcel in) {
        this.id = in.readInt();
        this.vdCategory = in.readString();
    }

    /**
     * The Android Parcel machinery uses this to rebuild instances; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<DianBoClassiFybean> CREATOR = new Creator<DianBoClassiFybean>() {
        @Override
        public DianBoClassiFybean createFromParcel(Parcel source) {
            return new DianBoClassiFybean(source);
        }

        @Override
        public DianBoClassiFybean[] newArray(int size) {
            return new DianBoClassiFybean[size];
        }
    };
}
