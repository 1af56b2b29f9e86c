package cn.calsaza.business.model;

/**
 * WeChat pay order an H5 page hands over.
 */
public class WechatPayInfoModel {

    private PayInfoModel orderInfo;

    public PayInfoModel getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(PayInfoModel orderInfo) {
        this.orderInfo = orderInfo;
    }
}
