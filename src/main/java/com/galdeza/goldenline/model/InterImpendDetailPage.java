/*
 * Upcoming interactive program detail: a Program plus a large image, description, rules and
 * recommended programs. It extends Program directly, so these fields are its own rather than taken
 * from InterVodDetails.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class InterImpendDetailPage extends Program {
    private String large_img;
    private String description;
    private String rules;
    private List<Program> recommend;

    /**
     * The cid and cname values come from Program, and the other printed fields are declared here.
     */
    @Override
    public String toString() {
        return "InterImpendDetailPage{" +
                "large_img='" + large_img + '\'' +
                ", description='" + description + '\'' +
                ", rules='" + rules + '\'' +
                ", cid='" + cid + '\'' +
                ", cname='" + cname + '\'' +
                ", recommend=" + recommend +
                '}';
    }

    public String getLarge_img() {
        return large_img;
    }

    public void setLarge_img(String large_img) {
        this.large_img = large_img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public List<Program> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Program> recommend) {
        this.recommend = recommend;
    }
}
