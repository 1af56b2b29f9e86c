/*
 * Defines locale tags as hyphenated language-region strings for Chinese and English variants.
 */
package app;

/**
 * @Description: locale codes
 */

public class LocaleCodes {
    public static final String zhCnLocale = "zh-CN";
    public static final String zhHkLocale = "zh-HK";
    public static final String enUsLocale = "en-US";
}
