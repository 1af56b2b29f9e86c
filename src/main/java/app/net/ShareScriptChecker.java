/*
 * Loads the page at the set URL on whatever thread runs it, sending any stored cookies, and
 * inspects each script block in the body. For every script whose text lacks the shareAdvancedUrl
 * declaration it posts an empty MSG_SHARE_CHECK message to the handler, so one page can produce
 * several messages or none. setUrl must be called before run.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.model.TextHolder;
import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.CookieRealmHelper;

import java.io.IOException;
import java.util.Map;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ShareScriptChecker implements Runnable {

    /**
     * Differs from TitleFetcher.MSG_TITLE (100), so a handler receiving both can tell them apart
     * by what.
     */
    public static final int MSG_SHARE_CHECK = 101;

    private String url;
    private Context context;
    private android.os.Handler handler;

    public ShareScriptChecker(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        Connection c = null;

        // 尝试从储存中读取cookie
        TextHolder ck = CookieRealmHelper.getCookie(context);
        Map<String, String> cookie = null;
        if (ck != null) {
            String realmCookies = ck.getText();
            if (!TextUtils.isEmpty(realmCookies)) {
                // The stored value is one header-style string; "a=1; b=2" splits into "a=1" and
                // "b=2", which are then parsed into a name-to-value map.
                String[] cks = realmCookies.trim().split("; ");
                cookie = CookieHelper.parseCookies(cks);
            }
        }

        try {
            c = Jsoup.connect(this.url)
                    .userAgent(";(sampleapp_Android);(Android_3.16.6)");
            // Cookies are attached only when a non-empty stored string was found.
            Document doc = (cookie == null ? c.get() : c.cookies(cookie).get());
            Elements scripts = doc.body().select("script");

            // A body with no scripts sends nothing.
            if (scripts == null || scripts.isEmpty()) {
                return;
            }
            for (Element script : scripts) {
                String scriptText = script.html();
                if (scriptText.contains("var shareAdvancedUrl =")) {
                    continue;
                }
                //不包含设置好的代码，视为不可用
                handler.sendEmptyMessage(MSG_SHARE_CHECK);
            }
        } catch (IOException ignored) {
            // On a network or HTTP failure only the stack trace is printed and no message reaches
            // the handler.
            ignored.printStackTrace();
        }
    }
}
