/*
 * Receives WeChat pay results through the WeChat SDK and turns them into payment events on the
 * default EventBus. Intents from creation and from reuse both go through the IWXAPI, which calls
 * onResp, while requests pass straight to the parent. Failure messages prefer text from the cached
 * site configuration and fall back to bundled string resources when none is cached.
 */
package net.lanritra.portal.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.calsaza.ManifestConfig;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnPayFailed;
import cn.calsaza.nativeui.common.event.EventOnPaySuccess;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import error.ApiError;

import net.lanritra.portal.R;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public void onReq(BaseReq req){
        super.onReq(req);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 5: WeChat pay result
        if (baseResp.getType() == 5) {
            int errorCode = baseResp.errCode;
            TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(getBaseContext());

            // Error codes other than OK, the common error and user cancel keep the SDK's own
            // errStr as the message.
            String errMsg = baseResp.errStr;
            if (errorCode == BaseResp.ErrCode.ERR_OK) {
                errMsg = baseResp.errStr;
            } else if (errorCode == BaseResp.ErrCode.ERR_COMM) {
                errMsg = siteConfig == null ? getString(R.string.pay_failed) : siteConfig.getTextPayFailed();
            } else if (errorCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                errMsg = siteConfig == null ? getString(R.string.pay_cancel) : siteConfig.getTextPayCancel();
            }

            // Only ERR_OK counts as success. Every other code, cancel included, posts
            // EventOnPayFailed carrying the raw code. For example, a user cancel posts a failure
            // with ERR_USER_CANCEL and the localized cancel text.
            EventBus.getDefault().post(errorCode == BaseResp.ErrCode.ERR_OK ? new EventOnPaySuccess("wechatPay") : new EventOnPayFailed("wechatPay", new ApiError(errorCode, errMsg)));
        }
        super.onResp(baseResp);
    }
}
