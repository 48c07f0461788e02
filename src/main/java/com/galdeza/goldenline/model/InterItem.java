/*
 * Program subtype for a list entry in the interactive section, adding a time_interval and rate
 * string.
 */
package com.galdeza.goldenline.model;

public class InterItem extends Program {
    private String time_interval;
    private String rate;
    public InterItem(){

    }
    /**
     * Sets only the title and type fields. Every other field keeps its default, null for
     * references.
     */
    public InterItem(String title,String type){
        this.title = title;
        this.type = type;
    }
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }

    /**
     * Prints the docID, title, img, desc, type and time_interval fields, and leaves out rate.
     */
    @Override
    public String toString() {
        return "InterItem{" +
                "docID=" + docID +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", desc='" + desc + '\'' +
                ", type='" + type + '\'' +
                ", time_interval='" + time_interval + '\'' +
                '}';
    }
}
