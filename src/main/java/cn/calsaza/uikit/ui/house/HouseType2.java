/*
 * Groups ten fixed short string codes as constants, so callers share one spelling of each key
 * instead of repeating the literals.
 */
package cn.calsaza.uikit.ui.house;

public class HouseType2 {

    public static final String SP = "sp";
    public static final String CF = "cf";
    public static final String XZL = "xzl";
    public static final String STORE = "store";
    public static final String ZU = "zu";
    public static final String LOUPAN = "loupan";
    public static final String NEWS = "news";
    public static final String BROKER = "broker";
    public static final String SALE = "sale";
    public static final String KAN = "kan";

}
