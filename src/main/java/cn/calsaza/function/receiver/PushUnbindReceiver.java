/*
 * Unbinds the current account from this device in Aliyun cloud push and logs the result. The SDK
 * call takes no account argument; the account string appears only in the success log line.
 */
package cn.calsaza.function.receiver;

import android.text.TextUtils;

import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.function.util.Logger;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class PushUnbindReceiver extends CommandTarget {

    private void unbindAliyunAccount(String account) {
        // 只有已经获取设备ID才进行解绑
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        String deviceId = pushService.getDeviceId();
        // An empty or null device ID returns silently, without logging and without calling the
        // push service.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        pushService.unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.i("aliyun push unbindAccount " + account + "success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                // Only the error code is logged on failure; errorMessage is not recorded.
                Logger.i("aliyun push unbindAccount error: " + errorCode);
            }
        });
    }

    public void unbindAccount(String account) {
        unbindAliyunAccount(account);
    }
}
