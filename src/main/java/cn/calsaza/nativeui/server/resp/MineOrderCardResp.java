/*
 * Describes the order card on the "mine" page. It holds the full list of order entries, which ids
 * to show, badge and text styling, an optional title and a "more" entry, all kept as JSON elements
 * and parsed on each getter call. getShowOrderItemInfoWithAllList combines these: it filters the
 * full list by the comma-joined show ids and caps the result. How the cap works depends on the
 * "more" entry's showType.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineOrderCardResp {
    @SerializedName("orderOption")
    private JsonElement allOrderItemsElement;

    @SerializedName("style")
    private JsonElement layoutAttrsElement;

    @SerializedName("tipNumStyle")
    private JsonElement numberBadgeElement;

    /**
     * Styling for each order entry's text, read as "color" and "fontSize".
     */
    @SerializedName("btnStyle")
    private JsonElement orderInfoItemElement;

    @SerializedName("showItems")
    private JsonElement showItemsIdElement;

    /**
     * Ids of the entries that show a number badge, joined into a comma string by
     * getShowNumberBadgeItemsIds.
     */
    @SerializedName("showNumItems")
    private JsonElement showNumberBadgeItemsIdElement;

    @SerializedName("title")
    private JsonElement titleElement;

    @SerializedName("more")
    private JsonElement moreElement;

    /**
     * 所有订单信息 List
     */
    public List<OrderItemInfo> getAllOrderItemInfoList() {
        return JsonUtils.parseList(allOrderItemsElement, OrderItemInfo.class);
    }

    public LayoutAttrsInfo getLayoutAttrsInfo() {
        return JsonUtils.parseObject(layoutAttrsElement, LayoutAttrsInfo.class);
    }

    public float getLayoutCornerRadius() {
        // The layout info is parsed twice, once for the null check and once for the value. A
        // missing layout gives 0F; the same pattern applies to the two getters below.
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getCornerRadius();
    }

    public float getLayoutHorizontalMargin() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getHorizontalMargin();
    }

    public float getLayoutMarginTop() {
        return getLayoutAttrsInfo() == null ? 0F : getLayoutAttrsInfo().getMarginTop();
    }

    public String getNumberBadgeBgColor() {
        return JsonUtils.getString(numberBadgeElement, "background");
    }

    public String getOrderInfoItemTextColor() {
        return JsonUtils.getString(orderInfoItemElement, "color");
    }

    public int getOrderInfoItemTextSize() {
        String fontSize = JsonUtils.getString(orderInfoItemElement, "fontSize");
        // The font size is halved and cast to int, which truncates: "28" gives 14 and "25" gives
        // 12. An empty value gives 12.
        return TextUtils.isEmpty(fontSize) ? 12 :  (int) (Float.parseFloat(fontSize) / 2);
    }

    // 显示item id, 以","分隔
    public String getShowItemsIds() {
        List<String> idList = JsonUtils.parseList(showItemsIdElement, String.class);
        return (idList == null || idList.isEmpty()) ? "" : String.join(",", idList);
    }

    /**
     * 过滤后的 List
     */
    public List<OrderItemInfo> getShowOrderItemInfoWithAllList() {
        String showIds = getShowItemsIds();
        // Returns null, not an empty list, when no show ids are configured or the full list is
        // missing or empty.
        if (TextUtils.isEmpty(showIds) || getAllOrderItemInfoList() == null || getAllOrderItemInfoList().isEmpty()) {
            return null;
        }

        List<OrderItemInfo> itemInfoList = new ArrayList<>();

        OrderItemInfo more = null;
        // The full list is fetched again through the getter here, so it is parsed once more.
        for (OrderItemInfo itemInfo : getAllOrderItemInfoList()) {
            if (itemInfo == null) {
                continue;
            }
            // Matches by exact string: an id of 3 matches "3" in "1,3,5" but not "03". The show-id
            // string is split again for each item.
            if (Arrays.asList(showIds.split(",")).contains(String.valueOf(itemInfo.getId()))) {
                itemInfoList.add(itemInfo);
            }

            // The last item whose text or btnText is "全部" becomes the more item, whether or not
            // its id is among the show ids.
            if ("全部".equals(itemInfo.getText()) || "全部".equals(itemInfo.getBtnText())) {
                more = itemInfo;
            }
        }

        int size = itemInfoList.size();
        // With showType 1 and a more item, the result is up to 4 shown items plus that item.
        // Example: 6 matched items give items 1 to 4 plus the more item, 5 entries in all.
        if (getMoreShowType() == 1 && more != null) {
            List<OrderItemInfo> withMore = new ArrayList<>(itemInfoList.subList(0, Math.min(4, size)));
            withMore.add(more);
            return withMore;
        }

        // Otherwise the result is at most 5 items, returned as a subList view of the local list.
        // With 3 matches, all 3 are returned.
        return itemInfoList.subList(0, Math.min(5, size));
    }

    public String getShowNumberBadgeItemsIds() {
        List<String> idList = JsonUtils.parseList(showNumberBadgeItemsIdElement, String.class);
        return (idList == null || idList.isEmpty()) ? "" : String.join(",", idList);
    }

    public boolean isShowOrderTitle() {
        return getTitleInfo() != null && getTitleInfo().isShow();
    }

    public String getOrderTitle() {
        return getTitleInfo() == null ? "" : getTitleInfo().getText();
    }

    public String getOrderTitleColor() {
        return getTitleInfo() == null ? "" : getTitleInfo().getColor();
    }

    public TitleInfo getTitleInfo() {
        return JsonUtils.parseObject(titleElement, TitleInfo.class);
    }

    public boolean isShowMoreArrow() {
        return getMoreInfo() != null && getMoreInfo().isShowArrow();
    }

    public int getMoreShowType() {
        // A missing more section gives 2, while a present one with an empty showType gives 0. Only
        // an explicit "1" turns on the capped-with-more layout.
        return getMoreInfo() == null ? 2 : getMoreInfo().getShowType();
    }

    public String getMoreText() {
        return getMoreInfo() == null ? "" : getMoreInfo().getText();
    }

    public String getMoreTextColor() {
        return getMoreInfo() == null ? "" : getMoreInfo().getColor();
    }


    public MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreElement, MoreInfo.class);
    }

    public String getMoreLink() {
        return getMoreInfo() == null ? "" : getMoreInfo().getLink();
    }

    // 内部定义 struct start

    public static class OrderItemInfo {

        /**
         * Compared as its decimal string against the show ids.
         */
        private int id;

        private String icon;

        private String text;

        private String link;

        private int badgeCount;

        private String btnText;

        private String code;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getBadgeCount() {
            return badgeCount;
        }

        public void setBadgeCount(int badgeCount) {
            this.badgeCount = badgeCount;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }


    /**
     * The more entry's settings. Its showType string is parsed to an int, and its "arr" flag shows
     * the arrow only for "1" or "true".
     */
    static class MoreInfo {
        @SerializedName("arr")
        private String isShowArrow;
        private String text;
        private String link;
        private String showType;

        @SerializedName("style")
        private JsonElement colorStyle;

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public boolean isShowArrow() {
            return !TextUtils.isEmpty(isShowArrow) && (isShowArrow.equals("1") || isShowArrow.equals("true"));
        }

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        public int getShowType() {
            return TextUtils.isEmpty(showType) ? 0 : Integer.parseInt(showType);
        }
    }

    /**
     * Title settings. The title is shown only when "show" is "1" or "true".
     */
    static class TitleInfo {
        @SerializedName("show")
        private String isShow;

        private String text;

        @SerializedName("style")
        private JsonElement colorStyle;

        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }

        public String getText() {
            return text;
        }

        public String getColor() {
            return JsonUtils.getString(colorStyle, "color");
        }

        public JsonElement getColorStyle() {
            return colorStyle;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setColorStyle(JsonElement colorStyle) {
            this.colorStyle = colorStyle;
        }
    }

    /**
     * Same halving rules as MineMemberCenterCardResp.CardStyle: "24" gives 12F, and an empty value
     * gives 0.
     */
    static class LayoutAttrsInfo {
        @SerializedName("borderRadius")
        private String cornerRadius;

        @SerializedName("marginTop")
        private String marginTop;

        @SerializedName("marginLeft")
        private String horizontalMargin;

        public float getCornerRadius() {
            return TextUtils.isEmpty(cornerRadius) ? 0 : Float.parseFloat(cornerRadius) / 2F;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0F : Float.parseFloat(marginTop) / 2F;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0F : Float.parseFloat(horizontalMargin) / 2F;
        }
    }
}
