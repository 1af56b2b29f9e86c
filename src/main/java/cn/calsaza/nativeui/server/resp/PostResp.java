/*
 * Maps one forum post of a list; most fields are plain strings, while louzu and imgGroup are kept
 * as raw JsonElement and decoded on each call to getAvatarUrl and getImageList. Counts arrive as
 * strings and are turned into ints by getReplyCountValue and getClickCount, which parse strictly,
 * while zannum is already an int that getUpCount turns back into text. setUp and setUpCount let
 * code change the like state and count after parsing.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import cn.calsaza.function.util.JsonParser2;

/**
 * Gson-mapped forum post of a list.
 */
public class PostResp {

    private String id;
    private String title;
    private String content;
    private String username;
    @SerializedName("louzu")
    private JsonElement uploaderJE;
    private String link;
    private String type;
    private String customHomeType;
    private String ipAddress;
    private String publishDate1;
    private String videoUrl;
    @SerializedName("imgGroup")
    private JsonElement imagesJE;
    private String click;
    @SerializedName("reply")
    private String replyCount;
    @SerializedName("zannum")
    private int upCount;
    private boolean essence;
    private boolean top;
    private boolean up;
    private boolean video;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatarUrl() {
        PostDetailInfoResp.Uploader uploader = JsonParser2.parseObject(uploaderJE, PostDetailInfoResp.Uploader.class);
        // Returns "" when the parse yields null; otherwise the uploader's avatar as stored, which
        // may itself be null.
        return uploader == null ? "" : uploader.getAvatar();
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public String getCustomHomeType() {
        return customHomeType;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPublishDate1() {
        return publishDate1;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<String> getImageList() {
        // Parses imagesJE afresh on every call; nothing is cached here.
        return JsonParser2.parseList(imagesJE, String.class);
    }

    public String getClick() {
        return click;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public int getReplyCountValue() {
        // Null or "" gives 0 and "37" gives 37, but text such as "1.2k" or " 37" makes
        // Integer.parseInt throw NumberFormatException.
        return TextUtils.isEmpty(replyCount) ? 0 : Integer.parseInt(replyCount);
    }

    public String getUpCount() {
        // The zannum count as text: 5 gives "5", and a missing key gives "0".
        return String.valueOf(upCount);
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public boolean isEssence() {
        return essence;
    }

    public boolean isTop() {
        return top;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean isVideo() {
        return video;
    }

    public int getClickCount() {
        // Same rule as getReplyCountValue: null or "" gives 0, digits such as "120" give 120, and
        // anything else throws NumberFormatException.
        return TextUtils.isEmpty(click) ? 0 : Integer.parseInt(click);
    }

    public int getUpCountValue() {
        return upCount;
    }
}
