/*
 * Carries the gift details of a reward as strings read by Gson: whether a gift is given, the
 * gift's name and count, and a cash amount. Count and amount stay as text for the caller to
 * format.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 送礼信息
 */

public class GiftInfoResp {

    /**
     * 是否赠送礼品
     */
    @SerializedName("is_gift")
    private String gift;

    /**
     * 赠送的礼品名称
     */
    @SerializedName("gift_name")
    private String giftName;

    /**
     * 赠送的礼品数量
     */
    @SerializedName("num")
    private String giftCount;

    /**
     * 送现金的金额
     */
    @SerializedName("amount")
    private String rewardMoney;

    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    /**
     * Only "1" means a gift is given; a missing or empty "is_gift" key reads as false.
     */
    public boolean isGift() {
        return !TextUtils.isEmpty(gift) && gift.equals("1");
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }
}
