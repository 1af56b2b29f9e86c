/*
 * Holds the server JSON for a data-group card and turns it into typed values on demand. The title,
 * more and numSet blocks are kept as raw JsonElements and parsed each time a getter runs, so
 * nothing is cached. getStyle reads numSet's id, and the four getNumSetStyleN methods each parse
 * that same numSet element into their own class. The style classes hold sizes as strings and halve
 * them when read, and numShow lists are parsed into DataStyleNInfo items whose num is reset to
 * "0". Static tables pair option ids with labels, and style 2 uses them to find the second-level
 * id that matches its secData label.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusinessMineDataGroupCardResp {

    /**
     * The title block is read through three keys: show by isShowTitle, style.color by
     * getTitleColor and text by getTitleText.
     */
    @SerializedName("title")
    private JsonElement titleJE;

    /**
     * 数据设置
     */
    @SerializedName("numSet")
    private JsonElement numSetJE;

    /**
     * 更多图标
     */
    @SerializedName("more")
    private JsonElement moreJE;

    /**
     * 分割线
     */
    @SerializedName("splitLine")
    private String divider;

    /**
     * Parsed from a numSet style block. Several JSON keys differ from the field names, and the
     * annotations bridge them. Size getters return floats halved from the stored string, while
     * colour getters return the string unchanged.
     */
    public static class NumSetCardStyle {
        private String bgColor;
        /**
         * The JSON key is spelled bordeColor. Renaming this annotation would leave borderColor
         * null.
         */
        @SerializedName("bordeColor")
        private String borderColor;
        private String borderSize;
        @SerializedName("borderRadiusBottom")
        private String bottomRadius;
        /**
         * Only the marginLeft key feeds this field, and no right-side key is mapped. The same
         * holds for paddingLeft below.
         */
        @SerializedName("marginLeft")
        private String horizontalMargin;
        @SerializedName("paddingLeft")
        private String horizontalPadding;
        private String marginTop;
        private String numColor;
        private String secDataColor;
        private String textColor;
        @SerializedName("borderRadiusTop")
        private String topRadius;

        /**
         * A null or empty string gives 0; otherwise the parsed value is halved, so "24" gives 12f.
         * A non-numeric string makes Float.parseFloat throw NumberFormatException. The other size
         * getters follow the same rule.
         */
        public float getBottomRadius() {
            return TextUtils.isEmpty(bottomRadius) ? 0 : Float.parseFloat(bottomRadius) / 2;
        }

        public float getHorizontalMargin() {
            return TextUtils.isEmpty(horizontalMargin) ? 0 : Float.parseFloat(horizontalMargin) / 2;
        }

        public float getHorizontalPadding() {
            return TextUtils.isEmpty(horizontalPadding) ? 0 : Float.parseFloat(horizontalPadding) / 2;
        }

        public float getMarginTop() {
            return TextUtils.isEmpty(marginTop) ? 0 : Float.parseFloat(marginTop) / 2;
        }

        public float getTopRadius() {
            return TextUtils.isEmpty(topRadius) ? 0 : Float.parseFloat(topRadius) / 2;
        }

        public float getBorderSize() {
            return TextUtils.isEmpty(borderSize) ? 0 : Float.parseFloat(borderSize) / 2;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getNumColor() {
            return numColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getSecDataColor() {
            return secDataColor;
        }
    }

    /**
     * A view of numSet for style 1: a numShow list, a style block and the txtDefine flag.
     */
    public class NumSetStyle1 {
        @SerializedName("numShow")
        private JsonElement numShowJE;
        @SerializedName("style")
        private JsonElement styleJE;
        private String txtDefine;

        /**
         * Collects the id strings of the numShow entries through JsonUtils. NumSetStyle2 uses the
         * same call to drive its second-level lookup.
         */
        public List<String> getNumShowIdList() {
            return JsonUtils.getStringList(numShowJE, "id");
        }

        /**
         * numShow is parsed afresh on every call and each item's num is overwritten with "0", so
         * any num the server sent is discarded. A null or empty result is returned as it is.
         */
        public List<DataStyle1Info> getNumShowList() {
            List<DataStyle1Info> infoList = JsonUtils.parseList(numShowJE, DataStyle1Info.class);
            if (infoList != null && !infoList.isEmpty()) {
                infoList.forEach(info -> {
                    info.setNum("0");
                });
            }
            return infoList;
        }

        public NumSetCardStyle getStyle() {
            return JsonUtils.parseObject(styleJE, NumSetCardStyle.class);
        }

        /**
         * Only the exact, case-sensitive strings "1" or "true" count. Null, empty or any other
         * value gives false.
         */
        public boolean isTextCustomized() {
            return !TextUtils.isEmpty(txtDefine) && (txtDefine.equals("1") || txtDefine.equals("true"));
        }
    }

    /**
     * A view of numSet for style 2, where each first-level figure can carry a second-level figure
     * chosen by secData.
     */
    public class NumSetStyle2 {
        @SerializedName("numShow")
        private JsonElement numShowJE;//第一级数据的numShow数据
        private String secData;//第二级数据, 固定值，"1"，昨日数据。"2"，本月数据。
        @SerializedName("style")
        private JsonElement styleJE;

        /**
         * Example: numShow ids ["3", "5"] with secData "2". getSecData gives 本月, id "3" maps to
         * "4" (本月收益), and id "5" has no entry in getStyle2NumOption1List, so the result is ["4"].
         */
        public List<String> getNumLowerShowIdList() {
            List<String> numShowIdList = getNumShowIdList();
            // With no first-level ids the result is null rather than an empty list.
            if (numShowIdList == null || numShowIdList.isEmpty()) {
                return null;
            }
            List<String> resultList = new ArrayList<>();
            String secData = getSecData();
            for (String id : numShowIdList) {
                String id2 = getStyle2LowerNumOptionId(id, secData);
                // Ids without a second-level mapping are dropped, so the result can be shorter
                // than numShow, or empty but not null when nothing matches.
                if (id2 == null || TextUtils.isEmpty(id2)) {
                    continue;
                }
                resultList.add(id2);
            }
            return resultList;
        }

        public List<String> getNumShowIdList() {
            return JsonUtils.getStringList(numShowJE, "id");
        }

        public List<DataStyle2Info> getNumShowList() {
            List<DataStyle2Info> infoList = JsonUtils.parseList(numShowJE, DataStyle2Info.class);
            if (infoList != null && !infoList.isEmpty()) {
                infoList.forEach(info -> info.setNum("0"));
            }
            return infoList;
        }

        /**
         * Turns secData into the label that getStyle2LowerNumOptionId matches against. Null, empty
         * or "1" gives 昨日, and any other value, "2" or unexpected text alike, gives 本月.
         */
        public String getSecData() {
            return TextUtils.isEmpty(secData) ? "昨日" : secData.equals("1") ? "昨日" : "本月";
        }

        /**
         * Empty gives 1; otherwise the raw string is parsed. A non-numeric secData therefore
         * throws NumberFormatException here, while getSecData never throws.
         */
        public int getSecDataValue() {
            return TextUtils.isEmpty(secData) ? 1 : Integer.parseInt(secData);
        }

        public NumSetCardStyle getStyle() {
            return JsonUtils.parseObject(styleJE, NumSetCardStyle.class);
        }
    }

    /**
     * A view of numSet for style 3: the usual numShow list and style, plus a titleNum block
     * describing a single headline figure with its own button.
     */
    public class NumSetStyle3 {
        @SerializedName("numShow")
        private JsonElement numShowJE;
        @SerializedName("style")
        private JsonElement styleJE;
        @SerializedName("titleNum")
        private JsonElement titleNumJE;
        private String txtDefine;

        /**
         * The getFirst* getters read titleNum by path: style.* gives its colours, btn.* its button
         * text, link and linkInfo, and numShow its figure.
         */
        public String getFirstBtnColor() {
            return JsonUtils.getNestedString(titleNumJE, "style", "btnColor");
        }

        public String getFirstBtnLink() {
            return JsonUtils.getNestedString(titleNumJE, "btn", "link");
        }

        public CustomHomeLinkInfoResp getFirstBtnLinkInfo() {
            return JsonUtils.getNestedObject(titleNumJE, "btn", "linkInfo", CustomHomeLinkInfoResp.class);
        }

        public String getFirstBtnText() {
            return JsonUtils.getNestedString(titleNumJE, "btn", "btnText");
        }

        public String getFirstNumColor() {
            return JsonUtils.getNestedString(titleNumJE, "style", "numColor");
        }

        /**
         * numShow under titleNum is read as one object, not as a list. Its num is not reset to
         * "0", unlike the entries from getNumShowList.
         */
        public DataStyle3Info getFirstNumShow() {
            return JsonUtils.getObject(titleNumJE, "numShow", DataStyle3Info.class);
        }

        public String getFirstTextColor() {
            return JsonUtils.getNestedString(titleNumJE, "style", "textColor");
        }

        public List<String> getNumShowIdList() {
            return JsonUtils.getStringList(numShowJE, "id");
        }

        public List<DataStyle3Info> getNumShowList() {
            List<DataStyle3Info> infoList = JsonUtils.parseList(numShowJE, DataStyle3Info.class);
            if (infoList != null && !infoList.isEmpty()) {
                infoList.forEach(info -> info.setNum("0"));
            }
            return infoList;
        }

        public NumSetCardStyle getStyle() {
            return JsonUtils.parseObject(styleJE, NumSetCardStyle.class);
        }

        public boolean isTextCustomized() {
            return !TextUtils.isEmpty(txtDefine) && (txtDefine.equals("1") || txtDefine.equals("true"));
        }
    }

    /**
     * A view of numSet for style 4, with the same shape and rules as NumSetStyle1.
     */
    public class NumSetStyle4 {
        @SerializedName("numShow")
        private JsonElement numShowJE;
        @SerializedName("style")
        private JsonElement styleJE;
        private String txtDefine;

        public List<String> getNumShowIdList() {
            return JsonUtils.getStringList(numShowJE, "id");
        }

        public List<DataStyle4Info> getNumShowList() {
            List<DataStyle4Info> infoList = JsonUtils.parseList(numShowJE, DataStyle4Info.class);
            if (infoList != null && !infoList.isEmpty()) {
                infoList.forEach(info -> info.setNum("0"));
            }
            return infoList;
        }

        public NumSetCardStyle getStyle() {
            return JsonUtils.parseObject(styleJE, NumSetCardStyle.class);
        }

        public boolean isTextCustomized() {
            return !TextUtils.isEmpty(txtDefine) && (txtDefine.equals("1") || txtDefine.equals("true"));
        }
    }

    /**
     * Plain bean for one style-1 numShow entry. num is a string, and getNumShowList sets it to
     * "0".
     */
    public static class DataStyle1Info {
        private String id;
        private String link;
        private String num;
        private String showText;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Bean for one style-2 entry. secNum holds the second-level figure, and getSecNum returns ""
     * when it is unset, while getNum may return null.
     */
    public static class DataStyle2Info {
        private String id;
        private String link;
        private String num;
        private String secNum;
        private String showText;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSecNum() {
            return secNum == null ? "" : secNum;
        }

        public void setSecNum(String secNum) {
            this.secNum = secNum;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Bean for style-3 entries. getNum returns "" for null, which covers getFirstNumShow, whose
     * num is never reset.
     */
    public static class DataStyle3Info {
        private String id;
        private String link;
        private String num;
        private String showText;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getNum() {
            return num == null ? "" : num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Plain bean for one style-4 numShow entry, filled the same way as DataStyle1Info.
     */
    public static class DataStyle4Info {
        private String id;
        private String link;
        private String num;
        private String showText;
        private String text;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShowText() {
            return showText;
        }

        public void setShowText(String showText) {
            this.showText = showText;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }


    /**
     * Builds a new list of 20 id/label pairs on each call. The list is ordered by topic (balance,
     * points, earnings, traffic, orders, deal amount, refund) rather than by id, so callers should
     * not index it by id.
     */
    public static List<BusinessMineNumOption> getAllNumOptionList() {
        List<BusinessMineNumOption> resultList = new ArrayList<>();
        resultList.add(new BusinessMineNumOption(1, "余额"));//1
        resultList.add(new BusinessMineNumOption(2, "积分"));//2
        resultList.add(new BusinessMineNumOption(3, "今日收益"));//3
        resultList.add(new BusinessMineNumOption(4, "本月收益"));//4
        resultList.add(new BusinessMineNumOption(11, "上月收益"));//11
        resultList.add(new BusinessMineNumOption(12, "昨日收益"));//12
        resultList.add(new BusinessMineNumOption(5, "累计收益"));//5
        resultList.add(new BusinessMineNumOption(6, "今日客流"));//6
        resultList.add(new BusinessMineNumOption(13, "昨日客流"));//13
        resultList.add(new BusinessMineNumOption(14, "本月客流"));//14
        resultList.add(new BusinessMineNumOption(15, "累计客流"));//15
        resultList.add(new BusinessMineNumOption(7, "今日订单"));//7
        resultList.add(new BusinessMineNumOption(16, "累计订单"));//16
        resultList.add(new BusinessMineNumOption(20, "昨日订单"));//20
        resultList.add(new BusinessMineNumOption(21, "本月订单"));//21
        resultList.add(new BusinessMineNumOption(8, "今日成交额"));//8
        resultList.add(new BusinessMineNumOption(17, "累计成交额"));//17
        resultList.add(new BusinessMineNumOption(18, "昨日成交额"));//18
        resultList.add(new BusinessMineNumOption(19, "本月成交额"));//19
        resultList.add(new BusinessMineNumOption(9, "今日退款"));//9
        return resultList;
    }

    /**
     * Only the today options 3, 6, 7 and 8 get second-level choices, each a yesterday and a
     * this-month variant. The list is rebuilt on every call, and Arrays.asList makes each sub-list
     * fixed-size.
     */
    public static List<BusinessMineNumOption> getStyle2NumOption1List() {
        List<BusinessMineNumOption> resultList = new ArrayList<>();
        BusinessMineNumOption option3 = new BusinessMineNumOption(3, "今日收益");
        option3.setLowerNumOptionList(Arrays.asList(
                new BusinessMineNumOption(4, "本月收益"),
                new BusinessMineNumOption(12, "昨日收益")
        ));
        resultList.add(option3);

        BusinessMineNumOption option6 = new BusinessMineNumOption(6, "今日客流");
        option6.setLowerNumOptionList(Arrays.asList(
                new BusinessMineNumOption(13, "昨日客流"),
                new BusinessMineNumOption(14, "本月客流")
        ));
        resultList.add(option6);

        BusinessMineNumOption option7 = new BusinessMineNumOption(7, "今日订单");
        option7.setLowerNumOptionList(Arrays.asList(
                new BusinessMineNumOption(20, "昨日订单"),
                new BusinessMineNumOption(21, "本月订单")
        ));
        resultList.add(option7);

        BusinessMineNumOption option8 = new BusinessMineNumOption(8, "今日成交额");
        option8.setLowerNumOptionList(Arrays.asList(
                new BusinessMineNumOption(18, "昨日成交额"),
                new BusinessMineNumOption(19, "本月成交额")
        ));
        resultList.add(option8);
        return resultList;
    }

    /**
     * Returns the id, as a string, of the second-level option under first-level id whose label
     * contains title, or null when none match. Example: id "6" with title "昨日" reaches option 6,
     * whose first lower entry 13 (昨日客流) contains 昨日, so "13" is returned. id must be non-null
     * because it is the receiver of equals.
     */
    public static String getStyle2LowerNumOptionId(String id, String title) {
        for (BusinessMineNumOption item : getStyle2NumOption1List()) {
            if (item == null ) {
                continue;
            }
            if (id.equals(String.valueOf(item.getId()))) {
                for (BusinessMineNumOption lower : item.getLowerNumOptionList()) {
                    if (lower == null || TextUtils.isEmpty(lower.getText())) {
                        continue;
                    }
                    // This check sits inside the inner loop, so a null or empty title skips every
                    // entry and the method ends with null.
                    if (title == null || TextUtils.isEmpty(title)) {
                        continue;
                    }
                    // Matching is by substring of the label, so title works only if it appears in
                    // the labels, as the two values from getSecData do.
                    if (lower.getText().contains(title)) {
                        return String.valueOf(lower.getId());
                    }
                }
            }
        }
        return null;
    }

    /**
     * The numSet id, defaulting to 1 when it is absent or empty. The four getNumSetStyleN views
     * parse this same element. A non-numeric id throws NumberFormatException.
     */
    public int getStyle() {
        String styleId = JsonUtils.getString(numSetJE, "id");
        return TextUtils.isEmpty(styleId) ? 1 : Integer.parseInt(styleId);
    }

    /**
     * Only "1" or "true" show the title; a missing show key hides it.
     */
    public boolean isShowTitle() {
        String showTitle = JsonUtils.getString(titleJE, "show");
        return !TextUtils.isEmpty(showTitle) && ("1".equals(showTitle) || "true".equals(showTitle));
    }

    public String getTitleColor() {
        return JsonUtils.getNestedString(titleJE, "style", "color");
    }

    public String getTitleText() {
        return JsonUtils.getString(titleJE, "text");
    }

    public boolean isShowMore() {
        String showText = JsonUtils.getString(moreJE, "show");
        return !TextUtils.isEmpty(showText) && (showText.equals("1") || showText.equals("true"));
    }

    /**
     * Reads the arr key of the more block, with the same "1" or "true" rule as isShowMore.
     */
    public boolean isShowMoreArr() {
        String showText = JsonUtils.getString(moreJE, "arr");
        return !TextUtils.isEmpty(showText) && (showText.equals("1") || showText.equals("true"));
    }

    public String getMoreLink() {
        return JsonUtils.getString(moreJE, "link");
    }

    /**
     * Parses the linkInfo object under the more block on each call.
     */
    public CustomHomeLinkInfoResp getMoreLinkInfo() {
        return JsonUtils.getObject(moreJE, "linkInfo", CustomHomeLinkInfoResp.class);
    }

    public String getMoreTextColor() {
        return JsonUtils.getNestedString(moreJE, "style", "color");
    }

    public String getMoreText() {
        return JsonUtils.getString(moreJE, "text");
    }

    /**
     * Unlike the other flags, only the exact string "1" turns the divider on, and "true" does not.
     */
    public boolean isShowDivider() {
        return !TextUtils.isEmpty(divider) && "1".equals(divider);
    }



    /**
     * Each call parses numSet into a new object.
     */
    public NumSetStyle1 getNumSetStyle1() {
        return JsonUtils.parseObject(numSetJE, NumSetStyle1.class);
    }

    public NumSetStyle2 getNumSetStyle2() {
        return JsonUtils.parseObject(numSetJE, NumSetStyle2.class);
    }

    public NumSetStyle3 getNumSetStyle3() {
        return JsonUtils.parseObject(numSetJE, NumSetStyle3.class);
    }

    public NumSetStyle4 getNumSetStyle4() {
        return JsonUtils.parseObject(numSetJE, NumSetStyle4.class);
    }

}
