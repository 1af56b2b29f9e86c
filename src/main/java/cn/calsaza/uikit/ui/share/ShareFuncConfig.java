/*
 * Carries the options for the share dialog: the link to copy, which optional buttons to show and
 * the current star state. It travels as a Parcelable in the fragment arguments. writeToParcel and
 * the Parcel constructor must keep the same order: the string first, then the six flags as bytes.
 */
package cn.calsaza.uikit.ui.share;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareFuncConfig implements Parcelable {

    private String copyLink;
    private boolean isShowStar;
    private boolean isShowScanCodeInPerson;
    private boolean isShowBrowseHistory;
    private boolean isShowReport;
    private boolean isShowGeneratePoster;
    /**
     * Current starred state, not a visibility flag. The constructors leave it false, and it
     * changes only through setStar or when read from a parcel.
     */
    private boolean isStar;

    public ShareFuncConfig() {
    }

    /**
     * Link-only config with every optional button hidden, including the poster target, so the
     * function list holds just the copy-link item.
     */
    public ShareFuncConfig(String copyLink) {
        this.copyLink = copyLink;
        this.isShowStar = false;
        this.isShowScanCodeInPerson = false;
        this.isShowBrowseHistory = false;
        this.isShowReport = false;
        this.isShowGeneratePoster = false;
    }

    /**
     * Sets each visibility flag explicitly. The star state stays false until setStar is called.
     */
    public ShareFuncConfig(String copyLink, boolean isShowStar, boolean isShowScanCodeInPerson, boolean isShowBrowseHistory, boolean isShowReport, boolean isShowGeneratePoster) {
        this.copyLink = copyLink;
        this.isShowStar = isShowStar;
        this.isShowScanCodeInPerson = isShowScanCodeInPerson;
        this.isShowBrowseHistory = isShowBrowseHistory;
        this.isShowReport = isShowReport;
        this.isShowGeneratePoster = isShowGeneratePoster;
    }

    public String getCopyLink() {
        return this.copyLink;
    }

    public boolean isShowBrowseHistory() {
        return this.isShowBrowseHistory;
    }

    public boolean isShowGeneratePoster() {
        return this.isShowGeneratePoster;
    }

    public boolean isShowReport() {
        return this.isShowReport;
    }

    public boolean isShowScanCodeInPerson() {
        return this.isShowScanCodeInPerson;
    }

    public boolean isShowStar() {
        return this.isShowStar;
    }

    public boolean isStar() {
        return this.isStar;
    }

    public void setCopyLink(String copyLink) {
        this.copyLink = copyLink;
    }

    public void setShowBrowseHistory(boolean showBrowseHistory) {
        this.isShowBrowseHistory = showBrowseHistory;
    }

    public void setShowGeneratePoster(boolean showGeneratePoster) {
        this.isShowGeneratePoster = showGeneratePoster;
    }

    public void setShowReport(boolean showReport) {
        this.isShowReport = showReport;
    }

    public void setShowScanCodeInPerson(boolean showScanCodeInPerson) {
        this.isShowScanCodeInPerson = showScanCodeInPerson;
    }

    public void setShowStar(boolean showStar) {
        this.isShowStar = showStar;
    }

    public void setStar(boolean star) {
        this.isStar = star;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false. The read side treats any
        // nonzero byte as true.
        dest.writeString(this.copyLink);
        dest.writeByte(this.isShowStar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowScanCodeInPerson ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowBrowseHistory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowGeneratePoster ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isStar ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order. Reordering either side would shift the flags, so
     * isShowStar would take the scan-code byte.
     */
    protected ShareFuncConfig(Parcel in) {
        this.copyLink = in.readString();
        this.isShowStar = in.readByte() != 0;
        this.isShowScanCodeInPerson = in.readByte() != 0;
        this.isShowBrowseHistory = in.readByte() != 0;
        this.isShowReport = in.readByte() != 0;
        this.isShowGeneratePoster = in.readByte() != 0;
        this.isStar = in.readByte() != 0;
    }

    /**
     * Used by getParcelable in the dialog's onCreate to rebuild the config from its arguments.
     */
    public static final Parcelable.Creator<ShareFuncConfig> CREATOR = new Parcelable.Creator<ShareFuncConfig>() {
        @Override
        public ShareFuncConfig createFromParcel(Parcel source) {
            return new ShareFuncConfig(source);
        }

        @Override
        public ShareFuncConfig[] newArray(int size) {
            return new ShareFuncConfig[size];
        }
    };
}
