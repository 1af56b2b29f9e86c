package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonParser2;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped classified info of a list, with its images and poster.
 */
public class ResoldInfoResp {

    private String id;
    private String title;
    private String typename;
    private String address;
    private String color;
    private String url;
    // info&action=ilist_v2, as ResoldInfoItemResp reads it: is_shop and titleBlod are "1"/"0"
    @SerializedName("is_shop")
    private String shop;
    @SerializedName("titleBlod")
    private String titleBold;
    // read loosely as ResoldInfoItemResp does: a post without images sends picArr as ""
    @SerializedName("picArr")
    private JsonElement resoldImages;
    @SerializedName("member")
    private ResoldInfoResp.UserInfoResp userInfo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypename() {
        return typename;
    }

    public String getAddress() {
        return address;
    }

    public String getColor() {
        return color;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShop() {
        return "1".equals(shop);
    }

    public boolean isTitleBold() {
        return "1".equals(titleBold);
    }

    public List<ResoldInfoResp.ResoldImage> getResoldImages() {
        return JsonParser2.parseList(resoldImages, ResoldInfoResp.ResoldImage.class);
    }

    public ResoldInfoResp.UserInfoResp getUserInfo() {
        return userInfo;
    }

    /**
     * Gson-mapped resold image from the server's JSON.
     */
    public static class ResoldImage {

        @SerializedName("litpic")
        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * Gson-mapped user info from the server's JSON.
     */
    public static class UserInfoResp {

        @SerializedName("photo")
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
