/*
 * Models a response with an int code, an error message and a list of DataListBean entries whose
 * four string fields match the keys in the sample above. The getters and setters only store and
 * return values. toString prints the code unquoted, the message quoted and the list through each
 * entry's toString.
 */
package com.galdeza.goldenline.model;

import java.util.List;

public class FindActBean {

    /**
     * code : 0
     * errMsg :
     * dataList : [{"activityHtmlUrl":"","activityHtmlType":"","activityHtmlImg":"","activityHtmlName":""}]
     */

    private int code;
    private String errMsg;
    /**
     * This is null until setDataList runs, so check it before iterating.
     */
    private List<DataListBean> dataList;

    /**
     * The code defaults to 0 when never set, which is the same value the sample shows. An unset
     * object therefore cannot be told apart from code 0 by this field alone.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public String toString() {
        return "FindActBean{" +
                "code=" + code +
                ", errMsg='" + errMsg + '\'' +
                ", dataList=" + dataList +
                '}';
    }

    /**
     * Because the class is static, entries can be created without an outer FindActBean instance.
     */
    public static class DataListBean {
        /**
         * activityHtmlUrl :
         * activityHtmlType :
         * activityHtmlImg :
         * activityHtmlName :
         */

        private String activityHtmlUrl;
        private String activityHtmlType;
        private String activityHtmlImg;
        private String activityHtmlName;

        public String getActivityHtmlUrl() {
            return activityHtmlUrl;
        }

        public void setActivityHtmlUrl(String activityHtmlUrl) {
            this.activityHtmlUrl = activityHtmlUrl;
        }

        public String getActivityHtmlType() {
            return activityHtmlType;
        }

        public void setActivityHtmlType(String activityHtmlType) {
            this.activityHtmlType = activityHtmlType;
        }

        public String getActivityHtmlImg() {
            return activityHtmlImg;
        }

        public void setActivityHtmlImg(String activityHtmlImg) {
            this.activityHtmlImg = activityHtmlImg;
        }

        public String getActivityHtmlName() {
            return activityHtmlName;
        }

        public void setActivityHtmlName(String activityHtmlName) {
            this.activityHtmlName = activityHtmlName;
        }

        @Override
        public String toString() {
            // Every field is quoted, so an unset one prints as 'null'.
            return "DataListBean{" +
                    "activityHtmlUrl='" + activityHtmlUrl + '\'' +
                    ", activityHtmlType='" + activityHtmlType + '\'' +
                    ", activityHtmlImg='" + activityHtmlImg + '\'' +
                    ", activityHtmlName='" + activityHtmlName + '\'' +
                    '}';
        }
    }
}
