/*
 * Holds a user's VIP status: the expiry, the free video coupons, the package SP ID and the package
 * itself, added to what ErrorMessage holds. VipDetailPage carries one of these as its result.
 */
package com.galdeza.goldenline.model;

/**
 * VIP详细信息
 */
public class VipDetail extends ErrorMessage {
    // 过期信息
    private String expireDate;

    // 免费视频券
    private String freeVideoCoupon;

    // VIP套餐SP ID
    private String vipPackageSpId;

    // VIP套餐信息
    private VipPageItem vipPackage;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getFreeVideoCoupon() {
        return freeVideoCoupon;
    }

    public void setFreeVideoCoupon(String freeVideoCoupon) {
        this.freeVideoCoupon = freeVideoCoupon;
    }

    public String getVipPackageSpId() {
        return vipPackageSpId;
    }

    public void setVipPackageSpId(String vipPackageSpId) {
        this.vipPackageSpId = vipPackageSpId;
    }

    /**
     * Uses the same VipPageItem type that VipPage lists, so the subscribed package and the
     * packages on offer share one shape.
     */
    public VipPageItem getVipPackage() {
        return vipPackage;
    }

    public void setVipPackage(VipPageItem vipPackage) {
        this.vipPackage = vipPackage;
    }
}
