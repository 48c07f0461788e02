/*
 * Holds a pay reply as five strings plus one nested Wx_appBean, with a getter and setter for each
 * field and a toString that lists all six. It does not extend BaseResponse, so its error code and
 * message are its own fields, kept as strings.
 */
package com.galdeza.goldenline.model.mine;

public class WalletPayCloudResponseBean {


    /**
     * errorCode is a String here, whereas VersionUpdateResponseBean takes its error code as an int
     * through BaseResponse, so compare it as text.
     */
    private String errorCode;
    private String errorMessage;
    private String notify_url;
    private String order_id;
    private String alipay_app;

    private Wx_appBean wx_app;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public Wx_appBean getWx_app() {
        return wx_app;
    }

    public void setWx_app(Wx_appBean wx_app) {
        this.wx_app = wx_app;
    }

    public String getAlipay_app() {
        return alipay_app;
    }

    public void setAlipay_app(String alipay_app) {
        this.alipay_app = alipay_app;
    }

    @Override
    public String toString() {
        // String fields print quoted, while wx_app prints unquoted through its own toString, or as
        // null when unset.
        return "WalletPayCloudResponseBean{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", notify_url='" + notify_url + '\'' +
                ", order_id='" + order_id + '\'' +
                ", alipay_app='" + alipay_app + '\'' +
                ", wx_app=" + wx_app +
                '}';
    }
}
