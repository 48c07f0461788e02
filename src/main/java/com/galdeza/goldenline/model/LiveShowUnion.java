/*
 * Result holder with three string fields, sequence, errorinfo and resultcode. Each is stored and
 * returned as given, with no parsing.
 */
package com.galdeza.goldenline.model;

public class LiveShowUnion {

    private String sequence;
    private String errorinfo;
    private String resultcode;

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setErrorinfo(String errorinfo) {
        this.errorinfo = errorinfo;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getSequence() {
        return sequence;
    }

    public String getErrorinfo() {
        return errorinfo;
    }

    public String getResultcode() {
        return resultcode;
    }
}
