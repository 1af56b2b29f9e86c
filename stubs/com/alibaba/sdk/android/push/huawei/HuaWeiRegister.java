// Stand-in for vendor SDK Aliyun push (not served, cannot run here): vendor channel, not registered.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

/** Vendor push channel registration; answers false (not registered). */
public class HuaWeiRegister {

    public static boolean register(Application application) {
        return false;
    }
}
