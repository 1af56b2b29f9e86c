/*
 * Holds one live-stream room's data as read from JSON through Gson, with each @SerializedName key
 * mapping a server field name onto a field. Every value is stored as text. The numeric and boolean
 * getters convert on read, falling back to 0 or to portrait when the text is empty. The int
 * setters write their argument back as decimal text, so a value set and then read again comes back
 * unchanged.
 */
package cn.calsaza.business.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 直播数据Model
 */
public class LiveInfoModel {
    /**
     * Kept as a string, as it arrives in the JSON; getLiveId parses it to an int on each call.
     */
    @SerializedName("id")
    private String liveId;//直播间id

    /**
     * Read from the key "wayname" and interpreted only by isPortrait: null, empty or "1" mean
     * portrait, and any other text, such as "0", means landscape.
     */
    @SerializedName("wayname")
    private String orientation;//是否竖屏

    @SerializedName("liveLimitTime")
    private String limitDuration;//限定直播时长

    @SerializedName("pushurl")
    private String pushUrl;//推流地址

    private String title;//直播间标题

    @SerializedName("litpic")
    private String cover;//封面

    @SerializedName("flowname")
    private String resolution;//分辨率

    @SerializedName("streamname")
    private String streamName;//流名称

    @SerializedName("pullUrl")
    private String pullUrl;//拉流地址

    @SerializedName("livetime")
    private String duration;//直播时长

    private String webUrl;//网页url


    public String getCover() {
        return cover;
    }

    /**
     * 获取已经直播时长
     *
     * @return 当前已直播时长
     */
    public long getDuration() {
        // Null or empty text yields 0 and is not parsed; otherwise the text is parsed as a long,
        // so "95" gives 95.
        return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
    }

    /**
     * 获取限定直播时长
     *
     * @return 限定直播时长
     */
    public double getLimitDuration() {
        // Parsed as a double, unlike duration, so a fractional limit such as "1.5" is kept as 1.5;
        // null or empty text gives 0.
        return TextUtils.isEmpty(limitDuration) ? 0 : Double.parseDouble(limitDuration);
    }

    public int getLiveId() {
        return TextUtils.isEmpty(liveId) ? 0 : Integer.parseInt(liveId);
    }

    public String getPullUrl() {
        return pullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public int getResolution() {
        return TextUtils.isEmpty(resolution) ? 0 : Integer.parseInt(resolution);
    }

    public String getStreamName() {
        return streamName;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    /**
     * 是否竖屏直播
     *
     * @return 未设置或为"1"时为竖屏
     */
    public boolean isPortrait() {
        // The emptiness check runs first, so equals is never called on null, and a missing value
        // counts as portrait.
        return TextUtils.isEmpty(orientation) || orientation.equals("1");
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setLimitDuration(String limitDuration) {
        this.limitDuration = limitDuration;
    }

    public void setLiveId(int liveId) {
        // Stored as decimal text that getLiveId parses back, so 42 becomes "42".
        this.liveId = String.valueOf(liveId);
    }

    /**
     * An int never converts to empty text, so after this call only the value 1 makes isPortrait
     * return true.
     */
    public void setOrientation(int orientation) {
        this.orientation = String.valueOf(orientation);
    }

    public void setPullUrl(String pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    /**
     * Stored as text for getResolution to parse back, so 720 becomes "720" and reads back as 720.
     */
    public void setResolution(int resolution) {
        this.resolution = String.valueOf(resolution);
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
