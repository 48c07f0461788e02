/*
 * Describes one ad within a seat: action type, mark and owner strings, two flag strings, and three
 * creative objects for banner, video and native content. Nothing here requires any of the three to
 * be present, so each creative getter can return null and callers should check before use. Gson
 * fills the nested objects into their own classes by matching field names to JSON keys.
 */
package com.galdeza.goldenline.model.admodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdParentItemChild implements Serializable {

    private String actiontype;
    private String admark;
    private String admarkflag;
    private String adowner;
    private String adownerflag;


    private AdItemChildBanner banner;
    private AdItemChildVideo video;
    /**
     * native is a Java reserved word, so the field is named xnative and this annotation makes Gson
     * read and write it under the JSON key native.
     */
    @SerializedName("native")
    private  AdItemChildNative xnative;


    public String getActiontype() {
        return actiontype;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public String getAdmark() {
        return admark;
    }

    public void setAdmark(String admark) {
        this.admark = admark;
    }

    public String getAdmarkflag() {
        return admarkflag;
    }

    public void setAdmarkflag(String admarkflag) {
        this.admarkflag = admarkflag;
    }

    public String getAdowner() {
        return adowner;
    }

    public void setAdowner(String adowner) {
        this.adowner = adowner;
    }

    public String getAdownerflag() {
        return adownerflag;
    }

    public void setAdownerflag(String adownerflag) {
        this.adownerflag = adownerflag;
    }

    public AdItemChildBanner getBanner() {
        return banner;
    }

    public void setBanner(AdItemChildBanner banner) {
        this.banner = banner;
    }

    public AdItemChildVideo getVideo() {
        return video;
    }

    public void setVideo(AdItemChildVideo video) {
        this.video = video;
    }

    public AdItemChildNative getXnative() {
        return xnative;
    }

    public void setXnative(AdItemChildNative xnative) {
        this.xnative = xnative;
    }

    /**
     * Creative objects print through their own toString methods; an absent one prints as null.
     */
    @Override
    public String toString() {
        return "AdParentItemChild{" +
                "actiontype='" + actiontype + '\'' +
                ", admark='" + admark + '\'' +
                ", admarkflag='" + admarkflag + '\'' +
                ", adowner='" + adowner + '\'' +
                ", adownerflag='" + adownerflag + '\'' +
                ", banner=" + banner +
                ", video=" + video +
                ", xnative=" + xnative +
                '}';
    }
}
