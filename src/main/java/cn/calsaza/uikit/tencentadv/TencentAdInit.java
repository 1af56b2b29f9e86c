/*
 * Initialises the Tencent GDT ad SDK: it first records consent for three device identifiers, then
 * initialises without starting, and starts only when the app's privacy notice has been shown.
 * Start success or failure is only logged.
 */
package cn.calsaza.uikit.tencentadv;

import android.content.Context;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.Logger;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * 腾讯广告初始化
 */
public class TencentAdInit {

    public static void init(Context context, String appId){
        Map<String, Boolean> recode = new HashMap<>();
        recode.put("mac_address", true);
        recode.put("android_id", true);
        recode.put("device_id", true);
        GlobalSetting.setAgreeReadPrivacyInfo(recode);

        GDTAdSdk.initWithoutStart(context, appId);

        //初始化广告SDK
        if (AppPreferenceUtils.isPrivacyShown(context)){
            // With the privacy flag false, init returns with the SDK initialised but not started.
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartFailed(Exception e) {
                    Logger.d("TencentAdInit gdt onStartFailed:" + e.toString());
                }

                @Override
                public void onStartSuccess() {
                    Logger.d("TencentAdInit gdt onStartSuccess");
                }
            });
        }
    }
}
