/*
 * Describes a whole custom home page: page settings, a search bar configuration and an ordered
 * array of components. Page and search bar settings are parsed on demand into their own types.
 * getComponentList parses the component array and rebuilds each entry so it is tied to this
 * structure. Each HomeComponentInfo carries a typename, an id and raw content JSON. A caller picks
 * the getter for the card type, such as getCustomHomeBannerCardResp for "swiper", to parse that
 * content. Nothing is cached, so every call parses again.
 */
package cn.calsaza.nativeui.server.resp;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CustomHomeStructureResp {
    @SerializedName("pageSetFormData")
    private JsonElement pageInfoJE;

    @SerializedName("searchColFormData")
    private JsonElement searchBarInfoJE;

    @SerializedName("compArrs")
    private JsonElement componentsJE;

    /**
     * Returns null when parsing yields null. Otherwise each element is copied into a new
     * HomeComponentInfo created inside this instance, so the copy's enclosing instance is this
     * structure; getCustomHomePageInfo relies on that to read pageInfoJE. Null elements stay null
     * at the same position, so [a, null, b] becomes [a', null, b'] with the same size and order.
     */
    public List<HomeComponentInfo> getComponentList() {
        List<HomeComponentInfo> parsed = JsonUtils.parseList(componentsJE, HomeComponentInfo.class);
        if (parsed == null) {
            return null;
        }
        List<HomeComponentInfo> components = new ArrayList<>(parsed.size());
        for (HomeComponentInfo src : parsed) {
            HomeComponentInfo component = null;
            if (src != null) {
                component = new HomeComponentInfo();
                component.setContentJE(src.getContentJE());
                component.setId(src.getId());
                component.setTypename(src.getTypename());
            }
            components.add(component);
        }
        return components;
    }

    public CustomHomePageInfoResp getPageInfo() {
        return JsonUtils.parseObject(pageInfoJE, CustomHomePageInfoResp.class);
    }

    /**
     * Reads searchColFormData. This is separate from a component's getCustomHomeSearchBarResp,
     * which parses that component's own content.
     */
    public CustomHomeSearchBarResp getSearchBarInfo() {
        return JsonUtils.parseObject(searchBarInfoJE, CustomHomeSearchBarResp.class);
    }

    /**
     * A non-static inner class, so each instance holds a reference to the CustomHomeStructureResp
     * that created it. The TYPENAME constants name typename values, and for each card type there
     * is a getter that parses contentJE into that card's response type.
     */
    public class HomeComponentInfo {

        public static final String TYPENAME_BACK_TO_TOP = "totop";   // 返回顶部

        public static final String TYPENAME_GROUP_COMMODITY = "pros"; // 分组-商品

        public static final String TYPENAME_GROUP_BUSINESS = "busis"; // 分组-店铺

        public static final String TYPENAME_GROUP_NAV = "sNav"; // 导航子分组

        public static final String TYPENAME_NAV = "nav";   // 全局导航

        public static final String TYPENAME_ROLL_NOTIFICATION = "msg";  // 滚动通知播报

        public static final String TYPENAME_SEARCH = "search"; // 搜索条

        public static final String TYPENAME_NORMAL_GROUP_BTNS = "btns";  // 普通分组按钮

        public static final String TYPENAME_TOP_GROUP_BTNS = "topBtns";  // 置顶分组按钮

        public static final String TYPENAME_PUBLIC_ACCOUNT = "wechat";  // 公众号卡片

        public static final String TYPENAME_BANNER = "swiper";   // Banner

        public static final String TYPENAME_HOT_ZONE = "hotzone";    // 热区

        public static final String TYPENAME_ADV = "adv";  // 广告条

        public static final String TYPENAME_SEPARATE_TITLE = "title";  // 独立标题卡片

        public static final String TYPENAME_SHOW_LINKS = "advLinks";  // 图文展示加自定义链接卡片

        public static final String TYPENAME_FLASH = "miaosha";  // 秒杀卡片

        public static final String TYPENAME_LIST = "list";  // 列表卡片

        public static final String TYPENAME_NEW_GIFT = "newgift";

        public static final String TYPENAME_ORDER_TIP = "ordertip";

        public static final String TYPENAME_POPUP_WINDOW = "pop";

        public static final String TYPENAME_DATA = "data";

        public static final String TYPENAME_COUPON = "quan";   // 领券中心卡片

        public static final String TYPENAME_BARGAIN = "kanjia";   // 砍价卡片

        public static final String TYPENAME_QIANGGOU = "qianggou";   // 抢购卡片

        public static final String TYPENAME_PIN_TUAN = "pintuan";  // 拼团卡片

        public static final String TYPENAME_TOP_MENU = "topMenu";

        public static final String TYPENAME_FLOATING_BUTTONS = "hoverBtns";   // 悬浮按钮卡片

        public static final String TYPENAME_INVITE = "invite";   // 邀请卡片

        public static final String TYPENAME_PAGE_TAB = "label";   // 自定义页面标签


        /**
         * Kept as raw JSON because its shape depends on the card type. The getter the caller
         * chooses decides which type it is parsed into.
         */
        @SerializedName("content")
        private JsonElement contentJE;

        private String id;

        private String typename;

        public JsonElement getContentJE() {
            return contentJE;
        }

        public CustomHomeAdvCardResp getCustomHomeAdvCardResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeAdvCardResp.class);
        }

        public CustomHomeBannerCardResp getCustomHomeBannerCardResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeBannerCardResp.class);
        }

        public CustomHomeBargainResp getCustomHomeBargainResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeBargainResp.class);
        }

        public CustomHomeBusinessGroupResp getCustomHomeBusinessGroupResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeBusinessGroupResp.class);
        }

        public CustomHomeCommodityGroupCardResp getCustomHomeCommodityGroupResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeCommodityGroupCardResp.class);
        }

        public CustomHomeCouponCardResp getCustomHomeCouponResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeCouponCardResp.class);
        }

        public CustomHomeFlashResp getCustomHomeFlashResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeFlashResp.class);
        }

        public CustomHomeFloatingBtnsResp getCustomHomeFloatingActionBtnResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeFloatingBtnsResp.class);
        }

        public CustomHomeListResp getCustomHomeListResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeListResp.class);
        }

        public CustomHomeNavCardResp getCustomHomeNavCardResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeNavCardResp.class);
        }

        public CustomHomeNormalBtnNavCardResp getCustomHomeNormalBtnNavCardResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeNormalBtnNavCardResp.class);
        }

        public CustomHomeNotificationCardResp getCustomHomeNotificationResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeNotificationCardResp.class);
        }

        /**
         * Unlike the other getters, this reads the enclosing structure's pageInfoJE rather than
         * contentJE. Every component copied from one structure therefore returns the same page
         * settings.
         */
        public CustomHomePageInfoResp getCustomHomePageInfo() {
            return JsonUtils.parseObject(pageInfoJE, CustomHomePageInfoResp.class);
        }

        public CustomHomePageTabResp getCustomHomePageTabResp() {
            return JsonUtils.parseObject(contentJE, CustomHomePageTabResp.class);
        }

        public CustomHomePinTuanResp getCustomHomePinTuanResp() {
            return JsonUtils.parseObject(contentJE, CustomHomePinTuanResp.class);
        }

        public CustomHomePopupWindowResp getCustomHomePopupWindowResp() {
            return JsonUtils.parseObject(contentJE, CustomHomePopupWindowResp.class);
        }

        public CustomHomePublicAccountCardResp getCustomHomePublicAccountResp() {
            return JsonUtils.parseObject(contentJE, CustomHomePublicAccountCardResp.class);
        }

        public CustomHomeQiangGouResp getCustomHomeQiangGouResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeQiangGouResp.class);
        }

        public CustomHomeSearchBarResp getCustomHomeSearchBarResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeSearchBarResp.class);
        }

        public CustomHomeSeparateTitleCardResp getCustomHomeSeparateTitleCardResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeSeparateTitleCardResp.class);
        }

        public CustomHomeShowLinkCardResp getCustomHomeShowLinkCardResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeShowLinkCardResp.class);
        }

        public CustomHomeTopBtnGroupResp getCustomHomeTopBtnGroupResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeTopBtnGroupResp.class);
        }

        public CustomHomeTopMenuResp getCustomHomeTopMenuResp() {
            return JsonUtils.parseObject(contentJE, CustomHomeTopMenuResp.class);
        }

        public String getId() {
            return id;
        }

        public String getTypename() {
            return typename;
        }

        /**
         * getComponentList uses the three setters to copy parsed entries into new instances.
         */
        public void setContentJE(JsonElement contentJE) {
            this.contentJE = contentJE;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

    }
}
