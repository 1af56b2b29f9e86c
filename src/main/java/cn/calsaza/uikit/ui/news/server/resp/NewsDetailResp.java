/*
 * Holds one news article's detail as Gson maps it from the server, with @SerializedName binding
 * short server keys to readable fields. Scalar values are kept as strings and turned into numbers,
 * booleans or display text by getters, which give defaults such as "0" or "" for missing values.
 * The nested media, member, topic, gallery and keyword data stay as raw JsonElement values and are
 * parsed by JsonUtils into the nested classes below on each getter call, so the raw element is
 * what every getter reads. The string fields cross Android components through Parcelable, where
 * the constructor must read them in the order writeToParcel writes them.
 */
package cn.calsaza.uikit.ui.news.server.resp;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：新闻详情
 */
public class NewsDetailResp implements Parcelable {

    /**
     * Android calls createFromParcel to rebuild an instance from a parcel filled by writeToParcel,
     * and newArray to size typed arrays of this class.
     */
    public static final Creator<NewsDetailResp> CREATOR = new Creator<NewsDetailResp>() {
        @Override
        public NewsDetailResp createFromParcel(Parcel in) {
            return new NewsDetailResp(in);
        }

        @Override
        public NewsDetailResp[] newArray(int size) {
            return new NewsDetailResp[size];
        }
    };
    private String id; //新闻ID
    private String title; //新闻标题
    private String description; //新闻摘要（或简介）
    private String flag; //属性
    @SerializedName("litpic")
    private String image; //封面图片
    private String source; //来源
    @SerializedName("sourceurl")
    private String sourceUrl; //来源地址
    private String writer; //作者
    @SerializedName("typeid")
    private String typeId; //分类ID
    private String typeName; //分类名
    private String url; //文章地址
    @SerializedName("redirecturl")
    private String redirectUrl; //跳转地址
    @SerializedName("mold")
    private String newsType; //稿件类型
    private String video; //视频路径
    @SerializedName("arcrank")
    private String reviewStatus; //审核状态
    @SerializedName("color")
    private String titleColor; //标题颜色 颜色代码
    @SerializedName("zannum")
    private String upCount; //点赞量
    @SerializedName("rewardcount")
    private String rewardCount; //打赏人数
    @SerializedName("reward_switch")
    private String isRewardOpen; //是否开启打赏 0开启，1未开启
    @SerializedName("notpost")
    private String isAllowComment; //是否开启评论 0 允许，1关闭
    @SerializedName("admin")
    private String userId; //用户ID
    @SerializedName("admin_nickname")
    private String userName; //用户NAME
    @SerializedName("videotype")
    private String videoType; //视频类型
    @SerializedName("body")
    private String htmlContent; //文章内容数据
    /**
     * Expected to hold only digits, counted in seconds; for any other text getPublishTime returns
     * "".
     */
    @SerializedName("pubdate")
    private String publishTime; //文章发布时间(时间戳)
    @SerializedName("click")
    private String browseCount; //浏览量
    @SerializedName("common")
    private String commentCount; //评论数
    @SerializedName("zan")
    private String isUp; //是否点赞了
    @SerializedName("collect")
    private String isStar; //是否收藏了
    @SerializedName("article_prop")
    private String isOriginal; //是否原创 1原创
    /**
     * Raw imglist value, kept unparsed; getImageList turns it into Atlas items on each call.
     */
    @SerializedName("imglist")
    private JsonElement imageArray; //图集源数据
    private JsonElement keywordArray; //关键词数据
    @SerializedName("zhuanti")
    private JsonElement specificElement; //专题数据
    /**
     * Raw media value read by every media getter; setFollow edits this element in place, which is
     * how a follow change reaches later getMedia calls.
     */
    @SerializedName("media")
    private JsonElement mediaElement; //自媒体数据
    @SerializedName("member")
    private JsonElement memberElement; //用户数据

    /**
     * Reads the string fields in exactly the order writeToParcel writes them; a parcel carries no
     * field names, so moving, adding or removing a read without the matching write shifts every
     * later value into the wrong field.
     */
    protected NewsDetailResp(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        flag = in.readString();
        redirectUrl = in.readString();
        image = in.readString();
        source = in.readString();
        sourceUrl = in.readString();
        writer = in.readString();
        typeId = in.readString();
        typeName = in.readString();
        userId = in.readString();
        userName = in.readString();
        newsType = in.readString();
        isAllowComment = in.readString();
        browseCount = in.readString();
        titleColor = in.readString();
        reviewStatus = in.readString();
        publishTime = in.readString();
        isRewardOpen = in.readString();
        htmlContent = in.readString();
        commentCount = in.readString();
        rewardCount = in.readString();
        isStar = in.readString();
        isUp = in.readString();
        upCount = in.readString();
        video = in.readString();
        url = in.readString();
        videoType = in.readString();
    }

    /**
     * Only null is replaced by "0"; an empty string is returned as it is.
     */
    public String getBrowseCount() {
        if (browseCount == null) {
            return "0";
        }
        return browseCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Null or empty gives 0; any other value must be a plain integer, since Integer.parseInt
     * throws NumberFormatException on text such as "12k" or on values above Integer.MAX_VALUE.
     */
    public int getCommentCountValue() {
        if (TextUtils.isEmpty(commentCount))
            return 0;
        else
            return Integer.parseInt(commentCount);
    }

    public String getDescription() {
        return description;
    }

    /**
     * Gives "0" when no media parses; getMedia is called twice here, so mediaElement is parsed
     * twice.
     */
    public String getFansCount() {
        return getMedia() == null ? "0" : getMedia().getFansCount();
    }

    public String getFlag() {
        return flag;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Parses the raw imglist element every time it is called, so a caller that needs the list
     * repeatedly can keep the result.
     */
    public List<Atlas> getImageList() {
        return JsonUtils.parseList(imageArray, Atlas.class);
    }

    public List<String> getKeywordArray() {
        return JsonUtils.parseList(keywordArray, String.class);
    }

    /**
     * Builds a Media from mediaElement on every call; the getters below treat a null result as no
     * media.
     */
    public Media getMedia() {
        return JsonUtils.parseObject(mediaElement, Media.class);
    }

    /**
     * Like the other media getters, returns "" when no media parses, and otherwise the parsed
     * field, which may itself be null.
     */
    public String getMediaId() {
        return getMedia() == null ? "" : getMedia().getId();
    }

    public String getMediaName() {
        return getMedia() == null ? "" : getMedia().getMediaName();
    }

    public String getMediaUrl() {
        return getMedia() == null ? "" : getMedia().getUrl();
    }

    public String getMediaUserId() {
        return getMedia() == null ? "" : getMedia().getUserid();
    }

    public Member getMember() {
        return JsonUtils.parseObject(memberElement, Member.class);
    }

    /**
     * Prefers the media account's avatar; the member avatar is used only when no media parses, and
     * "" when neither does. If media parses but has no avatar, null is returned rather than the
     * member avatar.
     */
    public String getMemberAvatar() {
        return getMedia() == null ?
                getMember() == null ? "" : getMember().getAvatar() :
                getMedia().getMediaAvatar();
    }

    /**
     * Same order as getMemberAvatar: with both media and member present the media name wins, e.g.
     * media name A and member nickname B gives A.
     */
    public String getMemberName() {
        return getMedia() == null ?
                getMember() == null ? "" : getMember().getNickname() :
                getMedia().getMediaName();
    }

    public String getNewsType() {
        return newsType;
    }

    /**
     * Turns the mold code into an int, 0 when null or empty; a non-integer value throws
     * NumberFormatException.
     */
    public int getNewsTypeValue() {
        if (TextUtils.isEmpty(newsType))
            return 0;
        else
            return Integer.parseInt(newsType);
    }

    /**
     * Formats the seconds timestamp relative to now: a time today gives "HH:mm", another day of
     * this year "MM-dd", any other year "yyyy-MM-dd". Null, empty or non-digit input, including a
     * leading minus sign, gives "". For example "90" becomes 90000 ms after the multiplication
     * below.
     */
    public String getPublishTime(Context context) {
        if (!TextUtils.isEmpty(publishTime) && TextUtils.isDigitsOnly(publishTime)) {
            //传递过来的是秒，需要转化为毫秒
            long time = Long.parseLong(publishTime) * 1000;
            Date date = new Date(time);
            // Year and day of year are read in the device's default time zone, both for the
            // article time and for now, so the pattern choice follows local calendar days.
            Calendar dateCalendar = Calendar.getInstance();
            dateCalendar.setTimeInMillis(time);
            int dateYear = dateCalendar.get(Calendar.YEAR);
            int dateDay = dateCalendar.get(Calendar.DAY_OF_YEAR);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // Both year and day of year must match to count as today; day of year alone would
            // treat the same day number in another year as today.
            if (dateYear == currentYear) {
                if (dateDay == currentDay) {
                    return DateFormatUtils.formatDate(context, date, "HH:mm");
                } else {
                    return DateFormatUtils.formatDate(context, date, "MM-dd");
                }
            } else {
                return DateFormatUtils.formatDate(context, date, "yyyy-MM-dd");
            }
        }
        return "";
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getReviewStatus() {
        return reviewStatus;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getSource() {
        return source == null ? "" : source;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public Specific getSpecific() {
        return JsonUtils.parseObject(specificElement, Specific.class);
    }

    /**
     * Checks the raw zhuanti element through JsonUtils.isObject without building a Specific.
     */
    public boolean isSpecificExist() {
        return JsonUtils.isObject(specificElement);
    }

    /**
     * Each topic getter parses specificElement up to twice and returns "" when no Specific parses.
     */
    public String getSpecificId() {
        return getSpecific() == null ? "" : getSpecific().getId();
    }

    public String getSpecificName() {
        return getSpecific() == null ? "" : getSpecific().getSpecificName();
    }

    public String getSpecificUrl() {
        return getSpecific() == null ? "" : getSpecific().getSpecificUrl();
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTotalArticleCount() {
        return getMedia() == null ? "0" : getMedia().getTotalArticleCount();
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpCount() {
        return upCount;
    }

    /**
     * Null or empty gives 0; otherwise the zannum text must be a plain integer or Integer.parseInt
     * throws NumberFormatException.
     */
    public int getUpCountValue() {
        if (TextUtils.isEmpty(upCount))
            return 0;
        else
            return Integer.parseInt(upCount);
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVideo() {
        return video;
    }

    /**
     * Returns 0 for a missing videotype; setVideoType stores an int back as its decimal string, so
     * values round-trip.
     */
    public int getVideoType() {
        if (TextUtils.isEmpty(videoType))
            return 0;
        else
            return Integer.parseInt(videoType);
    }

    public String getWriter() {
        return writer == null ? "" : writer;
    }

    /**
     * Uses the inverted notpost code: "0" means comments are allowed, while "1", null, empty or
     * any other value means they are not.
     */
    public boolean isAllowComment() {
        return !TextUtils.isEmpty(isAllowComment) && isAllowComment.equals("0");
    }

    /**
     * False when no media parses; otherwise reads the isfollow code, which setFollow may have
     * rewritten.
     */
    public boolean isFollow() {
        return getMedia() != null && getMedia().isFollow();
    }

    /**
     * Only the exact string "1" counts as original; null, empty and other values give false.
     */
    public boolean isOriginal() {
        return !TextUtils.isEmpty(isOriginal) && isOriginal.equals("1");
    }

    /**
     * Same inverted code as isAllowComment: only "0" means rewards are open.
     */
    public boolean isRewardOpen() {
        return !TextUtils.isEmpty(isRewardOpen) && isRewardOpen.equals("0");
    }

    /**
     * isStar and isUp treat only "1" as true, matching what setStar and setUp write.
     */
    public boolean isStar() {
        return !TextUtils.isEmpty(isStar) && isStar.equals("1");
    }

    public boolean isUp() {
        return !TextUtils.isEmpty(isUp) && isUp.equals("1");
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * Because getMedia rebuilds a Media from mediaElement on each call, the follow flag is written
     * into the raw JSON under isfollow, the key Media.isFollow is bound to, so the next isFollow
     * or getMedia sees it. With no media element the call does nothing.
     */
    public void setFollow(boolean follow) {
        if (mediaElement == null)
            return;
        // getAsJsonObject throws IllegalStateException when the media value is a JSON array or
        // primitive rather than an object.
        mediaElement.getAsJsonObject().addProperty("isfollow", follow ? "1" : "0");
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageArray(JsonArray imageArray) {
        this.imageArray = imageArray;
    }

    /**
     * Writes the inverted code read by isAllowComment: true stores "0", false stores "1".
     */
    public void setIsAllowComment(boolean allowComment) {
        isAllowComment = allowComment ? "0" : "1";
    }

    /**
     * True stores "0" and false "1", the codes isRewardOpen reads back.
     */
    public void setIsRewardOpen(boolean rewardOpen) {
        isRewardOpen = rewardOpen ? "0" : "1";
    }

    public void setKeywordArray(JsonArray keywordArray) {
        this.keywordArray = keywordArray;
    }

    public void setMediaElement(JsonElement mediaElement) {
        this.mediaElement = mediaElement;
    }

    public void setMemberElement(JsonElement memberElement) {
        this.memberElement = memberElement;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSpecificElement(JsonElement specificElement) {
        this.specificElement = specificElement;
    }

    public void setStar(boolean star) {
        isStar = star ? "1" : "0";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUp(boolean up) {
        isUp = up ? "1" : "0";
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Stored as a string so it parcels with the other fields; e.g. 2 is stored as "2" and
     * getVideoType returns 2.
     */
    public void setVideoType(int videoType) {
        this.videoType = String.valueOf(videoType);
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(flag);
        dest.writeString(redirectUrl);
        dest.writeString(image);
        dest.writeString(source);
        dest.writeString(sourceUrl);
        dest.writeString(writer);
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(newsType);
        dest.writeString(isAllowComment);
        dest.writeString(browseCount);
        dest.writeString(titleColor);
        dest.writeString(reviewStatus);
        dest.writeString(publishTime);
        dest.writeString(isRewardOpen);
        dest.writeString(htmlContent);
        dest.writeString(commentCount);
        dest.writeString(rewardCount);
        dest.writeString(isStar);
        dest.writeString(isUp);
        dest.writeString(upCount);
        dest.writeString(video);
        dest.writeString(url);
        dest.writeString(videoType);
    }

    /**
     * One gallery entry from the imglist array, produced by getImageList; info becomes the caption
     * and path the picture address.
     */
    public static class Atlas {

        @SerializedName("info")
        private String title; //图集标题

        @SerializedName("path")
        private String image; //图集地址

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Author account data parsed from the member element; getMemberAvatar and getMemberName use it
     * only when no media parses.
     */
    public static class Member {

        @SerializedName("photo")
        private String avatar; //头像地址

        @SerializedName("addrName")
        private String addressName; //地址

        private String bonus; //奖金
        private String nickname; //昵称
        private String isCertificated; //是否实名认证

        Member() {
        }

        public String getAddressName() {
            return addressName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBonus() {
            return bonus;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * Only "1" counts as verified; null, empty and other values give false.
         */
        public boolean isCertificated() {
            return !TextUtils.isEmpty(isCertificated) && isCertificated.equals("1");
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public void setIsCertificated(String isCertificated) {
            this.isCertificated = isCertificated;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Topic data parsed from the zhuanti element; code outside this package reads its fields
     * through getSpecificId, getSpecificName and getSpecificUrl.
     */
    static class Specific {
        @SerializedName("title")
        private String specificName; //专题名称

        @SerializedName("url")
        private String specificUrl; //专题地址

        private String id; //专题ID

        public String getId() {
            return id;
        }

        public String getSpecificName() {
            return specificName;
        }

        public String getSpecificUrl() {
            return specificUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSpecificName(String specificName) {
            this.specificName = specificName;
        }

        public void setSpecificUrl(String specificUrl) {
            this.specificUrl = specificUrl;
        }
    }

    /**
     * Self-media account data, parsed afresh from the media element on each getMedia call.
     */
    static class Media {
        @SerializedName("ac_photo")
        private String mediaAvatar; //自媒体头像
        @SerializedName("ac_name")
        private String mediaName; //自媒体名
        @SerializedName("mb_typename")
        private String mediaType; //自媒体类型
        @SerializedName("click")
        private String browseCount; //浏览量
        @SerializedName("total_fans")
        private String fansCount; //粉丝数
        /**
         * Bound to isfollow, the same key the outer setFollow writes into the raw JSON.
         */
        @SerializedName("isfollow")
        private String isFollow; //是否关注
        @SerializedName("total_article")
        private String totalArticleCount; //总文章数
        private String url; //地址
        private String userid; //用户id
        private String id; //id

        public String getBrowseCount() {
            return browseCount;
        }

        /**
         * Null becomes "0", as getTotalArticleCount also does.
         */
        public String getFansCount() {
            return fansCount == null ? "0" : fansCount;
        }

        public String getId() {
            return id;
        }

        public String getMediaAvatar() {
            return mediaAvatar;
        }

        public String getMediaName() {
            return mediaName;
        }

        public String getMediaType() {
            return mediaType;
        }

        public String getTotalArticleCount() {
            return totalArticleCount == null ? "0" : totalArticleCount;
        }

        public String getUrl() {
            return url;
        }

        public String getUserid() {
            return userid;
        }

        public boolean isFollow() {
            return !TextUtils.isEmpty(isFollow) && isFollow.equals("1");
        }

        public void setBrowseCount(String browseCount) {
            this.browseCount = browseCount;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        /**
         * Changes only this object's field and does not touch mediaElement, so a later getMedia
         * call still reflects the raw JSON; the outer setFollow is what changes what isFollow
         * reports.
         */
        public void setFollow(boolean follow) {
            isFollow = follow ? "1" : "0";
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMediaAvatar(String mediaAvatar) {
            this.mediaAvatar = mediaAvatar;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public void setTotalArticleCount(String totalArticleCount) {
            this.totalArticleCount = totalArticleCount;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

}
