/*
 * Carries the settings of one live session as a Parcelable bean. These are the push, pull, web and
 * cover URLs, the title, orientation, resolution, id, last live time, time limit and stream name.
 * The full constructor and the setters fill it, and the getters read it. writeToParcel and the
 * private Parcel constructor flatten and rebuild it, so they must list all eleven fields in the
 * same order and with the same types. Adding a field means adding it at the same position in both
 * methods.
 */
package cn.calsaza.uikit.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播参数
 */

public class LiveInfo implements Parcelable {

    private String livePushUrl;
    private String livePullUrl;
    private String liveWebUrl;
    private String liveCoverUrl;
    private String liveTitle;
    /**
     * These defaults apply only through the no-arg constructor: portrait stays true and resolution
     * stays 0 until they are set.
     */
    private boolean isLivePortrait = true;
    private int liveResolution = 0;
    private int liveId;
    private long lastLiveTime;
    /**
     * A double, the same type that LiveTimeLimitDialogFragment.newInstance takes for its limit.
     */
    private double liveLimitTime;
    private String liveStreamName;

    public LiveInfo() {
    }

    /**
     * Assigns every field, overriding the portrait and resolution defaults.
     */
    public LiveInfo(String livePushUrl, String livePullUrl,
                    String liveWebUrl, String liveCoverUrl, String liveTitle,
                    boolean isLivePortrait, int liveResolution,
                    int liveId, long lastLiveTime, double liveLimitTime,
                    String liveStreamName) {
        this.livePushUrl = livePushUrl;
        this.livePullUrl = livePullUrl;
        this.liveWebUrl = liveWebUrl;
        this.liveCoverUrl = liveCoverUrl;
        this.liveTitle = liveTitle;
        this.isLivePortrait = isLivePortrait;
        this.liveResolution = liveResolution;
        this.liveId = liveId;
        this.lastLiveTime = lastLiveTime;
        this.liveLimitTime = liveLimitTime;
        this.liveStreamName = liveStreamName;
    }

    public long getLastLiveTime() {
        return lastLiveTime;
    }

    public String getLiveCoverUrl() {
        return liveCoverUrl;
    }

    public int getLiveId() {
        return liveId;
    }

    public double getLiveLimitTime() {
        return liveLimitTime;
    }

    public String getLivePullUrl() {
        return livePullUrl;
    }

    public String getLivePushUrl() {
        return livePushUrl;
    }

    public int getLiveResolution() {
        return liveResolution;
    }

    public String getLiveStreamName() {
        return liveStreamName;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLiveWebUrl() {
        return liveWebUrl;
    }

    public boolean isLivePortrait() {
        return isLivePortrait;
    }

    public void setLastLiveTime(long lastLiveTime) {
        this.lastLiveTime = lastLiveTime;
    }

    public void setLiveCoverUrl(String liveCoverUrl) {
        this.liveCoverUrl = liveCoverUrl;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public void setLiveLimitTime(double liveLimitTime) {
        this.liveLimitTime = liveLimitTime;
    }

    /**
     * The setter is named without the "is" prefix, while the getter keeps it as isLivePortrait.
     */
    public void setLivePortrait(boolean livePortrait) {
        isLivePortrait = livePortrait;
    }

    public void setLivePullUrl(String livePullUrl) {
        this.livePullUrl = livePullUrl;
    }

    public void setLivePushUrl(String livePushUrl) {
        this.livePushUrl = livePushUrl;
    }

    public void setLiveResolution(int liveResolution) {
        this.liveResolution = liveResolution;
    }

    public void setLiveStreamName(String liveStreamName) {
        this.liveStreamName = liveStreamName;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setLiveWebUrl(String liveWebUrl) {
        this.liveWebUrl = liveWebUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.livePushUrl);
        dest.writeString(this.livePullUrl);
        dest.writeString(this.liveWebUrl);
        dest.writeString(this.liveCoverUrl);
        dest.writeString(this.liveTitle);
        // Stored as one byte, 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isLivePortrait ? (byte) 1 : (byte) 0);
        dest.writeInt(this.liveResolution);
        dest.writeInt(this.liveId);
        // The long and double use their own typed calls; reading them with another type or order
        // would shift every later field.
        dest.writeLong(this.lastLiveTime);
        dest.writeDouble(this.liveLimitTime);
        dest.writeString(this.liveStreamName);
    }

    /**
     * Private, so only CREATOR rebuilds instances from a Parcel; each read mirrors the matching
     * write in writeToParcel.
     */
    private LiveInfo(Parcel in) {
        this.livePushUrl = in.readString();
        this.livePullUrl = in.readString();
        this.liveWebUrl = in.readString();
        this.liveCoverUrl = in.readString();
        this.liveTitle = in.readString();
        this.isLivePortrait = in.readByte() != 0;
        this.liveResolution = in.readInt();
        this.liveId = in.readInt();
        this.lastLiveTime = in.readLong();
        this.liveLimitTime = in.readDouble();
        this.liveStreamName = in.readString();
    }

    /**
     * Android looks this static field up by name when unparcelling a LiveInfo; newArray supports
     * creating typed arrays.
     */
    public static final Parcelable.Creator<LiveInfo> CREATOR = new Parcelable.Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel source) {
            return new LiveInfo(source);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };
}
