package com.galdeza.goldenline.bean;

/** The videos watched on this device (kept in the preferences as JSON). */
public class VideoHistoryListBean {
    public java.util.ArrayList<VideoTypeListInfoBean.DataList> data;
}
