/*
 * Starts an Alipay payment on a worker thread and announces the outcome through EventBus on the UI
 * thread. pay spawns a thread running runPay, which calls PayTask.payV2 and parses the
 * resultStatus string into an int. Status 9000 posts EventOnPaySuccess; any other status posts
 * EventOnPayFailed carrying an ApiError with the status and a message.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;
import android.text.TextUtils;

import cn.calsaza.R;
import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.nativeui.common.event.EventOnPayFailed;
import cn.calsaza.nativeui.common.event.EventOnPaySuccess;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;

public class AliPayReceiver extends CommandTarget {

    private static void postPaySuccess() {
        EventBus.getDefault().post(new EventOnPaySuccess());
    }

    private static void postPayFailed(int resultStatus, Activity activity, Map<String, String> result) {
        // 判断resultStatus 为非“9000”则代表支付失败
        String errorMessage;
        // Status 6001 gets the localized cancellation text. Every other failure uses the SDK's
        // "memo" entry, which can be null if the map lacks it.
        if (resultStatus == 6001) {
            errorMessage = activity.getString(R.string.pay_canceled);
        } else {
            errorMessage = result.get("memo");
        }

        EventBus.getDefault().post(new EventOnPayFailed("aliPay", new ApiError(resultStatus, errorMessage)));
    }

    private static void runPay(Activity activity, String orderInfo) {
        PayTask alipay = new PayTask(activity);
        // payV2 blocks until the payment flow ends, so this method must stay off the main thread.
        final Map<String, String> result = alipay.payV2(orderInfo, true);

        String resultStatus = result.get("resultStatus");
        int statusCode;

        // A missing or empty status maps to -1, which takes the failure path. For example, a
        // result with no resultStatus posts ApiError(-1, memo).
        if(TextUtils.isEmpty(resultStatus)) {
            statusCode = -1;
        } else {
            // A non-numeric status makes parseInt throw on the worker thread, and then no event is
            // posted.
            statusCode = Integer.parseInt(resultStatus);
        }

        if (statusCode == 9000) {
            // 支付成功
            activity.runOnUiThread(AliPayReceiver::postPaySuccess);
        } else {
            activity.runOnUiThread(() -> AliPayReceiver.postPayFailed(statusCode, activity, result));
        }
    }

    public void pay(Activity activity, String orderInfo) {
        if (activity == null) return;
        Runnable payRunnable = () -> AliPayReceiver.runPay(activity, orderInfo);

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
