/*
 * Logs whether the ad is loaded and valid, and returns adValid unchanged on every path, so the
 * other two flags only decide which message is logged.
 */
package cn.calsaza.uikit.ui.privacyPhone;

import cn.calsaza.function.util.Logger;

public class AdValidator {
    // ========== 公共校验方法 ==========
    public static boolean validateAd(boolean adLoaded, boolean adValid, boolean validateOnlyWhenLoaded) {
        if (!adLoaded) {
            Logger.i("请加载广告成功后再进行校验 ！ ");
            return adValid;
        }

        if (!validateOnlyWhenLoaded || !adValid) {
            Logger.i("广告" + (adValid ? "有效" : "无效"));
            return adValid;
        }

        return adValid;
    }

}
