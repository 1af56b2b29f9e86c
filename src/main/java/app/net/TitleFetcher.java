/*
 * Fetches the page at the set URL with any stored cookies, picks a display title from its head and
 * hands it to the handler as the object of a MSG_TITLE message. A non-empty apptitle meta content
 * wins; otherwise the text of the title elements is used, which may itself be empty. Cookie
 * loading and the request follow the same steps as ShareScriptChecker. setUrl must be called
 * before run, and with a null handler the result is dropped.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

public class TitleFetcher implements Runnable {

    public static final int MSG_TITLE = 100;

    private String url;
    private Context context;
    private Handler handler;

    public TitleFetcher(Context context, Handler handler) {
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
                String[] cks = realmCookies.trim().split("; ");
                // "a=1; b=2" becomes the pairs a=1 and b=2.
                cookie = CookieHelper.parseCookies(cks);
            }
        }

        try {
            c = Jsoup.connect(this.url)
                    .userAgent(";(sampleapp_Android);(Android_3.16.6)");
            Document doc = (cookie == null ? c.get() : c.cookies(cookie).get());
            Element head = doc.head();
            String title;
            // {1}. 取head内的title
            Elements titles = head.getElementsByTag("title");
            if (titles == null || titles.isEmpty()) {
                title = "";
            } else {
                // text() joins the text of all matched title elements with spaces, so duplicate
                // title tags merge into one string.
                title = titles.text();
            }
            // 使用apptitle作为标题
            String appTitle = "";
            Elements metas = head.select("meta[name=apptitle]");
            if (metas != null && !metas.isEmpty()) {
                // attr returns the content of the first matched meta that has the attribute, or ""
                // if none does.
                appTitle = metas.attr("content");
            }
            // 优先使用apptitle
            if (TextUtils.isEmpty(appTitle)) {
                // 传递title
                if (handler != null) {
                    // Reached when apptitle is missing or its content is empty, so the plain title
                    // is sent even if it is "".
                    handler.sendMessage(Message.obtain(handler, MSG_TITLE, title));
                }
            } else {
                // 传递title
                if (handler != null) {
                    handler.sendMessage(Message.obtain(handler, MSG_TITLE, appTitle));
                }
            }
        } catch (IOException ignored) {
            // A failed fetch sends no MSG_TITLE at all, not an empty one.
            ignored.printStackTrace();
        }
    }
}
