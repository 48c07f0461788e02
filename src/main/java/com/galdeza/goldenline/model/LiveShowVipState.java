/*
 * ErrorMessage carrying a prdId and a status string that is read and written as a VIP flag.
 */
package com.galdeza.goldenline.model;

public class LiveShowVipState extends ErrorMessage {
    private String status;
    private String prdId;

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    /**
     * Returns true only when status is exactly "1". A null status, "0" or any other value gives
     * false.
     */
    public boolean isVip() {
        return status != null && status.equals("1");
    }

    /**
     * Stores "1" for true and "0" for false, so isVip reads back the same value.
     */
    public void setIsVip(boolean isVip) {
        status = isVip ? "1" : "0";
    }
}
