/*
 * Groups a title with a list of VideoDemandBean items. The constructors and setters keep the list
 * reference as given, and toString prints the title together with the list's own string form.
 */
package com.galdeza.goldenline.model.response.bean;

import java.util.List;

public class RelativeVideoDemandListBean {

    private String title;
    private List<VideoDemandBean> vdList;

    public RelativeVideoDemandListBean() {
    }

    public RelativeVideoDemandListBean(String title, List<VideoDemandBean> vdList) {
        this.title = title;
        this.vdList = vdList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoDemandBean> getVdList() {
        return vdList;
    }

    public void setVdList(List<VideoDemandBean> vdList) {
        this.vdList = vdList;
    }

    /**
     * The list part comes from the list's toString, which calls toString on each element; a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "RelativeVideoDemandListBean{" +
                "title='" + title + '\'' +
                ", vdList=" + vdList +
                '}';
    }
}
