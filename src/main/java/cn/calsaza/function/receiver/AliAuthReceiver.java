/*
 * Runs an Alipay authorization on a worker thread and reports the result back through a Handler.
 * auth stores the callback and starts a thread that calls AuthTask.authV2. The result map is
 * posted as a Message, and handleMessage wraps it in AuthResult and reports either its string form
 * or "fail". The callback field is shared between calls, so a second auth call made while the
 * first is still running replaces the callback the first one reports to.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.calsaza.business.model.AuthResult;
import cn.calsaza.function.command.base.CommandTarget;

import com.alipay.sdk.app.AuthTask;

import app.callback.ResultCallback;

import java.util.Map;

public class AliAuthReceiver extends CommandTarget {

    /**
     * Message tag that handleMessage checks, so other messages sent to this Handler are ignored.
     */
    private final int authMessageWhat = 100;

    private Handler handler;

    private ResultCallback<String> callback;

    public AliAuthReceiver() {
        // A Handler built with no Looper argument binds to the constructing thread's Looper. The
        // receiver must therefore be created on a thread that has one, such as the main thread,
        // and results arrive on that thread.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == authMessageWhat) {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // A callback of null is allowed: the authorization still runs, but its
                        // result is dropped.
                        if(callback != null) {
                            callback.onResult(authResult.toString());
                        }
                    } else {
                        // 其他状态值则为授权失败
                        if(callback != null) {
                            callback.onResult("fail");
                        }
                    }
                }
            }
        };
    }

    private void runAuth(Activity activity, String orderInfo) {
        AuthTask alipay = new AuthTask(activity);
        // authV2 blocks until the user finishes in the Alipay flow, which is why auth runs this
        // method off the calling thread.
        Map<String, String> result = alipay.authV2(orderInfo, true);

        Message msg = new Message();
        msg.what = authMessageWhat;
        msg.obj = result;
        if(handler != null) {
            handler.sendMessage(msg);
        }
    }

    public void auth(Activity activity, String authParams, ResultCallback<String> callback) {
        if (activity == null) return;
        // The callback is stored before the thread starts, so handleMessage can never see an older
        // callback from this call.
        this.callback = callback;
        Runnable authRunnable = () -> runAuth(activity, authParams);

        // 在子线程中调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
