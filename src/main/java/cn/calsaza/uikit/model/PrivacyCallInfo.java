/*
 * Holds the data of one privacy call: the phone numbers on each side, the info and page it starts
 * from, a remaining-seconds count and three flags. It travels between Android components as a
 * Parcelable. The constructor fixes the info id, module and page, which have no setters, and
 * setters fill in the rest afterwards. writeToParcel and the Parcel constructor must keep the same
 * field order, because a Parcel is read back strictly in the order it was written.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Model: privacy call info.
 */
public class PrivacyCallInfo implements Parcelable {

    private String fromPhone;
    private String infoId;
    private int leftSecond;
    private String module;
    private String modulePage;
    private String realPhoneTitle;
    private String toPhone;
    private boolean payToGetPhone;
    private boolean phoneNumBound;
    private boolean truePhone;

    /**
     * Only the three identifying fields are set here. The phones and title stay null, leftSecond
     * stays 0 and the flags stay false until their setters are called.
     */
    public PrivacyCallInfo(String infoId, String module, String modulePage) {
        this.infoId = infoId;
        this.module = module;
        this.modulePage = modulePage;
    }

    public String getFromPhone() {
        return fromPhone;
    }

    public void setFromPhone(String fromPhone) {
        this.fromPhone = fromPhone;
    }

    public String getInfoId() {
        return infoId;
    }

    public int getLeftSecond() {
        return leftSecond;
    }

    public void setLeftSecond(int leftSecond) {
        this.leftSecond = leftSecond;
    }

    public String getModule() {
        return module;
    }

    public String getModulePage() {
        return modulePage;
    }

    public String getRealPhoneTitle() {
        return realPhoneTitle;
    }

    public void setRealPhoneTitle(String realPhoneTitle) {
        this.realPhoneTitle = realPhoneTitle;
    }

    public String getToPhone() {
        return toPhone;
    }

    public void setToPhone(String toPhone) {
        this.toPhone = toPhone;
    }

    public boolean isPayToGetPhone() {
        return payToGetPhone;
    }

    public void setPayToGetPhone(boolean payToGetPhone) {
        this.payToGetPhone = payToGetPhone;
    }

    public boolean isPhoneNumBound() {
        return phoneNumBound;
    }

    public void setPhoneNumBound(boolean phoneNumBound) {
        this.phoneNumBound = phoneNumBound;
    }

    public boolean isTruePhone() {
        return truePhone;
    }

    public void setTruePhone(boolean truePhone) {
        this.truePhone = truePhone;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side but not the other shifts every later read.
     */
    protected PrivacyCallInfo(Parcel in) {
        fromPhone = in.readString();
        infoId = in.readString();
        leftSecond = in.readInt();
        module = in.readString();
        modulePage = in.readString();
        realPhoneTitle = in.readString();
        toPhone = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        payToGetPhone = in.readByte() != 0;
        phoneNumBound = in.readByte() != 0;
        truePhone = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fromPhone);
        dest.writeString(infoId);
        dest.writeInt(leftSecond);
        dest.writeString(module);
        dest.writeString(modulePage);
        dest.writeString(realPhoneTitle);
        dest.writeString(toPhone);
        dest.writeByte((byte) (payToGetPhone ? 1 : 0));
        dest.writeByte((byte) (phoneNumBound ? 1 : 0));
        dest.writeByte((byte) (truePhone ? 1 : 0));
    }

    /**
     * Returning 0 states that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, and calls newArray
     * to size arrays of them.
     */
    public static final Creator<PrivacyCallInfo> CREATOR = new Creator<PrivacyCallInfo>() {
        @Override
        public PrivacyCallInfo createFromParcel(Parcel in) {
            return new PrivacyCallInfo(in);
        }

        @Override
        public PrivacyCallInfo[] newArray(int size) {
            return new PrivacyCallInfo[size];
        }
    };
}
