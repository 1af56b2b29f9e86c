/*
 * Turns off the Aliyun push channel and records push as off in UserSessionStore. The caller's
 * callback receives null right after turnOffPushChannel returns, whether or not the push service
 * has answered yet. The stored status is written later, from the push callback.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;

import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import app.callback.ResultCallback;

public class PushTurnOffReceiver extends CommandTarget {

    private void turnOffChannel(Activity sourceActivity, String access, ResultCallback callback) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.turnOffPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // With a null activity, the stored status is not updated, but the channel request
                // and the caller's callback still go ahead.
                if (sourceActivity != null) {
                    UserSessionStore.setPushStatus(sourceActivity.getApplicationContext(), false);
                }
                Logger.i("aliyun push turnOffPushChannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failure also stores false, so the saved status reads "off" even when the
                // channel could not actually be turned off.
                if (sourceActivity != null) {
                    UserSessionStore.setPushStatus(sourceActivity.getApplicationContext(), false);
                }
                Logger.i("aliyun push turnOffPushChannel error: " + errorCode);
            }
        });

        // The result value is always null; callers learn only that the request was issued, not
        // whether it succeeded.
        if (callback != null){
            callback.onResult(null);
        }
    }

    public void turnOffPush(Activity sourceActivity, String access, ResultCallback callback) {
        turnOffChannel(sourceActivity, access, callback);
    }
}
