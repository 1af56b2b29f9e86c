/*
 * Holds the top-level list response. The raw list array, id array and display array are exposed as
 * JsonElements for callers to parse themselves. The "showObj", "more" and "dataObj" sections are
 * turned into typed objects through JsonUtils.parseObject each time their getter is called. The
 * position indexes stay as raw strings. The "addType" and "failure" flags are strings that become
 * booleans only for "1" or "true".
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class CustomHomeListResp {

    @SerializedName("listArr")
    private JsonElement listJE;

    @SerializedName("listIdArr")
    private JsonElement idListJE;

    @SerializedName("listArrShow")
    private JsonElement showListJE;

    @SerializedName("showObj")
    private JsonElement showObjJE;

    @SerializedName("more")
    private JsonElement moreJE;

    @SerializedName("dataObj")
    private JsonElement dataObjJE;

    /**
     * Kept as the raw "currInd" string with no numeric parsing here, so a caller has to convert it
     * and handle an empty or non-numeric value.
     */
    @SerializedName("currInd")
    private String currentPos;

    @SerializedName("currCInd")
    private String currentLowerPos;

    @SerializedName("addType")
    private String isDynamicData;

    @SerializedName("failure")
    private String isShowOutDate;

    public JsonElement getListJE() {
        return listJE;
    }

    public JsonElement getIdListJE() {
        return idListJE;
    }

    public JsonElement getShowListJE() {
        return showListJE;
    }

    /**
     * Parsed by JsonUtils.parseObject on each call rather than stored.
     */
    public CustomHomeListShowConfigResp getShowObj() {
        return JsonUtils.parseObject(showObjJE, CustomHomeListShowConfigResp.class);
    }

    public MoreInfo getMoreInfo() {
        return JsonUtils.parseObject(moreJE, MoreInfo.class);
    }

    public CustomHomeListDataConfigResp getDataObj() {
        return JsonUtils.parseObject(dataObjJE, CustomHomeListDataConfigResp.class);
    }

    public String getCurrentPos() {
        return currentPos;
    }

    public String getCurrentLowerPos() {
        return currentLowerPos;
    }

    /**
     * Reads "addType"; only "1" or "true" give true, and null or empty gives false.
     */
    public boolean isDynamicData() {
        return !TextUtils.isEmpty(isDynamicData) && (isDynamicData.equals("1") || isDynamicData.equals("true"));
    }

    /**
     * Reads "failure" under the same rule: only "1" or "true" give true.
     */
    public boolean isShowOutDate() {
        return !TextUtils.isEmpty(isShowOutDate) && (isShowOutDate.equals("1") || isShowOutDate.equals("true"));
    }

    /**
     * Describes the "more" entry. Text and link are plain strings, the link details are parsed
     * into CustomHomeLinkInfoResp on demand, there are two string flags, and a style section is
     * queried by key.
     */
    public static class MoreInfo {

        private String text;

        private String link;

        @SerializedName("show")
        private String isShow;

        @SerializedName("linkInfo")
        private JsonElement linkInfoJE;

        @SerializedName("arr")
        private String isShowArrow;

        @SerializedName("style")
        private JsonElement styleJE;

        public String getText() {
            return text;
        }

        public String getLink() {
            return link;
        }

        /**
         * Parsed from "linkInfo" each time this method is called.
         */
        public CustomHomeLinkInfoResp getLinkInfo() {
            return JsonUtils.parseObject(linkInfoJE, CustomHomeLinkInfoResp.class);
        }

        public boolean isShow() {
            return !TextUtils.isEmpty(isShow) && (isShow.equals("1") || isShow.equals("true"));
        }

        public boolean isShowArrow() {
            return !TextUtils.isEmpty(isShowArrow) && (isShowArrow.equals("1") || isShowArrow.equals("true"));
        }

        /**
         * Returns 0 when "btnHeight" is missing or empty, and otherwise half the number, so "88"
         * becomes 44.0. A non-numeric value makes Float.parseFloat throw NumberFormatException.
         */
        public float getBtnHeight() {
            String str = JsonUtils.getString(styleJE, "btnHeight");
            if (TextUtils.isEmpty(str)) {
                return 0.0f;
            } else {
                return Float.parseFloat(str) / 2.0f;
            }
        }

        public String getTextColor() {
            return JsonUtils.getString(styleJE, "color");
        }

        public String getBtnBgColor() {
            return JsonUtils.getString(styleJE, "btnBg");
        }

        public String getBtnBorderColor() {
            return JsonUtils.getString(styleJE, "btnBorder");
        }
    }
}
