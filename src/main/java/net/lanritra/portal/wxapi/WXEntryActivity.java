/*
 * Receives WeChat SDK callbacks for the app's WeChat entry point. Each incoming intent, both at
 * creation and on reuse, goes to the IWXAPI before the parent class sees it. The IWXAPI routes
 * requests to onReq and responses to onResp. A message shown from WeChat opens the splash screen
 * with its extra info. A mini-program launch result either becomes a payment event on the default
 * EventBus or, if it carries none of the known markers, is passed to the splash screen.
 */
package net.lanritra.portal.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.calsaza.ManifestConfig;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.event.EventOnPayFailed;
import cn.calsaza.nativeui.common.event.EventOnPaySuccess;
import cn.calsaza.uikit.ui.splash.SplashActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import error.ApiError;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

	private final String TAG = WXEntryActivity.class.getSimpleName();
	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The api must exist before handleIntent runs, and onNewIntent relies on it having been
        // created here.
        api = WXAPIFactory.createWXAPI(this, ManifestConfig.getWxAppId(this), false);
        Intent intent = getIntent();
        api.handleIntent(intent, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        api.handleIntent(intent, this);
        super.onNewIntent(intent);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // 4: message shown from WeChat
        if (baseReq.getType() == 4 && baseReq instanceof ShowMessageFromWX.Req) {
            WXMediaMessage wxMessage = ((ShowMessageFromWX.Req)baseReq).message;
            String extInfo = wxMessage.messageExt;

            Logger.i(TAG + ", onReq lauchApp extInfo=" + extInfo);

            // A null messageExt is replaced by an empty string before it reaches the splash
            // screen.
            SplashActivity.open(this, extInfo == null ? "" : extInfo);
        }
        super.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 19: mini program launch result
        if (baseResp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extMsg = launchMiniProgramResp.extMsg == null ? "" : launchMiniProgramResp.extMsg;
            // Matching is by substring, and the success check inside the post decides the event
            // type. An extMsg like "pay success" posts EventOnPaySuccess. "user cancel" posts
            // EventOnPayFailed with code -1 and the message text.
            if (extMsg.contains("success") || extMsg.contains("支付") || extMsg.contains("fail") || extMsg.contains("cancel")) {
                EventBus.getDefault().post(extMsg.contains("success") ? new EventOnPaySuccess("allInPayWx") : new EventOnPayFailed("allInPayWx", new ApiError(-1, extMsg)));
            } else {
                SplashActivity.open(this, extMsg);
            }
        }
        // The activity finishes after every response, whatever its type.
        finish();
        super.onResp(baseResp);
    }
}
