/*
 * Opens the release build of a WeChat mini program through the WeChat open SDK. miniAppId is used
 * to create the API client, while userName and path choose the program and the page to open.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;

import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.function.util.CommonUtil;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramReceiver extends CommandTarget {

    public void launchMiniProgram(Activity activity, String miniAppId, String userName, String path) {

        if (activity == null) return;

        IWXAPI api = WXAPIFactory.createWXAPI(activity, miniAppId);

        // If WeChat is not installed, a toast asks the user to install it and no request is sent.
        boolean result = api.isWXAppInstalled();
        if (!result) {
            String message = "请先安装微信客户端";
            CommonUtil.showToast(activity, message);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始ID
        req.path = path;    // 拉起小程序的路径
        // The release type means the published mini program opens, not a development or trial
        // build.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版

        // 拉起小程序
        api.sendReq(req);
    }

}
