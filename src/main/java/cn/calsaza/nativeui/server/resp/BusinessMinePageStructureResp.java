/*
 * Describes the layout of the merchant-center page: an ordered array of component modules, the
 * page-level scroll-area settings and the id lists for data requests. All of these stay as raw
 * JSON and are parsed by JsonUtils when asked. getPageInfo hands "pageSet" to
 * BusinessMinePageScrollInfoResp. getComponentList turns "compsArr" into BusinessMineComponentInfo
 * entries, each of which can later parse its own "content" into a card class. The "dataAjax"
 * object is parsed into DataAjax each time one of the three id-list getters runs. The job option
 * list does not come from the JSON; it is built from the app base URL.
 */
package cn.calsaza.nativeui.server.resp;

import app.AppUrls;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 商家中心  页面结构
 */
public class BusinessMinePageStructureResp {

    @SerializedName("compsArr")
    private JsonElement componentsJE;

    @SerializedName("pageSet")
    private JsonElement pageInfoJE;

    @SerializedName("dataAjax")
    private JsonElement dataAjaxJE;

    /**
     * Raw string from the server, turned into an index by getNoVIPMerchantCardIndex.
     */
    private String noVIPInd;    // 显示不是会员的模块商品 在哪个模块下显示



    /**
     * Parses again on each call, so each id-list getter parses twice when "dataAjax" is present.
     */
    private DataAjax getDataAjax() {
        return JsonUtils.parseObject(dataAjaxJE, DataAjax.class);
    }


    public List<BusinessMineComponentInfo> getComponentList() {
        return JsonUtils.parseList(componentsJE, BusinessMineComponentInfo.class);
    }

    public List<String> getDataGroupIdList() {
        // Returns null, not an empty list, when "dataAjax" is missing or its parse returns null;
        // the other two id-list getters behave the same way.
        return getDataAjax() == null ? null : getDataAjax().getDataGroupIdList();
    }

    public List<String> getJobManagerIdList() {
        return getDataAjax() == null ? null : getDataAjax().getJobManagerIdList();
    }

    /**
     * Builds a new list of six fixed entries with ids "1" to "6" on each call, prefixing every
     * page path with the current base URL from AppUrls. No field of this class takes part. Only
     * the second entry passes a non-empty last argument.
     */
    public final List<BusinessMineJobNumOption> getJobNumOptionList() {
        List<BusinessMineJobNumOption> list = new ArrayList<>();
        String baseUrl = AppUrls.getInstance().getBaseUrl();
        // Every URL carries the appFullScreen query flag. The resumeManage page appears three
        // times, told apart by its type parameter: none, 2 and 1.
        list.add(new BusinessMineJobNumOption("1", "面试日程", baseUrl + "/supplier/job/interviewManage.html?appFullScreen", "3", true, ""));
        list.add(new BusinessMineJobNumOption("2", "待处理投递", baseUrl + "/supplier/job/resumeManage.html?appFullScreen", "3", true, "新投递"));
        list.add(new BusinessMineJobNumOption("3", "下载的简历", baseUrl + "/supplier/job/resumeManage.html?type=2&appFullScreen", "3", true, ""));
        list.add(new BusinessMineJobNumOption("4", "职位管理", baseUrl + "/supplier/job/postManage.html?appFullScreen", "3", true, ""));
        list.add(new BusinessMineJobNumOption("5", "收藏的简历", baseUrl + "/supplier/job/resumeManage.html?type=1&appFullScreen", "3", true, ""));
        list.add(new BusinessMineJobNumOption("6", "浏览的简历", baseUrl + "/supplier/job/history.html?appFullScreen", "3", true, ""));
        return list;
    }

    // 显示不是会员的模块商品 在哪个模块下显示，未设置时为 -1
    public int getNoVIPMerchantCardIndex() {
        // For example, "3" gives 3. Null or empty gives -1, and non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(noVIPInd) ? -1 : Integer.parseInt(noVIPInd);
    }

    public BusinessMinePageScrollInfoResp getPageInfo() {
        // Parses "pageSet" again on each call; whatever JsonUtils returns, null included, is
        // passed straight through.
        return JsonUtils.parseObject(pageInfoJE, BusinessMinePageScrollInfoResp.class);
    }

    public List<String> getStoreServiceIdList() {
        return getDataAjax() == null ? null : getDataAjax().getStoreServiceIdList();
    }





    /**
     * Three id lists under "data", "job" and "fuwu", each read as a JSON array of strings.
     */
    public static class DataAjax {
        @SerializedName("data")
        private JsonElement dataJE;

        @SerializedName("job")
        private JsonElement jobJE;

        @SerializedName("fuwu")
        private JsonElement fuwuJE;

        public List<String> getDataGroupIdList() {
            return JsonUtils.parseList(dataJE, String.class);
        }

        public List<String> getJobManagerIdList() {
            return JsonUtils.parseList(jobJE, String.class);
        }

        public List<String> getStoreServiceIdList() {
            return JsonUtils.parseList(fuwuJE, String.class);
        }
    }


    /**
     * 商家中心 模块信息
     */
    public static class BusinessMineComponentInfo {

        public static final String CODE_AUCTION = "paimai";
        public static final String CODE_CAIDAN = "caidan";
        public static final String CODE_CAR = "car";
        public static final String CODE_DAOHANG = "daohang";
        public static final String CODE_DATING = "dating";
        public static final String CODE_DIANCAN = "diancan";
        public static final String CODE_DINGZUO = "dingzuo";
        public static final String CODE_DIY_WEBSITE = "website";
        public static final String CODE_EDUCATION = "education";
        public static final String CODE_HOUSE = "house";
        public static final String CODE_HOUSE_MAKING = "homemaking";
        public static final String CODE_HUODONG = "huodong";
        public static final String CODE_JOB = "job";
        public static final String CODE_LIVE = "live";
        public static final String CODE_MAIDAN = "maidan";
        public static final String CODE_MARRY = "marry";
        public static final String CODE_PAIDUI = "paidui";
        public static final String CODE_PENSION = "pension";
        public static final String CODE_PRIZE_BUY = "awardlegou";
        public static final String CODE_RENOVATION = "renovation";
        public static final String CODE_SHOP = "shop";
        public static final String CODE_TRAVEL = "travel";
        public static final String CODE_TUAN = "tuan";
        public static final String CODE_WAIMAI = "waimai";
        public static final String CODE_XIAOCHENGXU = "xiaochengxu";

        /**
         * Holds one of the TYPENAME_ values below. It decides which card getter fits contentJE.
         */
        private String typename;    // 模块类型

        /**
         * Nothing in this class checks typename against these values, so the caller must pick the
         * content getter that fits it.
         */
        public static final String TYPENAME_TITLE = "title"; // 独立标题
        public static final String TYPENAME_EMPHASIS_BTN_GROUP = "ibtns"; // 凸起按钮
        public static final String TYPENAME_STORE_MANAGE = "storeMan"; // 门店管理
        public static final String TYPENAME_ORDER_MANAGE = "order"; // 订单管理
        public static final String TYPENAME_JOB_MANAGE = "jobMan"; // 职位管理
        public static final String TYPENAME_MSG_NOTIFICATION = "msg"; // 消息通知
        public static final String TYPENAME_DATA_GROUP = "dataCount"; // 数据category
        public static final String TYPENAME_LIST_NAV = "listNav"; // 列表导航
        public static final String TYPENAME_ADV = "adv";  // 广告
        public static final String TYPENAME_WECHAT = "wechat";  // 公众号
        public static final String TYPENAME_BUSINESS_INFO = "busiInfo";  // 商家信息
        public static final String TYPENAME_BUSINESS_VIP = "busiVip";  // 商家VIP

        private int id;

        @SerializedName("content")
        private JsonElement contentJE;

        private String noVipShow;  // 非会员是否可见，（仅部分模块支持）1-可见 0-不可见
        private String openVipMod;  // 会员会员样式（仅商家VIP模块支持）  1会员卡2功能列表

        /**
         * Each card getter parses the same contentJE into a different class on every call, and
         * nothing stops a caller from using one that does not fit typename.
         */
        public BusinessMineAdvCardResp getBusinessMineAdvCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineAdvCardResp.class);
        }

        public BusinessMineDataGroupCardResp getBusinessMineDataGroupCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineDataGroupCardResp.class);
        }

        public BusinessMineEmphasisBtnGroupCardResp getBusinessMineEmphasisBtnGroupCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineEmphasisBtnGroupCardResp.class);
        }

        public BusinessMineJobManageCardResp getBusinessMineJobManageCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineJobManageCardResp.class);
        }

        public BusinessMineListNavCardResp getBusinessMineListNavCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineListNavCardResp.class);
        }

        public BusinessMineMemberCenterCardResp getBusinessMineMemberCenterCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineMemberCenterCardResp.class);
        }

        public BusinessMineMsgNotificationCardResp getBusinessMineMsgNotificationCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineMsgNotificationCardResp.class);
        }

        public BusinessMineOrderManageCardResp getBusinessMineOrderManageCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineOrderManageCardResp.class);
        }

        public BusinessMinePublicAccountCardResp getBusinessMinePublicAccountCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMinePublicAccountCardResp.class);
        }

        public BusinessMineSeparateTitleCardResp getBusinessMineSeparateTitleCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineSeparateTitleCardResp.class);
        }

        public BusinessMineStoreMangeCardResp getBusinessMineStoreMangeCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineStoreMangeCardResp.class);
        }

        public BusinessMineVIPCardResp getBusinessMineVIPCardResp() {
            return JsonUtils.parseObject(contentJE, BusinessMineVIPCardResp.class);
        }


        public JsonElement getContentJE() {
            return contentJE;
        }

        public int getId() {
            return id;
        }

        public String getOpenVipMod() {
            return openVipMod;
        }

        public String getTypename() {
            return typename;
        }

        public boolean isShowToNoVip() {
            // Accepts "1" or "true". "0", "false", null and empty all mean hidden.
            return !TextUtils.isEmpty(noVipShow) && ("1".equals(noVipShow) || "true".equals(noVipShow));
        }

        /**
         * The card getters read contentJE when called, so content set here shows up on the next
         * getter call.
         */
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
