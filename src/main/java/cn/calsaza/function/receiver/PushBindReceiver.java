/*
 * Binds the given account to this device in Aliyun cloud push. The outcome is only written to the
 * log and never reported back to the caller, so bindAccount returns nothing.
 */
package cn.calsaza.function.receiver;

import android.text.TextUtils;

import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.function.util.Logger;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class PushBindReceiver extends CommandTarget {

    private void bindAliyunAccount(String account) {
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // A null or empty account skips binding entirely, and no log line is written for it.
        if (!TextUtils.isEmpty(account)) {
            pushService.bindAccount(account, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    Logger.i("aliyun push bindAccount " + account + " success");
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    // Only the error code is logged; errorMessage is dropped.
                    Logger.i("aliyun push bindAccount error: " + errorCode);
                }
            });
        }
    }
    public void bindAccount(String account) {
        bindAliyunAccount(account);
    }

}
