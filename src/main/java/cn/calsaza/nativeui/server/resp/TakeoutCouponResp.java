package cn.calsaza.nativeui.server.resp;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped takeout coupon from the server's JSON.
 */
public class TakeoutCouponResp {

    private String id;
    @SerializedName("promotio")
    private String money;
    private String name;
    @SerializedName("storename")
    private String shopname;
    private int type;

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getShopname() {
        return shopname;
    }

    public int getType() {
        return type;
    }
}
