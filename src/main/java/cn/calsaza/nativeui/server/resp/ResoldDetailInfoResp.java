/*
 * Holds the server's detail record for one listing, filled from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. Values arrive as
 * strings. Getters turn them into ints, doubles, longs or booleans, with a default when the string
 * is empty, and only "1" counts as true. Nested parts such as member, collect, images, items, tags
 * and grab-red people stay as raw JsonElements and are parsed through JsonUtils on each getter
 * call, so repeated calls repeat the parse. Parceling carries String fields only, in one fixed
 * order shared by the Parcel constructor and writeToParcel.
 */
package cn.calsaza.nativeui.server.resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Gson fills the fields directly from the response, and the setters and the boolean setters let
 * callers patch a loaded record in place, for example after a follow or collect action.
 */
public class ResoldDetailInfoResp implements Parcelable {

    private String id;//信息ID
    @SerializedName("title")
    private String htmlTitle;//标题
    @SerializedName("click")
    private String browseCount;//浏览次数
    @SerializedName("common")
    private String commentCount;//总评论次数
    @SerializedName("telNum")
    private String phone;//手机号
    @SerializedName("telNum_")
    private String shelterTel;//代接号码
    @SerializedName("editdate")
    private String editDate;//编辑时间
    /**
     * Kept as raw JSON and turned into a Member by getMember on every call, so the member getters
     * below each parse it again.
     */
    @SerializedName("member")
    private JsonElement memberElement;

    @SerializedName("address")
    private String address;//完整地址
    /**
     * Read as a '>'-joined string when the full address is empty, see getAddress.
     */
    @SerializedName("addrArr")
    private String addrArr;//地址数组

    @SerializedName("typename")
    private String type;//类型
    @SerializedName("Newtitle")
    private String titleNew;//新标题
    @SerializedName("video")
    private String videoUrl;//视频
    /**
     * Raw image array, read through getImageList with the key "path".
     */
    @SerializedName("imglist")
    private JsonElement  imageArr;//图片
    /**
     * Raw item array, parsed into InfoItem objects by getInfoItemList.
     */
    @SerializedName("item")
    private JsonElement  infoItemArr;

    private String userid;//用户的ID
    @SerializedName("is_shop")
    private String isBusiness;//是否是会员店：0=否，1是

    @SerializedName("follow")
    private String fansCount;
    @SerializedName("fabuCount")
    private String infoTotalCount;//分类信息总数

    /**
     * Raw collect block, parsed into a Collect by getCollect.
     */
    @SerializedName("collectt")
    private JsonElement collectElement;
    @SerializedName("countHongbao")
    private String redCount;//红包总数

    /**
     * Raw array of people who grabbed a red packet, parsed into GrabRedPerson objects by
     * getGrabRedPersonList.
     */
    @SerializedName("infonickname")
    private JsonElement grabRedPersonArr;//抢红包的人
    @SerializedName("hongbaoamount")
    private String grabRedAmount;//红包金额
    /**
     * Only "1" makes showRed() return true.
     */
    @SerializedName("hasSetjili")
    private String showRed;//是否有红包
    @SerializedName("desc")
    private String readRedPassword;//口令
    @SerializedName("rewardPrice")
    private String onceRewardPrice;//每次分享奖励的红包金额

    @SerializedName("share")
    private String shareCount;//分享人数
    @SerializedName("shareInfo")
    private String isConfigShareRed;//是否配置了分享红包
    @SerializedName("fxState")
    private String shareRedState;//当前用户的分享红包状态，0为初始状态
    @SerializedName("readInfo")
    private String isConfigReadRed;//是否配置了阅读红包
    @SerializedName("hbState")
    private String readRedState;//当前用户的阅读红包状态
    @SerializedName("hongbaoCount")
    private String readRedLeftCount;//阅读红包剩余总数
    @SerializedName("priceHongbao")
    private String readRedTotalPrice;//阅读红包总金额
    @SerializedName("hongbaoPrice")
    private String readRedLeftPrice;//阅读红包剩余总金额

    @SerializedName("excitationSwitch")
    private String isTurnOnExcitation;
    /**
     * getValidTimeMillis multiplies this value by 1000, so the field holds seconds while the
     * getter returns milliseconds.
     */
    @SerializedName("valid")
    private String validTimeMillis;//有效期截止时间戳
    @SerializedName("validCeil")
    private String validFormat;//信息有效期截止时间
    @SerializedName("lat")
    private String lat;
    @SerializedName("lng")
    private String lng;
    @SerializedName("iphome")
    private String ipCity;
    /**
     * When empty, getReviewStatus reads this as 1, not 0.
     */
    @SerializedName("state")
    private String reviewStatus;//审核状态
    @SerializedName("label")
    private JsonElement tags;//标签
    @SerializedName("pubdate1")
    private String publishDate;//发布时间
    @SerializedName("rewardCount")
    private String shareLeftCount;//分享红包剩余次数

    @SerializedName("is_follow")
    private String isFollow;//是否关注
    @SerializedName("collect")
    private String isCollect;//是否收藏
    @SerializedName("is_valid")
    private String isOutdate;//信息是否到期：0=否，1=是

    public String getAddrArr() {
        return addrArr;
    }

    /**
     * Falls back to addrArr with every '>' removed when address is null or empty. For example
     * "A>B>C" becomes "ABC", with no separator put in its place.
     */
    public String getAddress() {
        if (TextUtils.isEmpty(address)) {
            return addrArr.replace(">", "");
        }
        return address;
    }

    /**
     * Null or empty becomes "0", so a screen always has a count to show.
     */
    public String getBrowseCount() {
        if (TextUtils.isEmpty(browseCount)) {
            return "0";
        }
        return browseCount;
    }

    /**
     * Calls getMember twice, so the member JSON is parsed twice. The result is null when the parse
     * gives no member.
     */
    public String getBusinessId() {
        if (getMember() == null) {
            return null;
        }
        return getMember().getBusinessId();
    }

    /**
     * Parses collectElement on each call, so callers that need several values should keep the
     * returned object.
     */
    public Collect getCollect() {
        return JsonUtils.parseObject(collectElement, Collect.class);
    }

    /**
     * Returns at most three avatars, or null, as decided by Collect.getAvatarArr.
     */
    public List<String> getCollectAvatarList() {
        if (getCollect() == null) {
            return null;
        }
        return getCollect().getAvatarArr();
    }

    /**
     * Parses the collect block up to three times. An empty or missing count gives 0. A non-numeric
     * count throws NumberFormatException from Integer.parseInt.
     */
    public int getCollectCount() {
        int result = 0;
        if (getCollect() != null) {
            if (!TextUtils.isEmpty(getCollect().getCollectCount())) {
                result = Integer.parseInt(getCollect().getCollectCount());
            }
        }
        return result;
    }

    public String getCommentCount() {
        return commentCount;
    }

    /**
     * Number of red packets already taken: the total minus the read-packet count still left,
     * floored at 0. For example a total of 10 with 4 left gives 6, and a total of 3 with 5 left
     * gives 0 instead of -2. Empty strings count as 0.
     */
    public int getCountOfGetRed() {
        int redCount = 0;
        if (!TextUtils.isEmpty(getRedCount())) {
            redCount = Integer.parseInt(getRedCount());
        }

        int redLeftCount = 0;
        if (!TextUtils.isEmpty(getReadRedLeftCount())) {
            redLeftCount = Integer.parseInt(getReadRedLeftCount());
        }

        if (redCount >= redLeftCount) {
            return redCount - redLeftCount;
        } else {
            return 0;
        }
    }

    /**
     * Builds the contact line from the member nickname and the phone. Java string concatenation
     * writes a null value as the text "null".
     */
    public String getDescription() {
        return "联系人：" + getMemberNickname() + "，电话：" + phone;
    }

    public String getEditDate() {
        return editDate;
    }

    public String getFansCount() {
        return fansCount;
    }

    /**
     * Returns "" instead of null when there are no images. getImageList runs up to three times, so
     * the image JSON is read that many times.
     */
    public String getFirstImage() {
        if (getImageList() != null && !getImageList().isEmpty()) {
            return getImageList().get(0);
        }
        return "";
    }

    public String getGrabRedAmount() {
        return grabRedAmount;
    }

    /**
     * A new list is parsed from grabRedPersonArr on each call.
     */
    public List<GrabRedPerson> getGrabRedPersonList() {
        return JsonUtils.parseList(grabRedPersonArr, GrabRedPerson.class);
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public String getId() {
        return id;
    }

    /**
     * Passes the key "path" to JsonUtils.getStringList, which builds the list of image entries
     * from imageArr.
     */
    public List<String> getImageList() {
        return JsonUtils.getStringList(imageArr, "path");
    }

    /**
     * A new list is parsed from infoItemArr on each call, so edits to the returned list are not
     * stored back.
     */
    public List<InfoItem> getInfoItemList() {
        return JsonUtils.parseList(infoItemArr, InfoItem.class);
    }

    public String getInfoTotalCount() {
        return infoTotalCount;
    }

    public String getIpCity() {
        return ipCity;
    }

    /**
     * An empty value gives 0.0. A non-numeric value throws NumberFormatException from
     * Double.parseDouble.
     */
    public double getLat() {
        double result = 0;
        if (!TextUtils.isEmpty(lat)) {
            result = Double.parseDouble(lat);
        }
        return result;
    }

    /**
     * Same rule as getLat: empty gives 0.0.
     */
    public double getLng() {
        double result = 0;
        if (!TextUtils.isEmpty(lng)) {
            result = Double.parseDouble(lng);
        }
        return result;
    }

    /**
     * Each call produces a fresh Member from memberElement, so setters called on it do not change
     * this record.
     */
    public Member getMember() {
        return JsonUtils.parseObject(memberElement, Member.class);
    }

    /**
     * The member-based getters below return null when getMember gives null, so callers must allow
     * for a missing member.
     */
    public String getMemberAvatar() {
        if (getMember() == null) {
            return null;
        }
        return getMember().getAvatar();
    }

    public String getMemberNickname() {
        if (getMember() == null) {
            return null;
        }
        return getMember().getNickname();
    }

    public String getMemberUserId() {
        if (getMember() == null) {
            return null;
        }
        return getMember().getUserid();
    }

    public String getMemberUserType() {
        if (getMember() == null) {
            return null;
        }
        return getMember().getUserType();
    }

    public String getOnceRewardPrice() {
        return onceRewardPrice;
    }

    public String getPhone() {
        return phone;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getReadRedLeftCount() {
        return readRedLeftCount;
    }

    /**
     * Numeric form of readRedLeftCount, with empty read as 0.
     */
    public int getReadRedLeftCountValue() {
        int count = 0;
        if (!TextUtils.isEmpty(readRedLeftCount)) {
            count = Integer.parseInt(readRedLeftCount);
        }
        return count;
    }

    public String getReadRedLeftPrice() {
        return readRedLeftPrice;
    }

    public String getReadRedPassword() {
        return readRedPassword;
    }

    /**
     * An empty state reads as 0.
     */
    public int getReadRedState() {
        int state = 0;
        if (!TextUtils.isEmpty(readRedState)) {
            state = Integer.parseInt(readRedState);
        }
        return state;
    }

    public String getReadRedTotalPrice() {
        return readRedTotalPrice;
    }

    public String getRedCount() {
        return redCount;
    }

    /**
     * An empty status defaults to 1, so a record without a state is treated the same as status 1.
     */
    public int getReviewStatus() {
        int status = 1;
        if (!TextUtils.isEmpty(reviewStatus)) {
            status = Integer.parseInt(reviewStatus);
        }
        return status;
    }

    /**
     * Empty becomes "0", the same rule as getBrowseCount.
     */
    public String getShareCount() {
        String result = "0";
        if (!TextUtils.isEmpty(shareCount)) {
            result = shareCount;
        }
        return result;
    }

    public String getShareLeftCount() {
        return shareLeftCount;
    }

    /**
     * Numeric form of shareLeftCount, with empty read as 0.
     */
    public int getShareLeftCountValue() {
        int count = 0;
        if (!TextUtils.isEmpty(shareLeftCount)) {
            count = Integer.parseInt(shareLeftCount);
        }
        return count;
    }

    public String getShelterTel() {
        return shelterTel;
    }

    /**
     * Passes the key "name" to JsonUtils.getStringList, which builds the tag list from the raw
     * label array.
     */
    public List<String> getTags() {
        return JsonUtils.getStringList(tags, "name");
    }

    public String getTitleNew() {
        return titleNew;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    public String getValidFormat() {
        return validFormat;
    }

    /**
     * Converts seconds to milliseconds, for example "1000" gives 1000000. Empty gives 0. Long
     * arithmetic keeps values of this size from overflowing.
     */
    public long getValidTimeMillis() {
        long result = 0;
        if (!TextUtils.isEmpty(validTimeMillis)) {
            result = Long.parseLong(validTimeMillis) * 1000;
        }
        return result;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * The same pattern is used by every boolean flag below: null, empty or any value other than
     * "1", including "0", gives false.
     */
    public boolean isBusiness() {
        return !TextUtils.isEmpty(isBusiness) && "1".equals(isBusiness);
    }

    /**
     * Member parsing happens twice here. A missing member counts as not certified.
     */
    public boolean isBusinessCertificate() {
        if (getMember() == null) {
            return false;
        }
        return getMember().isBusinessCertificate();
    }

    public boolean isCollect() {
        return !TextUtils.isEmpty(isCollect) && isCollect.equals("1");
    }

    public boolean isConfigReadRed() {
        return !TextUtils.isEmpty(isConfigReadRed) && "1".equals(isConfigReadRed);
    }

    public boolean isConfigShareRed() {
        return !TextUtils.isEmpty(isConfigShareRed) && "1".equals(isConfigShareRed);
    }

    /**
     * True for an empty state or "0", the state a user starts in before sharing.
     */
    public boolean isFirstShareRed() {
        return TextUtils.isEmpty(shareRedState) || shareRedState.equals("0");
    }

    public boolean isFollow() {
        return !TextUtils.isEmpty(isFollow) && isFollow.equals("1");
    }

    public boolean isOutdate() {
        return !TextUtils.isEmpty(isOutdate) && "1".equals(isOutdate);
    }

    /**
     * A missing member counts as not certified.
     */
    public boolean isRealCertificate() {
        if (getMember() == null) {
            return false;
        }
        return getMember().isRealCertificate();
    }

    public boolean isTurnOnExcitation() {
        return !TextUtils.isEmpty(isTurnOnExcitation) && "1".equals(isTurnOnExcitation);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrowseCount(String browseCount) {
        this.browseCount = browseCount;
    }

    /**
     * Stores the flag back in the server's "1"/"0" form, so isCollect() and any later parceling
     * see the same encoding.
     */
    public void setCollect(boolean collect) {
        isCollect = collect ? "1" : "0";
    }

    public void setCollectElement(JsonElement collectElement) {
        this.collectElement = collectElement;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setEditDate(String editDate) {
        this.editDate = editDate;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Uses the same "1"/"0" encoding as setCollect.
     */
    public void setFollow(boolean follow) {
        isFollow = follow ? "1" : "0";
    }

    public void setGrabRedAmount(String grabRedAmount) {
        this.grabRedAmount = grabRedAmount;
    }

    public void setGrabRedPersonArr(JsonElement grabRedPersonArr) {
        this.grabRedPersonArr = grabRedPersonArr;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageArr(JsonElement imageArr) {
        this.imageArr = imageArr;
    }

    public void setInfoItemArr(JsonElement infoItemArr) {
        this.infoItemArr = infoItemArr;
    }

    public void setInfoTotalCount(String infoTotalCount) {
        this.infoTotalCount = infoTotalCount;
    }

    public void setIpCity(String ipCity) {
        this.ipCity = ipCity;
    }

    public void setIsBusiness(String isBusiness) {
        this.isBusiness = isBusiness;
    }

    public void setIsConfigReadRed(String isConfigReadRed) {
        this.isConfigReadRed = isConfigReadRed;
    }

    public void setIsConfigShareRed(String isConfigShareRed) {
        this.isConfigShareRed = isConfigShareRed;
    }

    public void setIsOutdate(String isOutdate) {
        this.isOutdate = isOutdate;
    }

    public void setMemberElement(JsonElement memberElement) {
        this.memberElement = memberElement;
    }

    public void setOnceRewardPrice(String onceRewardPrice) {
        this.onceRewardPrice = onceRewardPrice;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setReadRedLeftCount(String readRedLeftCount) {
        this.readRedLeftCount = readRedLeftCount;
    }

    public void setReadRedLeftPrice(String readRedLeftPrice) {
        this.readRedLeftPrice = readRedLeftPrice;
    }

    public void setReadRedPassword(String readRedPassword) {
        this.readRedPassword = readRedPassword;
    }

    public void setReadRedTotalPrice(String readRedTotalPrice) {
        this.readRedTotalPrice = readRedTotalPrice;
    }

    public void setRedCount(String redCount) {
        this.redCount = redCount;
    }

    public void setReviewStatus(String reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public void setShareCount(String shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareLeftCount(String shareLeftCount) {
        this.shareLeftCount = shareLeftCount;
    }

    public void setShelterTel(String shelterTel) {
        this.shelterTel = shelterTel;
    }

    public void setShowRed(String showRed) {
        this.showRed = showRed;
    }

    public void setTags(JsonElement tags) {
        this.tags = tags;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setValidFormat(String validFormat) {
        this.validFormat = validFormat;
    }

    public void setValidTimeMillis(String validTimeMillis) {
        this.validTimeMillis = validTimeMillis;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * True only when showRed is exactly "1".
     */
    public boolean showRed() {
        return !TextUtils.isEmpty(showRed) && "1".equals(showRed);
    }

    /**
     * Reads the 40 strings in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field on one side alone shifts every later value into the wrong field. The
     * JsonElement fields are not in the parcel, so they stay null here.
     */
    protected ResoldDetailInfoResp(Parcel in) {
        id = in.readString();
        htmlTitle = in.readString();
        browseCount = in.readString();
        commentCount = in.readString();
        redCount = in.readString();
        editDate = in.readString();
        address = in.readString();
        addrArr = in.readString();
        fansCount = in.readString();
        infoTotalCount = in.readString();
        showRed = in.readString();
        onceRewardPrice = in.readString();
        shareCount = in.readString();
        isConfigShareRed = in.readString();
        shareRedState = in.readString();
        isConfigReadRed = in.readString();
        readRedState = in.readString();
        readRedLeftCount = in.readString();
        readRedLeftPrice = in.readString();
        readRedTotalPrice = in.readString();
        grabRedAmount = in.readString();
        readRedPassword = in.readString();
        isCollect = in.readString();
        isFollow = in.readString();
        isOutdate = in.readString();
        publishDate = in.readString();
        reviewStatus = in.readString();
        shelterTel = in.readString();
        userid = in.readString();
        validTimeMillis = in.readString();
        validFormat = in.readString();
        lat = in.readString();
        lng = in.readString();
        isBusiness = in.readString();
        phone = in.readString();
        type = in.readString();
        shareLeftCount = in.readString();
        videoUrl = in.readString();
        ipCity = in.readString();
        isTurnOnExcitation = in.readString();
    }

    /**
     * Writes the same 40 fields in the same order as the Parcel constructor reads them. Any new
     * field must be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(htmlTitle);
        parcel.writeString(browseCount);
        parcel.writeString(commentCount);
        parcel.writeString(redCount);
        parcel.writeString(editDate);
        parcel.writeString(address);
        parcel.writeString(addrArr);
        parcel.writeString(fansCount);
        parcel.writeString(infoTotalCount);
        parcel.writeString(showRed);
        parcel.writeString(onceRewardPrice);
        parcel.writeString(shareCount);
        parcel.writeString(isConfigShareRed);
        parcel.writeString(shareRedState);
        parcel.writeString(isConfigReadRed);
        parcel.writeString(readRedState);
        parcel.writeString(readRedLeftCount);
        parcel.writeString(readRedLeftPrice);
        parcel.writeString(readRedTotalPrice);
        parcel.writeString(grabRedAmount);
        parcel.writeString(readRedPassword);
        parcel.writeString(isCollect);
        parcel.writeString(isFollow);
        parcel.writeString(isOutdate);
        parcel.writeString(publishDate);
        parcel.writeString(reviewStatus);
        parcel.writeString(shelterTel);
        parcel.writeString(userid);
        parcel.writeString(validTimeMillis);
        parcel.writeString(validFormat);
        parcel.writeString(lat);
        parcel.writeString(lng);
        parcel.writeString(isBusiness);
        parcel.writeString(phone);
        parcel.writeString(type);
        parcel.writeString(shareLeftCount);
        parcel.writeString(videoUrl);
        parcel.writeString(ipCity);
        parcel.writeString(isTurnOnExcitation);
    }

    /**
     * No file descriptors are written, so 0 is the correct flag value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable machinery uses this static CREATOR to rebuild instances and arrays. It hands
     * the Parcel straight to the protected constructor.
     */
    public static final Creator<ResoldDetailInfoResp> CREATOR = new Creator<ResoldDetailInfoResp>() {
        @Override
        public ResoldDetailInfoResp createFromParcel(Parcel in) {
            return new ResoldDetailInfoResp(in);
        }

        @Override
        public ResoldDetailInfoResp[] newArray(int size) {
            return new ResoldDetailInfoResp[size];
        }
    };

    /**
     * Gson target for the "collectt" block. It holds the raw avatar array and the collect count as
     * a string.
     */
    static class Collect {
        @SerializedName("photo")
        private JsonElement avatarArr;
        private String collectCount;

        /**
         * Parses the avatar array on each call and returns null, not an empty list, when it is
         * missing or empty.
         */
        public List<String> getAvatarArr() {
            List<String> avatarList = JsonUtils.parseList(avatarArr, String.class);
            if (avatarList == null || avatarList.isEmpty()) {
                return null;
            }

            // Keeps at most the first three avatars. For example five avatars give the first
            // three, and two give both.
            int limit = Math.min(3, avatarList.size());
            return avatarList.stream().limit(limit).collect(Collectors.toList());
        }

        public String getCollectCount() {
            return collectCount;
        }

        public void setAvatarArr(JsonElement avatarArr) {
            this.avatarArr = avatarArr;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }
    }

    /**
     * Gson target for one entry of the grab-red-person array: avatar from "photo" plus nickname.
     */
    static class GrabRedPerson {
        @SerializedName("photo")
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Gson target for the member block. Its certificate flags use the same "1"-only rule as the
     * outer class.
     */
    public static class Member {
        @SerializedName("photo")
        private String avatar;
        private String nickname;
        private String userType;
        private String userid;
        @SerializedName("certifyState")
        private String isRealCertificate;
        @SerializedName("busID")
        private String businessId;
        //是否是企业认证
        @SerializedName("busiState")
        private String isBusinessCertificate;

        /**
         * No-argument constructor that Gson can call when building Member from memberElement.
         */
        Member() {
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserid() {
            return userid;
        }

        /**
         * True only for "1". Missing, empty or "0" all read as not certified.
         */
        public boolean isBusinessCertificate() {
            return !TextUtils.isEmpty(isBusinessCertificate) && "1".equals(isBusinessCertificate);
        }

        public boolean isRealCertificate() {
            return !TextUtils.isEmpty(isRealCertificate) && "1".equals(isRealCertificate);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setIsBusinessCertificate(String isBusinessCertificate) {
            this.isBusinessCertificate = isBusinessCertificate;
        }

        public void setIsRealCertificate(String isRealCertificate) {
            this.isRealCertificate = isRealCertificate;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * Gson target for each entry of the "item" array, a type and value pair kept as raw strings.
     */
    public static class InfoItem {
        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
