/*
 * Opens a product page in an external shopping app chosen by the platform field of a commodity
 * model, building a deep-link intent for that platform. Each opener first checks that some
 * activity can handle the intent. When none can, two platforms fall back to a mini program and the
 * third to an in-app page. openCommodityByPlatform is the entry point and ignores unknown or empty
 * platforms.
 */
package cn.calsaza.uikit.common.helper;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.calsaza.AppConfig;
import cn.calsaza.business.model.OutCommodityInfoModel;
import cn.calsaza.function.receiver.MiniProgramReceiver;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.uikit.ui.LoadActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class ThirdPartyJumper {

    /**
     * Asks the package manager for matching activities; a null context or an empty match list both
     * give false.
     */
    private static boolean canResolveIntent(Context context, Intent intent) {
        if (context == null) {
            return false;
        }

        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);

        return list != null && !list.isEmpty();
    }

    private static void copyTaoKouLingAndOpenWeChat(final Context context, final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("淘口令", text);
        clipboard.setPrimaryClip(clip);

        if (!clipboard.hasPrimaryClip()) {
            return;
        }
        Toast.makeText(context, "已复制淘口令，快去粘贴吧", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        ComponentName component = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (canResolveIntent(context, intent)) {
            context.startActivity(intent);
        } else {
            CommonUtil.showToast(context, "请先安装微信客户端");
        }
    }

    public static String getUrlQueryParam(final String url, final String key) {
        // getQueryParameter returns null when the key is missing and throws
        // UnsupportedOperationException for a non-hierarchical URI.
        final Uri uri = Uri.parse(url);

        return uri.getQueryParameter(key);
    }

    public static void openJdProduct(final Activity activity, final String link, final String path, final String origId) {
        try {
            // The product link becomes the url value of a fixed JSON payload, which is then
            // URL-encoded as one query parameter of the app's custom scheme.
            final String url = "{\"category\":\"jump\",\"des\":\"union\",\"sourceValue\":\"babel-act\","
                    + "\"sourceType\":\"babel\",\"url\":\"" + link + "\","
                    + "\"M_sourceFrom\":\"h5auto\",\"msf_type\":\"auto\"}";
            // URLEncoder uses form encoding, so spaces become plus signs; UTF-8 is always
            // supported by Java, so the catch below exists only because the exception is checked.
            final String encodeUrl = URLEncoder.encode(url, "utf-8");
            final String s = "openapp.jdmobile://virtual?params=" + encodeUrl;

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(s));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (canResolveIntent(activity, intent)) {
                activity.startActivity(intent);
            } else {
                // With no handler, the mini program opens at path, identified by origId and the
                // configured app id; the link itself is not used.
                final MiniProgramReceiver receiver = new MiniProgramReceiver();
                receiver.launchMiniProgram(activity, AppConfig.getInstance().getWeixinAppId(), origId, path);
            }
        } catch (final UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
    }

    public static void openCommodityByPlatform(final Activity activity, final OutCommodityInfoModel outModel) {

        if (activity == null || outModel == null) {
            return;
        }

        final String platform = outModel.getPlatform();
        // An empty or null platform ends the call before any other field is read.
        if (TextUtils.isEmpty(platform)) {
            return;
        }

        final String url = outModel.getUrl();
        final String path = outModel.getPath();
        // 原始ID
        final String miniProgramGhId = outModel.getMiniProgramGhId();

        // Unknown platform strings fall to default and open nothing.
        switch (platform) {
            case "taobao":
                openTaobaoProduct(activity, url, path);
                break;
            case "jd":
                openJdProduct(activity, url, path, miniProgramGhId);
                break;
            case "pdd":
                openPddProduct(activity, url, path, miniProgramGhId);
                break;
            default:
                break;
        }

    }

    private static void openPddProduct(final Activity activity, final String link, final String path, final String origId) {
        try {
            // Example: a link with goods_id=123 opens the goods page for 123 directly; without
            // goods_id the whole link is encoded and passed as h5Url.
            final String goodsId = getUrlQueryParam(link, "goods_id");
            final String url;
            if (TextUtils.isEmpty(goodsId)) {
                final String encodeUrl = URLEncoder.encode(link, "utf-8");
                url = "pddopen://?h5Url=" + encodeUrl;
            } else {
                url = "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=" + goodsId;
            }

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (canResolveIntent(activity, intent)) {
                activity.startActivity(intent);
            } else {
                final MiniProgramReceiver receiver = new MiniProgramReceiver();
                receiver.launchMiniProgram(activity, AppConfig.getInstance().getWeixinAppId(), origId, path);
            }
        } catch (final UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
    }

    private static void openTaobaoProduct(final Activity activity, final String link, final String path) {

        final String goodsId = getUrlQueryParam(link, "id");
        final String uri;
        if (TextUtils.isEmpty(goodsId)) {
            final String s = link.replace("https://", "")
                    .replace("http://", "");
            uri = "taobao://" + s;
        } else {
            uri = "taobao://item.taobao.com/item.htm?id=" + goodsId;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (canResolveIntent(activity, intent)) {
            activity.startActivity(intent);
        } else {
            // The fallback opens the original web link inside this app rather than a mini program.
            LoadActivity.open(activity, link);
        }
    }
}
