// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): privacy consent, dropped.
package com.qq.e.comm.managers.setting;

import java.util.Map;

/** Ad SDK settings. */
public class GlobalSetting {

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> consent) {
    }
}
