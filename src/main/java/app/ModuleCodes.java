/*
 * Lists the string codes for skins and content modules as constants that callers compare against.
 */
package app;

/**
 * @Description: module codes
 */

public class ModuleCodes {
    /**
     * defaultCode is an empty string, unlike every other code here, so comparisons must check
     * content, not null.
     */
    public static final String defaultCode = "";
    /**
     * Skin codes run from skin1 to skin6 in one numbered pattern.
     */
    public static final String skin1Code = "skin1";
    public static final String skin2Code = "skin2";
    public static final String skin3Code = "skin3";
    public static final String skin4Code = "skin4";
    public static final String skin5Code = "skin5";
    public static final String skin6Code = "skin6";
    /**
     * From here on the codes name modules; each value is lowercase and unique in this class, and
     * car and sfcar are separate codes.
     */
    public static final String diyCode = "diy";
    public static final String houseCode = "house";
    public static final String jobCode = "job";
    public static final String infoCode = "info";
    public static final String tiebaCode = "tieba";
    public static final String waimaiCode = "waimai";
    public static final String shopCode = "shop";
    public static final String articleCode = "article";
    public static final String tuanCode = "tuan";
    public static final String circleCode = "circle";
    public static final String sfcarCode = "sfcar";
    public static final String huodongCode = "huodong";
    public static final String marryCode = "marry";
    public static final String travelCode = "travel";
    public static final String educationCode = "education";
    public static final String carCode = "car";
    public static final String homemakingCode = "homemaking";
    public static final String businessCode = "business";

}
