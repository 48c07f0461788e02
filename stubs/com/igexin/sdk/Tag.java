// Stand-in for Getui's Tag (com.igexin.sdk), which is not served on Maven Central.
package com.igexin.sdk;

public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
