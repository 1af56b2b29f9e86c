/*
 * Holds the fields of one WeChat pay request as strings. The @SerializedName annotations make Gson
 * use the lower-case keys appid, partnerid, prepayid, noncestr and timestamp while the Java fields
 * stay camel-case. sign and orderInfo have no annotation, so their field names are their keys.
 */
package cn.calsaza.business.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters (fastjson-mapped, hence the setters).
 */
public class PayInfoModel {

    /**
     * Renaming this field leaves the JSON key appid unchanged, while editing the annotation
     * changes the key Gson reads and writes.
     */
    @SerializedName("appid")
    private String appId;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepayid")
    private String prepayId;
    @SerializedName("noncestr")
    private String nonceStr;
    /**
     * Kept as a String, so Gson copies the value without any numeric conversion.
     */
    @SerializedName("timestamp")
    private String timeStamp;
    private String sign;
    private String orderInfo;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
