/*
 * Holds the detail of one post as Gson decodes it. Text, counters and flags arrive as strings,
 * while the image group and the uploader ("louzu") stay as raw JsonElements. Typed accessors sit
 * on top of these fields. The *Value getters parse counters to int, the is* getters treat only "1"
 * as true, and the image and uploader getters run JsonParser2 over the raw elements on every call.
 * setFollow, setCollect, setUp and setUpCount write the same string encoding back, so values
 * changed locally read back through the same getters.
 */
package cn.calsaza.nativeui.server.resp;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostDetailInfoResp {
    private String id;

    @SerializedName("uid")
    private String userId;

    @SerializedName("typename")
    private String typename;

    private String title;

    private String content;

    @SerializedName("video")
    private String videoUrl;

    /**
     * Raw imgGroup array. getFirstImage and getImageList both parse it as a list of strings.
     */
    @SerializedName("imgGroup")
    private JsonElement imagesJE;

    @SerializedName("pubdate")
    private String publishDate;

    @SerializedName("ipAddress")
    private String ipAddress;

    @SerializedName("iphome")
    private String ipCity;

    /**
     * Flag fields like this one hold "1" for yes. The matching is* method compares against "1",
     * and the set* methods write "1" or "0".
     */
    @SerializedName("zan")
    private String isUp;

    @SerializedName("zannum")
    private String upCount;

    @SerializedName("click")
    private String browseCount;

    @SerializedName("reply")
    private String commentCount;

    @SerializedName("rewardcount")
    private String rewardCount;

    @SerializedName("isreply")
    private String isComment;

    @SerializedName("top")
    private String isTop;

    @SerializedName("jinghua")
    private String isJingHua;

    @SerializedName("collect")
    private String isCollect;

    /**
     * Raw uploader object. getUploader turns it into an Uploader on every call.
     */
    @SerializedName("louzu")
    private JsonElement uploaderJE;

    @SerializedName("isfollow")
    private String isFollow;

    /**
     * 浏览次数
     */
    public String getBrowseCount() {
        return browseCount;
    }

    /**
     * 浏览次数
     */
    public int getBrowseCountValue() {
        // Null or empty gives 0. Any other text must be a plain integer; a value such as "1.2w"
        // makes Integer.parseInt throw NumberFormatException. The other *Value getters follow the
        // same rule.
        return browseCount == null || TextUtils.isEmpty(browseCount) ? 0 : Integer.parseInt(browseCount);
    }

    /**
     * 评论数量
     */
    public String getCommentCount() {
        return commentCount;
    }

    /**
     * 评论数量
     */
    public int getCommentCountValue() {
        return commentCount == null || TextUtils.isEmpty(commentCount) ? 0 : Integer.parseInt(commentCount);
    }

    /**
     * 帖子内容文本
     */
    public String getContent() {
        return content;
    }

    /**
     * 第一张图片
     */
    public String getFirstImage() {
        List<String> list = JsonParser2.parseList(imagesJE, String.class);

        // A null or empty image list gives "", never null.
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    /**
     * 格式化浏览次数
     */
    public String getFormatBrowseCount() {
        // Counts of 10000 or more are shown in units of ten thousand with one decimal and a "w"
        // suffix. For example, 12345 / 10000F = 1.2345 is formatted as "1.2w". String.format uses
        // the default locale, so the decimal separator follows it. Below 10000 the raw string is
        // returned unchanged and may be null.
        if (getBrowseCountValue() >= 10000) {
            return String.format("%.1f", getBrowseCountValue() / 10000F) + "w";
        } else {
            return browseCount;
        }
    }

    public String getId() {
        return id;
    }

    /**
     * 图片列表
     */
    public List<String> getImageList() {
        return JsonParser2.parseList(imagesJE, String.class);
    }

    /**
     * 上传者IP地址
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * 上传者IP属地
     */
    public String getIpCity() {
        return ipCity;
    }

    /**
     * 发布时间
     */
    public String getPublishTime(Context context) {
        return DateFormatUtils.formatTimestampSeconds(context, publishDate, "yyyy.MM.dd HH:mm");
    }

    /**
     * 打赏数量
     */
    public String getRewardCount() {
        return rewardCount;
    }

    /**
     * 打赏数量
     */
    public int getRewardCountValue() {
        return rewardCount == null || TextUtils.isEmpty(rewardCount) ? 0 : Integer.parseInt(rewardCount);
    }

    /**
     * 帖子标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * 帖子标签
     */
    public String getTypename() {
        return typename;
    }

    /**
     * 点赞数量
     */
    public String getUpCount() {
        return upCount;
    }

    /**
     * 点赞数量
     */
    public int getUpCountValue() {
        return upCount == null || TextUtils.isEmpty(upCount) ? 0 : Integer.parseInt(upCount);
    }

    /**
     * 上传者信息
     */
    public Uploader getUploader() {
        return JsonParser2.parseObject(uploaderJE, Uploader.class);
    }

    /**
     * 上传者头像
     */
    public String getUploaderAvatar() {
        // getUploader is called twice here, so the uploader JSON is parsed twice. A missing
        // uploader gives "", but an uploader that has no photo returns null. The two uploader
        // getters below behave the same way.
        if (getUploader() == null) {
            return "";
        } else {
            return getUploader().getAvatar();
        }
    }

    /**
     * 上传者用户ID
     */
    public String getUploaderUserId() {
        if (getUploader() == null) {
            return "";
        } else {
            return getUploader().getUserId();
        }
    }

    /**
     * 上传者昵称
     */
    public String getUploaderUsername() {
        if (getUploader() == null) {
            return "";
        } else {
            return getUploader().getUsername();
        }
    }

    /**
     * 上传者用户ID
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 视频播放地址
     */
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Only "1" counts as collected. Null, empty or any other value gives false.
     */
    public boolean isCollect() {
        return !TextUtils.isEmpty(isCollect) && "1".equals(isCollect);
    }

    /**
     * 是否能发表评论
     *
     * @return true：能，false：不能
     */
    public boolean isComment() {
        return !TextUtils.isEmpty(isComment) && "1".equals(isComment);
    }

    /**
     * 是否已关注上传者
     */
    public boolean isFollow() {
        return !TextUtils.isEmpty(isFollow) && "1".equals(isFollow);
    }

    /**
     * 是否精华帖
     *
     * @return true：是，false：否
     */
    public boolean isJingHua() {
        return !TextUtils.isEmpty(isJingHua) && "1".equals(isJingHua);
    }

    /**
     * 是否置顶
     *
     * @return true：是，false：否
     */
    public boolean isTop() {
        return !TextUtils.isEmpty(isTop) && "1".equals(isTop);
    }

    /**
     * 是否点赞
     */
    public boolean isUp() {
        return !TextUtils.isEmpty(isUp) && "1".equals(isUp);
    }

    public void setCollect(boolean collect) {
        isCollect = collect ? "1" : "0";
    }

    /**
     * 是否关注上传者
     *
     * @param follow true：关注，false：未关注
     */
    public void setFollow(boolean follow) {
        isFollow = follow ? "1" : "0";
    }

    public void setUp(boolean up) {
        isUp = up ? "1" : "0";
    }

    public void setUpCount(int upCount) {
        // Negative counts are clamped to 0 before they are stored. For example, decrementing a
        // count of 0 by one stores "0".
        this.upCount = String.valueOf(Math.max(0, upCount));
    }

    /**
     * Decoded from the "louzu" object, where uid, nickname and photo map to userId, username and
     * avatar.
     */
    public static class Uploader {
        @SerializedName("uid")
        private String userId;

        @SerializedName("nickname")
        private String username;

        /**
         * 上传者头像
         */
        @SerializedName("photo")
        private String avatar;

        /**
         * This no-arg constructor is package-private. Gson can still call it reflectively when it
         * decodes the uploader.
         */
        Uploader() {
        }

        /**
         * 上传者头像
         */
        public String getAvatar() {
            return avatar;
        }

        /**
         * 上传者用户ID
         */
        public String getUserId() {
            return userId;
        }

        /**
         * 上传者昵称
         */
        public String getUsername() {
            return username;
        }
    }
}
