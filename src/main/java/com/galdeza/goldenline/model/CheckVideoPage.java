/*
 * ErrorMessage response wrapping a single CheckVideoResult.
 */
package com.galdeza.goldenline.model;

public class CheckVideoPage extends ErrorMessage {
    private CheckVideoResult result;

    public CheckVideoResult getResult() {
        return result;
    }

    public void setResult(CheckVideoResult result) {
        this.result = result;
    }
}
