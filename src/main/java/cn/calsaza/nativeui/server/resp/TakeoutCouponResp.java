/*
 * Maps one takeout coupon, taking money from the JSON key "promotio" and shopname from
 * "storename", and implements Parcelable so a coupon can be passed between Android components.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped takeout coupon from the server's JSON.
 */
public class TakeoutCouponResp implements Parcelable {

    private String id;
    @SerializedName("promotio")
    private String money;
    private String name;
    @SerializedName("storename")
    private String shopname;
    /**
     * Stays 0 when the key is missing.
     */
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

    /**
     * Reads in writeToParcel's order: four strings, then the int type; both sides must change
     * together.
     */
    protected TakeoutCouponResp(Parcel in) {
        id = in.readString();
        money = in.readString();
        name = in.readString();
        shopname = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(money);
        dest.writeString(name);
        dest.writeString(shopname);
        // type is written last as an int, so readInt in the constructor must also come last.
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<TakeoutCouponResp> CREATOR = new Creator<TakeoutCouponResp>() {
        @Override
        public TakeoutCouponResp createFromParcel(Parcel in) {
            return new TakeoutCouponResp(in);
        }

        @Override
        public TakeoutCouponResp[] newArray(int size) {
            return new TakeoutCouponResp[size];
        }
    };
}
