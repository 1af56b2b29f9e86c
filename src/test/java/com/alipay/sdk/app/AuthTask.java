package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

/**
 * Test stand-in for the served Alipay SDK's AuthTask (alipaysdk-android 15.8.40), first on the test
 * class path: the served one authorises through the Alipay app or Alipay's servers, which this machine
 * has not, and Robolectric cannot instrument it for a shadow. authV2 answers, on the caller's thread,
 * the result map a test sets, as the SDK would; else a cancelled authorisation (resultStatus 6001).
 */
public class AuthTask {
    public static Map<String, String> result;
    /** The thread of the last authV2 call; a test joins it to know the answer is on its way. */
    public static Thread caller;

    public AuthTask(Activity activity) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        caller = Thread.currentThread();
        return result != null ? result : Map.of("resultStatus", "6001", "memo", "", "result", "");
    }
}
