/*
 * Describes one payment method as Gson decodes it from pay_code, pay_name and related keys, and
 * lets it pass between Android components as a Parcelable. Amounts arrive as strings, and
 * getBalanceValue and getQuotaValue turn them into floats, with null or empty giving 0.
 * writeToParcel and the Parcel constructor must handle the same eight strings in the same order,
 * so adding a field means changing both.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PayTypeResp implements Parcelable {
    /**
     * Known values of the pay_code field, for comparison with getCode.
     */
    public static final String CODE_BALANCE = "balance";
    public static final String CODE_HN_BONUS = "huoniao_bonus";
    public static final String CODE_WECHAT = "wxpay";
    public static final String CODE_ALL_IN_PAY_WX = "allinpay_wxpay";
    public static final String CODE_ALIPAY = "alipay";
    public static final String CODE_ALL_IN_PAY_ALI = "allinpay_alipay";
    public static final String CODE_PAYPAL = "paypal";

    private String id;

    @SerializedName("pay_code")
    private String code;

    @SerializedName("pay_name")
    private String name;

    @SerializedName("pay_desc")
    private String desc;

    @SerializedName("balance")
    private String balance;

    @SerializedName("paypwd")
    private String payPassword;

    @SerializedName("pay_icon")
    private String payIcon;

    /**
     * The JSON key "available" is stored here and parsed by getQuotaValue.
     */
    @SerializedName("available")
    private String quota;

    public PayTypeResp() {
    }

    public String getBalance() {
        return balance;
    }

    public float getBalanceValue() {
        // Null or empty gives 0. Any other text must parse as a float, for example "12.50" gives
        // 12.5f; otherwise Float.parseFloat throws NumberFormatException.
        return TextUtils.isEmpty(balance) ? 0 : Float.parseFloat(balance);
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPayIcon() {
        return payIcon;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public String getQuota() {
        return quota;
    }

    public float getQuotaValue() {
        return TextUtils.isEmpty(quota) ? 0 : Float.parseFloat(quota);
    }

    public boolean isPayPasswordConfigured() {
        // Only the exact string "1" counts as configured. "0", "true", null or empty all give
        // false.
        return !TextUtils.isEmpty(payPassword) && payPassword.equals("1");
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayIcon(String payIcon) {
        this.payIcon = payIcon;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeString(this.balance);
        dest.writeString(this.payPassword);
        dest.writeString(this.payIcon);
        dest.writeString(this.quota);
    }

    /**
     * Reads the fields in the same order that writeToParcel wrote them. Reordering either side
     * shifts every value into the wrong field.
     */
    protected PayTypeResp(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.balance = in.readString();
        this.payPassword = in.readString();
        this.payIcon = in.readString();
        this.quota = in.readString();
    }

    /**
     * Parcel readers use this to rebuild instances. newArray only allocates the array, and its
     * entries stay null.
     */
    public static final Creator<PayTypeResp> CREATOR = new Creator<PayTypeResp>() {
        @Override
        public PayTypeResp createFromParcel(Parcel source) {
            return new PayTypeResp(source);
        }

        @Override
        public PayTypeResp[] newArray(int size) {
            return new PayTypeResp[size];
        }
    };
}
