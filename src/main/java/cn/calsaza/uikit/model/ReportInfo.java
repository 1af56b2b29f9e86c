/*
 * Carries the id, author name and text of the item being reported to the report screen as a
 * Parcelable. All three fields are fixed by the constructor.
 */
package cn.calsaza.uikit.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a report page needs: the reported info, its author and text.
 */
public class ReportInfo implements Parcelable {

    private String infoId;
    private String username;
    private String content;

    public ReportInfo(String infoId, String username, String content) {
        this.infoId = infoId;
        this.username = username;
        this.content = content;
    }

    public String getInfoId() {
        return infoId;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    /**
     * Strings are read back in the order writeToParcel writes them: info id, username, content.
     * Both sides must keep that order in step.
     */
    protected ReportInfo(Parcel in) {
        infoId = in.readString();
        username = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(infoId);
        dest.writeString(username);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to unparcel ReportInfo objects.
     */
    public static final Creator<ReportInfo> CREATOR = new Creator<ReportInfo>() {
        @Override
        public ReportInfo createFromParcel(Parcel in) {
            return new ReportInfo(in);
        }

        @Override
        public ReportInfo[] newArray(int size) {
            return new ReportInfo[size];
        }
    };
}
