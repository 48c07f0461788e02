/*
 * Describes one tab: id, name, description, sort and type, text colors given as strings or int
 * resources, and images given as strings or int resources. It can be passed as an Android
 * Parcelable and also as a Java Serializable. writeToParcel and the Parcel constructor must handle
 * the thirteen fields in the same order, because a Parcel reads values back by position only. The
 * three field constructors each fill a different subset and leave the rest at null or zero.
 */
package com.galdeza.goldenline.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Tabbean implements Parcelable, Serializable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.tabDesc);
        dest.writeString(this.tabFontCorlorDefault);
        dest.writeInt(this.tabFontColorDefRes);
        dest.writeString(this.tabFontCorlorSel);
        dest.writeInt(this.tabFontColorSelRes);
        dest.writeString(this.tabImg);
        dest.writeString(this.tabImgSel);
        dest.writeInt(this.tabImgRes);
        dest.writeInt(this.tabImgSelRes);
        dest.writeString(this.tabName);
        dest.writeInt(this.tabSort);
        dest.writeInt(this.tabType);
    }

    /**
     * Reads the thirteen values in exactly the order writeToParcel wrote them. Null strings come
     * back as null because writeString and readString carry null.
     */
    protected Tabbean(Parcel in) {
        this.id = in.readInt();
        this.tabDesc = in.readString();
        this.tabFontCorlorDefault = in.readString();
        this.tabFontColorDefRes = in.readInt();
        this.tabFontCorlorSel = in.readString();
        this.tabFontColorSelRes = in.readInt();
        this.tabImg = in.readString();
        this.tabImgSel = in.readString();
        this.tabImgRes = in.readInt();
        this.tabImgSelRes = in.readInt();
        this.tabName = in.readString();
        this.tabSort = in.readInt();
        this.tabType = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild Tabbean instances from a Parcel.
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Tabbean> CREATOR = new Parcelable.Creator<Tabbean>() {
        @Override
        public Tabbean createFromParcel(Parcel source) {
            return new Tabbean(source);
        }

        @Override
        public Tabbean[] newArray(int size) {
            return new Tabbean[size];
        }
    };

    /**
     * Fields are declared in scattered places between the methods. The parcel order, not the
     * declaration order, is what must stay in step.
     */
    private int id;
    private String tabDesc;
    private String tabFontCorlorDefault;
    private int tabFontColorDefRes;

    /**
     * The two font color resource ints are set only by the full constructor, by unparceling, or
     * through these setters.
     */
    public int getTabFontColorDefRes() {
        return tabFontColorDefRes;
    }

    public void setTabFontColorDefRes(int tabFontColorDefRes) {
        this.tabFontColorDefRes = tabFontColorDefRes;
    }

    public int getTabFontColorSelRes() {
        return tabFontColorSelRes;
    }

    public void setTabFontColorSelRes(int tabFontColorSelRes) {
        this.tabFontColorSelRes = tabFontColorSelRes;
    }

    private int tabFontColorSelRes;
    private String tabFontCorlorSel;
    private String tabImg;
    private String tabImgSel;
    private int tabImgRes;

    /**
     * Leaves every string null and every int 0 until setters are called.
     */
    public Tabbean() {

    }

    /**
     * Takes the images as strings, so tabImgRes, tabImgSelRes and both font color resources stay
     * 0.
     */
    public Tabbean(int id, String tabDesc, String tabFontCorlorDefault, String tabFontCorlorSel, String tabImg, String tabImgSel, String tabName, int tabSort, int tabType) {
        this.id = id;
        this.tabDesc = tabDesc;
        this.tabFontCorlorDefault = tabFontCorlorDefault;
        this.tabFontCorlorSel = tabFontCorlorSel;
        this.tabImg = tabImg;
        this.tabImgSel = tabImgSel;
        this.tabName = tabName;
        this.tabSort = tabSort;
        this.tabType = tabType;
    }

    /**
     * Differs from the previous constructor only in that parameters five and six are ints, which
     * is how Java picks this overload. Here tabImg and tabImgSel stay null, and both font color
     * resources stay 0.
     */
    public Tabbean(int id, String tabDesc, String tabFontCorlorDefault, String tabFontCorlorSel, int tabImgRes, int tabImgSelRes, String tabName, int tabSort, int tabType) {
        this.id = id;
        this.tabDesc = tabDesc;
        this.tabFontCorlorDefault = tabFontCorlorDefault;
        this.tabFontCorlorSel = tabFontCorlorSel;
        this.tabImgRes = tabImgRes;
        this.tabImgSelRes = tabImgSelRes;
        this.tabName = tabName;
        this.tabSort = tabSort;
        this.tabType = tabType;
    }

    /**
     * Sets all thirteen fields, in the same order that writeToParcel uses.
     */
    public Tabbean(int id, String tabDesc, String tabFontCorlorDefault, int tabFontColorDefRes, String tabFontCorlorSel, int tabFontColorSelRes, String tabImg, String tabImgSel, int tabImgRes, int tabImgSelRes, String tabName, int tabSort, int tabType) {
        this.id = id;
        this.tabDesc = tabDesc;
        this.tabFontCorlorDefault = tabFontCorlorDefault;
        this.tabFontColorDefRes = tabFontColorDefRes;
        this.tabFontCorlorSel = tabFontCorlorSel;
        this.tabFontColorSelRes = tabFontColorSelRes;
        this.tabImg = tabImg;
        this.tabImgSel = tabImgSel;
        this.tabImgRes = tabImgRes;
        this.tabImgSelRes = tabImgSelRes;
        this.tabName = tabName;
        this.tabSort = tabSort;
        this.tabType = tabType;
    }

    private int tabImgSelRes;
    private String tabName;
    private int tabSort;
    private int tabType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTabDesc() {
        return tabDesc;
    }

    public void setTabDesc(String tabDesc) {
        this.tabDesc = tabDesc;
    }

    public String getTabFontCorlorDefault() {
        return tabFontCorlorDefault;
    }

    public void setTabFontCorlorDefault(String tabFontCorlorDefault) {
        this.tabFontCorlorDefault = tabFontCorlorDefault;
    }

    public String getTabFontCorlorSel() {
        return tabFontCorlorSel;
    }

    public void setTabFontCorlorSel(String tabFontCorlorSel) {
        this.tabFontCorlorSel = tabFontCorlorSel;
    }

    public String getTabImg() {
        return tabImg;
    }

    public void setTabImg(String tabImg) {
        this.tabImg = tabImg;
    }

    public String getTabImgSel() {
        return tabImgSel;
    }

    public void setTabImgSel(String tabImgSel) {
        this.tabImgSel = tabImgSel;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabSort() {
        return tabSort;
    }

    public void setTabSort(int tabSort) {
        this.tabSort = tabSort;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }


    public int getTabImgRes() {
        return tabImgRes;
    }

    public void setTabImgRes(int tabImgRes) {
        this.tabImgRes = tabImgRes;
    }

    public int getTabImgSelRes() {
        return tabImgSelRes;
    }

    public void setTabImgSelRes(int tabImgSelRes) {
        this.tabImgSelRes = tabImgSelRes;
    }


    /**
     * Prints every field except the two font color resource ints, so two beans that differ only in
     * those print alike.
     */
    @Override
    public String toString() {
        return "Tabbean{" +
                "id=" + id +
                ", tabDesc='" + tabDesc + '\'' +
                ", tabFontCorlorDefault='" + tabFontCorlorDefault + '\'' +
                ", tabFontCorlorSel='" + tabFontCorlorSel + '\'' +
                ", tabImg='" + tabImg + '\'' +
                ", tabImgSel='" + tabImgSel + '\'' +
                ", tabImgRes=" + tabImgRes +
                ", tabImgSelRes=" + tabImgSelRes +
                ", tabName='" + tabName + '\'' +
                ", tabSort=" + tabSort +
                ", tabType=" + tabType +
                '}';
    }
}
