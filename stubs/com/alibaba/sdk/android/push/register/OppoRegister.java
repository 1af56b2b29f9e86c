// Stand-in for vendor SDK Aliyun push (not served, cannot run here): vendor channel, not registered.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/** Vendor push channel registration; does nothing. */
public class OppoRegister {

    public static void registerAsync(Context context, String appKey, String appSecret) {
    }
}
