/*
 * Holds the server's description of the "mine" page and builds its fixed option rows locally. The
 * three response sections stay as raw JSON, and each getter parses its section into a typed object
 * on every call. The two option builders ignore the response and read the stored app config
 * through AppPreferenceUtils. When app review is switched on, they leave out the point, balance
 * and coupon entries, and the finance builder also leaves out the bonus entry. Each component
 * carries a typename and untyped content, and the caller chooses which MineComponentInfo card
 * getter to call from that typename.
 */
package cn.calsaza.nativeui.server.resp;

import app.AppUrls;

import android.content.Context;
import android.text.TextUtils;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MinePageStructureResp {

    /**
     * Kept as a JsonElement and parsed into MineComponentInfo objects only inside
     * getMineComponentList, which repeats the parse on each call.
     */
    @SerializedName("compArrs")
    private JsonElement componentsJE;

    @SerializedName("memberComp")
    private JsonElement memberCenterJS;

    @SerializedName("pageSet")
    private JsonElement pageInfoJE;

    /**
     * With no stored config, review counts as off and the labels fall back to 积分 for points and
     * 购物卡 for the bonus. When review is on, the result is an empty list, not null. Every entry
     * starts with the value "0", and its link is webBaseUrl plus a page path, so a base "B" gives
     * "B/pocket.html?dtype=1" for points.
     */
    public List<MineFinanceOption> getAllFinanceOptionList(Context context, String webBaseUrl) {
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        boolean isTurnOnAppReview = appConfigModel != null && appConfigModel.isTurnOnAppReview();
        String pointName = appConfigModel == null ? "积分" : appConfigModel.getMemberPointName();
        String bonusName = appConfigModel == null ? "购物卡" : appConfigModel.getMemberBonusName();
        List<MineFinanceOption> list = new ArrayList<>();
        if (!isTurnOnAppReview) {
            // Points and balance open the same pocket.html page and differ only in the dtype query
            // value, 1 versus 0.
            list.add(new MineFinanceOption(1, pointName, "0", "point", webBaseUrl + "/pocket.html?dtype=1"));
            list.add(new MineFinanceOption(2, "余额", "0", "money", webBaseUrl + "/pocket.html?dtype=0"));
            list.add(new MineFinanceOption(3, "优惠券", "0", "quan", webBaseUrl + "/myquan.html"));
            list.add(new MineFinanceOption(4, bonusName, "0", "bonus", webBaseUrl + "/consume.html"));
        }
        return list;
    }

    /**
     * Entries 1 to 3 (points, balance, coupon) are added only when review is off, while entries 4
     * to 8 are always added, so the list holds 8 items or 5. Fans and follow link under the app
     * base URL from AppUrls, while the other entries use webBaseUrl.
     */
    public List<MineNumberOption> getAllNumberOptionList(Context context, String currentUserId, String webBaseUrl) {
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        boolean isTurnOnAppReview = appConfigModel != null && appConfigModel.isTurnOnAppReview();
        String pointName = appConfigModel == null ? "积分" : appConfigModel.getMemberPointName();
        String appBaseUrl = AppUrls.getInstance().getBaseUrl();
        List<MineNumberOption> list = new ArrayList<>();
        if (!isTurnOnAppReview) {
            list.add(new MineNumberOption(1, pointName, "0", "point", webBaseUrl + "/pocket.html?dtype=1"));
            list.add(new MineNumberOption(2, "余额", "0", "money", webBaseUrl + "/pocket.html?dtype=0"));
            list.add(new MineNumberOption(3, "优惠券", "0", "quan", webBaseUrl + "/myquan.html"));
        }
        list.add(new MineNumberOption(4, "收藏", "0", "collect", webBaseUrl + "/collection.html"));
        list.add(new MineNumberOption(5, "足迹", "0", "footPrint", webBaseUrl + "/history.html"));
        // A null or empty currentUserId sends fans to the login page; otherwise the link is
        // appBaseUrl + "/user/" + id + "/fans.html", so id "42" gives ".../user/42/fans.html". The
        // follow entry below uses the same rule with follow.html.
        list.add(new MineNumberOption(6, "粉丝", "0", "fans", TextUtils.isEmpty(currentUserId) ? (appBaseUrl + "/login.html") : (appBaseUrl + "/user/" + currentUserId + "/fans.html")));
        list.add(new MineNumberOption(7, "发布", "0", "fabu", webBaseUrl + "/manage.html"));
        list.add(new MineNumberOption(8, "关注", "0", "follow", TextUtils.isEmpty(currentUserId) ? (appBaseUrl + "/login.html") : (appBaseUrl + "/user/" + currentUserId + "/follow.html")));
        return list;
    }

    /**
     * Whatever JsonUtils.parseList makes of componentsJE is returned as is, and the parse is
     * repeated on each call.
     */
    public List<MineComponentInfo> getMineComponentList() {
        return JsonUtils.parseList(componentsJE, MineComponentInfo.class);
    }

    public MineMemberCenterCardResp getMineMemberCenterCard() {
        return JsonUtils.parseObject(memberCenterJS, MineMemberCenterCardResp.class);
    }

    public MinePageScrollInfoResp getMinePageInfo() {
        return JsonUtils.parseObject(pageInfoJE, MinePageScrollInfoResp.class);
    }

    /**
     * One page component: typename says which card type its content holds, and the TYPENAME
     * constants are the values it can be compared against. None of the card getters checks
     * typename; each parses contentJE as its own card type, so the caller must pick the getter
     * that matches typename.
     */
    public static class MineComponentInfo {

        public static final String TYPENAME_ADV = "adv";
        public static final String TYPENAME_FINANCE = "finance";
        public static final String TYPENAME_ORDER = "order";
        public static final String TYPENAME_ICONS_GROUP = "icons";
        public static final String TYPENAME_LIST_NAV = "list";
        public static final String TYPENAME_TITLE = "title";
        public static final String TYPENAME_WECHAT = "wechat";

        @SerializedName("content")
        private JsonElement contentJE;

        private int id;

        private String typename;

        public JsonElement getContentJE() {
            return contentJE;
        }

        public int getId() {
            return id;
        }

        public MineAdvCardResp getMineAdvCardResp() {
            return JsonUtils.parseObject(contentJE, MineAdvCardResp.class);
        }

        public MineFinanceCardResp getMineFinanceCardResp() {
            return JsonUtils.parseObject(contentJE, MineFinanceCardResp.class);
        }

        public MineIconsCardResp getMineIconsCardResp() {
            return JsonUtils.parseObject(contentJE, MineIconsCardResp.class);
        }

        public MineListNavCardResp getMineListNavCardResp() {
            return JsonUtils.parseObject(contentJE, MineListNavCardResp.class);
        }

        public MineOrderCardResp getMineOrderCardResp() {
            return JsonUtils.parseObject(contentJE, MineOrderCardResp.class);
        }

        public MinePublicAccountCardResp getMinePublicAccountCardResp() {
            return JsonUtils.parseObject(contentJE, MinePublicAccountCardResp.class);
        }

        public MineSeparateTitleCardResp getMineSeparateTitleCardResp() {
            return JsonUtils.parseObject(contentJE, MineSeparateTitleCardResp.class);
        }

        public String getTypename() {
            return typename;
        }

        public void setContentJE(JsonElement contentJE) {
            this.contentJE = contentJE;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
