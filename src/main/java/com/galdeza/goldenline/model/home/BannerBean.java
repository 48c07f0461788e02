/*
 * Carries one banner entry with id, text fields, image and link strings, sort order, activity type
 * and two display options. copyFrom moves every field from another bean, and setData and getData
 * route through it to load from another bean or hand out an independent copy. getType and
 * getNeedParams turn a missing value into 0; the other boxed getters can still return null.
 */
package com.galdeza.goldenline.model.home;

import java.io.Serializable;

/**
 * Banner bean
 */
public class BannerBean implements Serializable {
    /**
     * 轮播图id
     */
    private Integer id;
    /**
     * 轮播图名称
     */
    private String name;
    /**
     * 描述
     */
    private String description;
    /**
     * 图片地址
     */
    private String image;
    /**
     * URL 地址
     */
    private String hyperlink;
    /**
     * 排序：设置展示顺序
     */
    private Integer sort;

    /**
     * 活动类型
     */
    private Integer type;
    private Integer needParams;
    /**
     * Primitive int, so it reads 0 until set and never holds null.
     */
    private int hiddenTitleBar;

    public BannerBean() {
    }

    public BannerBean(Integer id, String name, String description, String image, String hyperlink, Integer sort, Integer type, Integer needParams, int hiddenTitleBar) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.hyperlink = hyperlink;
        this.sort = sort;
        this.type = type;
        this.needParams = needParams;
        this.hiddenTitleBar = hiddenTitleBar;
    }

    /**
     * Copies field by field; every field is a string, a boxed number or an int, so the two beans
     * share no mutable state afterward. A null other throws NullPointerException.
     */
    public void copyFrom(BannerBean other) {
        this.id = other.id;
        this.name = other.name;
        this.description = other.description;
        this.image = other.image;
        this.hyperlink = other.hyperlink;
        this.sort = other.sort;
        this.type = other.type;
        this.needParams = other.needParams;
        this.hiddenTitleBar = other.hiddenTitleBar;
    }

    public void setData(BannerBean bean) {
        copyFrom(bean);
    }

    /**
     * Returns a new bean filled from this one, so callers can change the result without touching
     * this bean.
     */
    public BannerBean getData() {
        BannerBean bean = new BannerBean();
        bean.copyFrom(this);
        return bean;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHyperlink() {
        return hyperlink;
    }

    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * For example, a bean whose type was never set returns 0, so callers unboxing the result don't
     * hit a NullPointerException.
     */
    public Integer getType() {
        return type == null ? 0 : type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNeedParams() {
        return needParams == null ? 0 : needParams;
    }

    public void setNeedParams(Integer needParams) {
        this.needParams = needParams;
    }

    public int getHiddenTitleBar() {
        return hiddenTitleBar;
    }

    public void setHiddenTitleBar(int hiddenTitleBar) {
        this.hiddenTitleBar = hiddenTitleBar;
    }

    @Override
    public String toString() {
        // Prints id through type only; needParams and hiddenTitleBar don't appear in this text.
        return "IBannerBean [id=" + id + ", name=" + name + ", description=" + description + ", image=" + image +
                ", hyperlink=" + hyperlink + ", sort=" + sort + ", type=" + type + "]";
    }
}
