/*
 * Holds one banner creative: click and impression URL lists, an image, a landing URL and an mtype
 * string. AdParentItemChild keeps one in its banner field, so reading that class from JSON fills
 * this one from the nested banner object. Setters store the given lists themselves and getters
 * hand back the same references, so a caller changing a returned list changes this object.
 */
package com.galdeza.goldenline.model.admodel;

import java.io.Serializable;
import java.util.List;

public class AdItemChildBanner implements Serializable {

        private List<String>  clickurl;
    private String  image;
    private List<String>  impressurl;
    private String landingurl;
    private String mtype;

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
