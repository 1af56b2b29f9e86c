/*
 * Carries the app's update information. It is filled from the JSON keys version, update, note,
 * url, force and timestamp, with size read under its field name, and is passed between Android
 * components as a Parcelable. Getters normalize the raw strings: the version loses a leading v or
 * V, the force flag becomes a boolean, and the timestamp in seconds becomes milliseconds.
 * writeToParcel and the Parcel constructor move the same seven strings in the same order, and the
 * two must stay in step.
 */
package cn.calsaza.business.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 软件版本
 */
@Keep
public class AppVersion implements Parcelable {

    @SerializedName("version")
    private String versionName; // 版本号
    @SerializedName("update")
    private String updateTime; // 更新时间
    private String size;  // 软件大小
    @SerializedName("note")
    private String updateNote; // 更新说明
    @SerializedName("url")
    private String apkUrl; // apk下载地址
    @SerializedName("force")
    private String forceUpdate; // 是否开启强制更新、0：关闭，1：开启
    @SerializedName("timestamp")
    private String timestamp;

    public AppVersion() {
    }

    public String getVersionName() {
        // A null or empty version gives "1.0".
        if (versionName==null||TextUtils.isEmpty(versionName)) {
            return "1.0";
        }

        // The stripped value is written back into the field, so later calls and writeToParcel both
        // see it. For example, "v2.3" becomes "2.3".
        if(versionName.startsWith("v")){
            versionName = versionName.replace("v","");
        }else if(versionName.startsWith("V")){
            versionName = versionName.replace("V","");
        }
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateNote() {
        return updateNote;
    }

    public void setUpdateNote(String updateNote) {
        this.updateNote = updateNote;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public boolean isForceUpdate() {
        // Only "1" means forced; "0", null or empty means optional.
        return !TextUtils.isEmpty(forceUpdate) && forceUpdate.equals("1");
    }

    public void setForceUpdate(boolean forceUpdate) {
        // Stores the flag as the string that isForceUpdate expects, "1" or "0".
        this.forceUpdate = forceUpdate ? "1" : "0";
    }

    public String getTimestamp() {
        return timestamp;
    }

    public long getUpdateTimeMillis() {
        // Treats the timestamp as seconds. For example, "60" becomes 60000 ms, and null or empty
        // gives 0. Non-numeric text makes parseLong throw NumberFormatException.
        return TextUtils.isEmpty(timestamp) ? 0 : Long.parseLong(timestamp) * 1000;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in AppVersion(Parcel). Adding a field
        // means changing both places at the same spot in the sequence.
        dest.writeString(this.versionName);
        dest.writeString(this.updateTime);
        dest.writeString(this.size);
        dest.writeString(this.updateNote);
        dest.writeString(this.apkUrl);
        dest.writeString(this.forceUpdate);
        dest.writeString(this.timestamp);
    }

    /**
     * Reads the raw strings back in write order. Because forceUpdate travels as text, a round trip
     * keeps the exact value, including null.
     */
    protected AppVersion(Parcel in) {
        this.versionName = in.readString();
        this.updateTime = in.readString();
        this.size = in.readString();
        this.updateNote = in.readString();
        this.apkUrl = in.readString();
        this.forceUpdate = in.readString();
        this.timestamp = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds an AppVersion from a
     * Parcel.
     */
    public static final Parcelable.Creator<AppVersion> CREATOR = new Parcelable.Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel source) {
            return new AppVersion(source);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
}
