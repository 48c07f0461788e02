/*
 * Program subtype that adds no fields, only a toString printing docID, title, img and type.
 */
package com.galdeza.goldenline.model;

public class Banner extends Program {

    @Override
    public String toString() {
        return "Banner{" +
                "docID=" + docID +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
