// Stand-in for vendor SDK Umeng one-key verify (not served, cannot run here): token result listener.
package com.umeng.umverify.listener;

/** Receives the JSON result of an environment check or token request. */
public interface UMTokenResultListener {

    void onTokenSuccess(String json);

    void onTokenFailed(String json);
}
