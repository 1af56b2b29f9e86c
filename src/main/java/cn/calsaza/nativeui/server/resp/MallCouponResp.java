/*
 * Holds one e-commerce coupon as Gson fills it from JSON, keeping every field as the raw string
 * the server sent and turning flags and amounts into typed values only in the getters. The "1"/"0"
 * flags come back as booleans, and the type and scope fields collapse into 0 or 1. Instances also
 * pass between Android components as a Parcelable: writeToParcel and the Parcel constructor move
 * the same twelve strings in the same order, so a field added to one must be added to the other at
 * the same position.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 电商优惠券
 */

public class MallCouponResp implements Parcelable {

    private String id;  //id
    private String name;    //名称
    /**
     * Raw amount string; getMoney is its only reader and reshapes it for display.
     */
    @SerializedName("promotio")
    private String money;   //金额
    /**
     * Only "1" reads as true in isReceived, and setReceived writes "1" or "0", so the flag
     * round-trips.
     */
    @SerializedName("is_lingqu")
    private String isReceived;  //是否已领取
    @SerializedName("kuaiexp")
    private String isOutDate;   //是否已过期
    @SerializedName("shoptype")
    private String couponType;  //优惠券类型: “0” 为 0，其余为 1
    @SerializedName("storename")
    private String shopname;    //商家名称
    @SerializedName("number")
    private String couponCount; //优惠券数目
    private String limit;   //使用限制
    @SerializedName("ymdetime")
    private String outDateTime; //过期时间
    @SerializedName("promotiotype")
    private String promotionType;   //优惠券使用范围: “0” 为 0，其余为 1
    private String url;     //点击后详情页面 链接

    /**
     * Reads fields in exactly the order writeToParcel wrote them; Parcel strings carry no names,
     * so a mismatch shifts every later value into the wrong field.
     */
    protected MallCouponResp(Parcel in) {
        id = in.readString();
        name = in.readString();
        money = in.readString();
        isReceived = in.readString();
        isOutDate = in.readString();
        couponType = in.readString();
        shopname = in.readString();
        couponCount = in.readString();
        limit = in.readString();
        outDateTime = in.readString();
        promotionType = in.readString();
        url = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty typed array.
     */
    public static final Creator<MallCouponResp> CREATOR = new Creator<MallCouponResp>() {
        @Override
        public MallCouponResp createFromParcel(Parcel in) {
            return new MallCouponResp(in);
        }

        @Override
        public MallCouponResp[] newArray(int size) {
            return new MallCouponResp[size];
        }
    };

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    /**
     * Null or empty gives 0, "0" gives 0, and any other text, such as "2" or "abc", gives 1.
     */
    public int getCouponType() {
        if (couponType == null || TextUtils.isEmpty(couponType)) {
            return 0;
        }
        return "0".equals(this.couponType) ? 0 : 1;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    /**
     * Drops a zero fraction. "20.00" parses to 20.0, whose int part equals it, so the result is
     * "20"; "12.50" parses to 12.5, so the result is "12.5". Text that is not a number makes
     * Float.valueOf throw NumberFormatException.
     */
    public String getMoney() {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        Float mon = Float.valueOf(money);
        if (mon.intValue() == mon.floatValue()) {
            return String.valueOf(mon.intValue());
        } else {
            return String.valueOf(mon);
        }
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * True only for the exact string "1"; null, empty, "0" or "true" all give false.
     */
    public boolean isOutDate() {
        return !TextUtils.isEmpty(isOutDate) && this.isOutDate.equals("1");
    }

    public void setOutDate(boolean outDate) {
        this.isOutDate = outDate ? "1" : "0";
    }

    public String getOutDateTime() {
        return outDateTime;
    }

    public void setOutDateTime(String outDateTime) {
        this.outDateTime = outDateTime;
    }

    /**
     * Same mapping as getCouponType: null, empty or "0" give 0, and anything else gives 1.
     */
    public int getPromotionType() {
        if (promotionType == null || TextUtils.isEmpty(promotionType)) {
            return 0;
        }
        return "0".equals(this.promotionType) ? 0 : 1;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public boolean isReceived() {
        return !TextUtils.isEmpty(isReceived) && this.isReceived.equals("1");
    }

    public void setReceived(boolean received) {
        this.isReceived = received ? "1" : "0";
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(money);
        dest.writeString(isReceived);
        dest.writeString(isOutDate);
        dest.writeString(couponType);
        dest.writeString(shopname);
        dest.writeString(couponCount);
        dest.writeString(limit);
        dest.writeString(outDateTime);
        dest.writeString(promotionType);
        dest.writeString(url);
    }
}
