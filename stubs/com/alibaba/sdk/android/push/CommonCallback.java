// Stand-in for vendor SDK Aliyun push (not served, cannot run here): result callback.
package com.alibaba.sdk.android.push;

/** Receives the result of a push service call. */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
