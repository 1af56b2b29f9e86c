/*
 * Shows a linked video inside a web view, with a delete button. setVideoLink wraps the link in an
 * iframe built with jsoup, stores that fragment and loads it as an HTML page. Any navigation the
 * page starts is cancelled and the same fragment is reloaded, so the view keeps showing the video.
 * The delete button hands this row to the listener.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.calsaza.uikit.ui.post.PostResources.ColorIds;
import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;
import cn.calsaza.uiplatform.webview.BridgeWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class PostLinkVideoLayout extends RelativeLayout {
    private final String TAG = PostLinkVideoLayout.class.getSimpleName();

    private LinkVideoDeleteListener deleteListener;
    private BridgeWebView webView;
    private String videoLink = "";
    private String videoHtml;

    public PostLinkVideoLayout(Context context) {
        super(context);
        initView(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView(Context context) {
        // With a root given, inflate attaches the layout to this and returns this, so view is the
        // row itself, and that is what the delete listener receives.
        View view = LayoutInflater.from(context).inflate(LayoutIds.post_link_video_layout, this);

        // 删除按钮
        ImageView deleteView = view.findViewById(ViewIds.iv_delete_video);
        deleteView.setOnClickListener((View v) -> onDeleteClick(view, v));

        // 视频WebView
        webView = findViewById(ViewIds.web_link_video);
        webView.setBackgroundColor(ContextCompat.getColor(context, ColorIds.link_video_background));

        WebSettings settings = webView.getSettings();
        // Scripts run in the page, file access is on, and insecure subresources may load inside a
        // secure page.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // 开始载入页面
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            // 拦截跳转，重新载入视频页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from following the link; the stored iframe
                // page is loaded again instead, with no base URL.
                String data = "<html><body>";
                data += videoHtml;
                data += "</body></html>";
                view.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                return true;
            }
        });
    }

    private void onDeleteClick(View view, View v) {
        deleteListener.onDelete(view);
    }

    /**
     * Sets the link as the src attribute of a parsed iframe template instead of splicing it into
     * the markup, so jsoup writes the value with its own attribute escaping. toString of the
     * matched elements yields the iframe element alone, without the html and body wrapper that
     * Jsoup.parse adds.
     */
    private String buildIframe(String url) {
        String iframe = "<iframe frameborder=\"0\" width=\"100%\" height=\"100%\" src=\"\" allowfullscreen></iframe>";
        Document document = Jsoup.parse(iframe);
        Elements elements = document.getElementsByTag("iframe");
        elements.attr("src", url);
        return elements.toString();
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setOnDeleteVideoListener(LinkVideoDeleteListener listener) {
        deleteListener = listener;
    }

    /**
     * Keeps the raw link for getVideoLink and the iframe fragment for reloads in
     * shouldOverrideUrlLoading, then loads the wrapped page.
     */
    public void setVideoLink(String linkUrl) {
        videoLink = linkUrl;
        videoHtml = buildIframe(linkUrl);
        String html = "<html><body>";
        html += videoHtml;
        html += "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    interface LinkVideoDeleteListener {
        void onDelete(View v);
    }

}
