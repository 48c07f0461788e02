/*
 * A read-only product record: twenty-one private String fields covering identity, posters, text,
 * prices, discounts, stock and validity dates, each exposed only through a getter. No constructor,
 * setter or initializer assigns them, so every getter returns null unless the fields are filled
 * from outside the class, for instance by reflection. The type also extends ErrorMessage.
 */
package com.galdeza.goldenline.model;

public class ProductInfo extends ErrorMessage{
    private String prdId;
    private String title;
    private String bigPoster;
    private String smallPoster;
    private String descript;
    private String orderingGuide;
    private String activityDesc;
    private String currency;
    /**
     * Prices, discounts and stock counts are kept as text, so any comparison or arithmetic needs
     * the caller to parse them and to handle values that do not parse.
     */
    private String rmb;
    private String originalRmb;
    private String cnCoin;
    private String originalCnCoin;
    private String discount1;
    private String discount2;
    private String stock;
    private String originalStock;
    private String type;
    private String subType;
    /**
     * Dates are plain strings, and this class checks no format.
     */
    private String effectiveDate;
    private String expiryDate;
    private String homePage;
    public String getPrdId() {
        return prdId;
    }

    public String getTitle() {
        return title;
    }

    public String getBigPoster() {
        return bigPoster;
    }

    public String getSmallPoster() {
        return smallPoster;
    }

    public String getDescript() {
        return descript;
    }

    public String getOrderingGuide() {
        return orderingGuide;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRmb() {
        return rmb;
    }

    public String getOriginalRmb() {
        return originalRmb;
    }

    public String getCnCoin() {
        return cnCoin;
    }

    public String getOriginalCnCoin() {
        return originalCnCoin;
    }

    public String getDiscount1() {
        return discount1;
    }

    public String getDiscount2() {
        return discount2;
    }

    public String getStock() {
        return stock;
    }

    public String getOriginalStock() {
        return originalStock;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getHomePage() {
        return homePage;
    }
}
