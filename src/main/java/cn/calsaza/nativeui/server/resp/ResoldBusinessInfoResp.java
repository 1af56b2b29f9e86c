/*
 * Holds a seller's profile as Gson maps it from server JSON. Nested member data and the type list
 * are kept as JsonElement and parsed through JsonUtils when a getter asks. The outer class offers
 * flat member getters that fall back to "" or false when there is no member object. It also turns
 * string flags into booleans and gives empty counts a "0" default.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResoldBusinessInfoResp {
    private String id;

    @SerializedName(value = "userid")
    private String userId;

    @SerializedName(value = "logo")
    private String avatar;

    @SerializedName(value = "memberInfo")
    private JsonElement member;

    @SerializedName(value = "tel")
    private String phone;

    @SerializedName(value = "is_follow")
    private String isFollow;

    @SerializedName(value = "follow")
    private String fansCount;

    private String totalCount;

    private JsonElement typeArr;

    /**
     * Target type for the memberInfo JSON, produced by getMember.
     */
    static class Member {
        @SerializedName(value = "id")
        private String id;

        private String nickname;

        private String company;

        @SerializedName(value = "certifyState")
        private String isCertificateBusiness;

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Only "1" counts as certified; the setter stores the raw string, so any other value reads
         * false.
         */
        public boolean isCertificateBusiness() {
            return !TextUtils.isEmpty(isCertificateBusiness) && "1".equals(isCertificateBusiness);
        }

        public void setIsCertificateBusiness(String certificateBusiness) {
            isCertificateBusiness = certificateBusiness;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Parses the stored JsonElement on every call with no caching; each member getter below calls
     * it twice.
     */
    public Member getMember() {
        return JsonUtils.parseObject(member, Member.class);
    }

    public void setMember(JsonElement member) {
        this.member = member;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Only "1" counts as followed; setFollow writes "1" or "0".
     */
    public boolean isFollow() {
        return !TextUtils.isEmpty(isFollow) && isFollow.equals("1");
    }

    public void setFollow(boolean follow) {
        isFollow = follow ? "1" : "0";
    }

    /**
     * An empty or null count reads as "0", and getTotalCount does the same.
     */
    public String getFansCount() {
        return TextUtils.isEmpty(fansCount) ? "0" : fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getTotalCount() {
        return TextUtils.isEmpty(totalCount) ? "0" : totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Each element of typeArr is parsed into a ResoldBusinessTypeResp.
     */
    public List<ResoldBusinessTypeResp> getTypeList() {
        return JsonUtils.parseList(typeArr, ResoldBusinessTypeResp.class);
    }

    public void setTypeArr(JsonElement typeArr) {
        this.typeArr = typeArr;
    }

    /**
     * Returns "" when there is no member, but can still return null when the member has no
     * nickname; the company and user-id getters below behave the same way.
     */
    public String getMemberNickName() {
        return getMember() == null ? "" : getMember().getNickname();
    }

    public String getMemberCompany() {
        return getMember() == null ? "" : getMember().getCompany();
    }

    public String getMemberUserId() {
        return getMember() == null ? "" : getMember().getId();
    }

    public boolean isMemberCertificateBusiness() {
        return getMember() != null && getMember().isCertificateBusiness();
    }
}
