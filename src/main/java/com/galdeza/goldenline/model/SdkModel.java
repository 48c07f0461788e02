/*
 * Holds an error code, a list of SdkModelChild entries and a lottery URL, each with a getter and
 * setter. Nothing here checks or derives values.
 */
package com.galdeza.goldenline.model;

import java.io.Serializable;
import java.util.List;

public class SdkModel implements Serializable{
    private String errorCode;
    private List<SdkModelChild> programs;

    private String lottery_url;


    /**
     * String fields are wrapped in single quotes, and the list uses its own toString. Unset fields
     * print as null.
     */
    @Override
    public String toString() {
        return "SdkModel{" +
                "errorCode='" + errorCode + '\'' +
                ", programs=" + programs +
                ", lottery_url='" + lottery_url + '\'' +
                '}';
    }

    public List<SdkModelChild> getPrograms() {
        return programs;
    }

    public void setPrograms(List<SdkModelChild> programs) {
        this.programs = programs;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getLottery_url() {
        return lottery_url;
    }

    public void setLottery_url(String lottery_url) {
        this.lottery_url = lottery_url;
    }
}
