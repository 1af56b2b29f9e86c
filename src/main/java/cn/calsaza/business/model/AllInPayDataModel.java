/*
 * Holds payment request parameters as plain strings. Every getter maps a null field to an empty
 * string, so readers never get null back. The class has no setters or constructor arguments, so
 * code using it only reads these values.
 */
package cn.calsaza.business.model;

import androidx.annotation.Keep;

@Keep
public class AllInPayDataModel {

    private String appid;//应用ID
    private String body;//商品名称
    private String cusid;//平台商户号
    private String expiretime;//扫码支付二维码失效时间
    private String limit_pay;//禁用支付方式
    private String notify_url;//通联异步通知回调地址
    private String orgid;//机构号
    private String paytype;//支付方式
    private String randomstr;//随机字符串
    private String remark;//订单附言
    private String reqsn;//商户订单号
    private String sign;//签名值
    private String signtype;//签名算法设置
    private String sub_appid;//公众号ID
    /**
     * The amount is kept as text and never converted to a number here, so its format is whatever
     * the source supplied.
     */
    private String trxamt;//交易金额
    private String validtime;//交易订单有效时间
    private String version;//版本号

    /**
     * Every getter below follows this pattern: null becomes "", and any other value, including an
     * empty string, is returned unchanged.
     */
    public String getAppid() {
        return appid == null ? "" : appid;
    }

    public String getBody() {
        return body == null ? "" : body;
    }

    public String getCusid() {
        return cusid == null ? "" : cusid;
    }

    public String getExpiretime() {
        return expiretime == null ? "" : expiretime;
    }

    public String getLimit_pay() {
        return limit_pay == null ? "" : limit_pay;
    }

    public String getNotify_url() {
        return notify_url == null ? "" : notify_url;
    }

    public String getOrgid() {
        return orgid == null ? "" : orgid;
    }

    public String getPaytype() {
        return paytype == null ? "" : paytype;
    }

    public String getRandomstr() {
        return randomstr == null ? "" : randomstr;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getReqsn() {
        return reqsn == null ? "" : reqsn;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public String getSigntype() {
        return signtype == null ? "" : signtype;
    }

    public String getSub_appid() {
        return sub_appid == null ? "" : sub_appid;
    }

    public String getTrxamt() {
        return trxamt == null ? "" : trxamt;
    }

    public String getValidtime() {
        return validtime == null ? "" : validtime;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }
}
