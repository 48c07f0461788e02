/*
 * Extends PageRequest with a type, an int category id and a category name, and exposes each
 * through a getter and setter.
 */
package com.galdeza.goldenline.model.request;

public class DianBoListRequest extends PageRequest {


    /**
     * Calls PageRequest's no-argument constructor implicitly, so the page is whatever that
     * constructor leaves.
     */
    public DianBoListRequest(int type, int vdCategoryId, String vdCategory) {
        this.type = type;
        this.vdCategoryId = vdCategoryId;
        this.vdCategory = vdCategory;
    }

    public DianBoListRequest(int page, int type, int vdCategoryId, String vdCategory) {
        // Passes page up to PageRequest; this class stores no page of its own.
        super(page);
        this.type = type;
        this.vdCategoryId = vdCategoryId;
        this.vdCategory = vdCategory;
    }

    int type;  //	类型
    int vdCategoryId; // 	点剧分类id
    String vdCategory; // 	点剧分类

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVdCategoryId() {
        return vdCategoryId;
    }

    public void setVdCategoryId(int vdCategoryId) {
        this.vdCategoryId = vdCategoryId;
    }

    public String getVdCategory() {
        return vdCategory;
    }

    public void setVdCategory(String vdCategory) {
        this.vdCategory = vdCategory;
    }

    @Override
    public String toString() {
        // Appends PageRequest's toString output after this class's fields.
        return "DianBoListRequest{" +
                "type=" + type +
                ", vdCategoryId=" + vdCategoryId +
                ", vdCategory='" + vdCategory + '\'' +
                "} " + super.toString();
    }
}
