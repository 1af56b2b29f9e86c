/*
 * Holds the server's answer when a privacy phone call is set up: the calling and called numbers, a
 * type flag, an expiry time and the seconds left.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class CreatePrivacyPhoneCallResp {
    @SerializedName("type")
    private String isTruePhone;

    @SerializedName("expire")
    private String expireTime;

    @SerializedName("from")
    private String fromPhone;

    @SerializedName("number")
    private String toPhone;

    @SerializedName("expire_second")
    private String leftSecond;


    public String getExpireTime() {
        return expireTime;
    }

    /**
     * Treats the expiry as a count of seconds and scales it to milliseconds, so "1700" gives
     * 1700000. An empty value gives 0.
     */
    public long getExpireTimeMillis() {
        return TextUtils.isEmpty(expireTime) ? 0 : Long.parseLong(expireTime) * 1000;
    }

    public String getFromPhone() {
        return fromPhone;
    }

    /**
     * An empty value gives 0; non-numeric text makes Integer.parseInt throw.
     */
    public int getLeftSecond() {
        return TextUtils.isEmpty(leftSecond) ? 0 : Integer.parseInt(leftSecond);
    }

    public String getToPhone() {
        return toPhone;
    }

    /**
     * Returns true when the type is null, empty or exactly "0"; any other value gives false.
     */
    public boolean isTruePhone() {
        return TextUtils.isEmpty(isTruePhone) || isTruePhone.equals("0");
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFromPhone(String fromPhone) {
        this.fromPhone = fromPhone;
    }

    public void setLeftSecond(String leftSecond) {
        this.leftSecond = leftSecond;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }
}
