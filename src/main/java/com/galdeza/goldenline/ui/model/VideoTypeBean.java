/*
 * Holds one category's id, name, type and count. id and name have getters and setters, while type
 * and count can only be set here and start at 0.
 */
package com.galdeza.goldenline.ui.model;

/**
 * A show category entry of the category filter.
 */
public class VideoTypeBean {

    private int id;
    private String name;
    private int type;
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
