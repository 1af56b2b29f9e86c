/*
 * Turns on the Aliyun push channel and records push as on in UserSessionStore. The caller's
 * callback receives true as soon as turnOnPushChannel returns, not when the push service answers.
 * The stored status is set from the push callback.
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

public class PushTurnOnReceiver extends CommandTarget {

    private void turnOnChannel(Activity sourceActivity, ResultCallback callback) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.turnOnPushChannel(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                // With a null activity, the stored status is left unchanged, but the request and
                // the caller's callback still run.
                if (sourceActivity != null) {
                    UserSessionStore.setPushStatus(sourceActivity.getApplicationContext(), true);
                }
                Logger.i("aliyun turnOnPushChannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // A failure also stores true, so the saved status reads "on" even when the channel
                // could not be turned on.
                if (sourceActivity != null) {
                    UserSessionStore.setPushStatus(sourceActivity.getApplicationContext(), true);
                }
                Logger.i("aliyun turnOnPushChannel failed");
            }
        });

        if (callback != null){
            // The callback always gets true, whatever the outcome of the push request.
            callback.onResult(true);
        }

    }

    public void turnOnPush(Activity sourceActivity, ResultCallback callback) {
        turnOnChannel(sourceActivity, callback);
    }

}
