package cn.calsaza.nativeui.server.resp;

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
    private boolean shop;
    private boolean titleBold;
    private List<ResoldInfoResp.ResoldImage> resoldImages;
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
        return shop;
    }

    public boolean isTitleBold() {
        return titleBold;
    }

    public List<ResoldInfoResp.ResoldImage> getResoldImages() {
        return resoldImages;
    }

    public ResoldInfoResp.UserInfoResp getUserInfo() {
        return userInfo;
    }

    /**
     * Gson-mapped resold image from the server's JSON.
     */
    public static class ResoldImage {

        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * Gson-mapped user info from the server's JSON.
     */
    public static class UserInfoResp {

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
