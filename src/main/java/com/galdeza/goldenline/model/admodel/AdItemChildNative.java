/*
 * Holds one native creative with the same five fields as the banner holder: click and impression
 * URL lists, image, landing URL and mtype. AdParentItemChild keeps it under the JSON key native in
 * its xnative field. Lists are stored and returned by reference, not copied, so edits through a
 * getter's result change this object.
 */
package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;
import java.util.List;

public class AdItemChildNative implements Serializable{
    private List<String>  clickurl;
    private String  image;
    private List<String>  impressurl;
    private String landingurl;
    private String mtype;

    /**
     * Nested lists print through their own toString, and unset fields print as null.
     */
    @Override
    public String toString() {
        return "AdBannerItemChildItem{" +
                "clickurl=" + clickurl +
                ", image='" + image + '\'' +
                ", impressurl=" + impressurl +
                ", landingurl='" + landingurl + '\'' +
                ", mtype='" + mtype + '\'' +
                '}';
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getLandingurl() {
        return landingurl;
    }

    public void setLandingurl(String landingurl) {
        this.landingurl = landingurl;
    }

    public List<String> getImpressurl() {
        return impressurl;
    }

    public void setImpressurl(List<String> impressurl) {
        this.impressurl = impressurl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getClickurl() {
        return clickurl;
    }

    public void setClickurl(List<String> clickurl) {
        this.clickurl = clickurl;
    }
}
