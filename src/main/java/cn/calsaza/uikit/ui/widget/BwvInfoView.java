/*
 * Shows an HTML fragment in the bound WebView and turns touches and page events into callbacks for
 * the hosting activity and listeners. loadHtmlContent wraps the fragment in a page with a viewport
 * and image-scaling style and posts it to the WebView. The load listener is told once per load
 * when progress first passes 70. After each page finishes, injected script sends image clicks to
 * ImageJsBridge, which opens a large-image dialog, then a save dialog, then, after the privacy
 * prompt if needed, ImageClickListener.onImageAction. A GestureDetector switches new-page loading
 * on or off and reports taps outside images, phone numbers and links as onSingleTap.
 */
package cn.calsaza.uikit.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewBwvInfoBinding;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.album.ViewLargeImagesDialogFragment;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;

import java.lang.ref.WeakReference;
import java.util.Collections;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class BwvInfoView extends BaseBindingView<cn.calsaza.uikit.databinding.ViewBwvInfoBinding> {
    /**
     * Notified from onProgressChanged at most once per load; may stay null, in which case nothing
     * is notified.
     */
    private BwvInfoView.PageLoadListener loadListener;
    private BridgeWebViewClient webViewClient;
    private GestureDetector gestureDetector;
    /**
     * Hosts both dialogs and receives dial and new-page requests; null until setPossessActivity is
     * called, and the dialogs and privacy prompt are skipped while it is null.
     */
    private BaseActivity possessActivity;
    private BwvInfoView.ImageClickListener bwvClickListener;
    /**
     * Set when onContentLoaded fires so later progress updates of the same load do not fire it
     * again; loadHtmlContent clears it for the next load.
     */
    private boolean fetchPrivacyReport = false;


    public BwvInfoView(@NonNull Context context) {
        super(context);
    }

    public BwvInfoView(@NonNull Context context, @Nullable AttributeSet set) {
        super(context, set);
    }

    public BwvInfoView(@NonNull Context context, @Nullable AttributeSet set, int i) {
        super(context, set, i);
    }

    /**
     * Parses the HTML with jsoup and sets the style of every img to max-width 100% and auto
     * height. It returns the reserialized document with a viewport meta tag appended after it.
     * jsoup builds a full document, so even input with no img tags comes back inside html, head
     * and body tags.
     */
    private String fitImagesInHtml(String html) {
        Document document = Jsoup.parse(html);
        Elements imgElements = document.getElementsByTag("img");
        for (Element img : imgElements) {
            img.attr("style", "max-width: 100%; height: auto;");
        }
        String fitImgHtml = document.toString();
        return fitImgHtml + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,viewport-fit=cover\">";
    }

    // 点击位置不是图片、电话或链接时返回 true
    private boolean isNonMediaHit() {
        // A missing binding or a null hit-test result counts as a non-media hit, so the tap is
        // still reported when nothing can be checked.
        WebView.HitTestResult result = getBinding() == null ? null : getBinding().webView.getHitTestResult();
        if (null == result) {
            return true;
        }
        int type = result.getType();
        Logger.i("hitType:" + type +
                " extra:" + result.getExtra());
        // Images, image links, phone numbers and plain links are excluded; any other hit type,
        // such as UNKNOWN_TYPE for plain text, counts as non-media.
        return type != WebView.HitTestResult.IMAGE_TYPE &&
                type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE &&
                type != WebView.HitTestResult.PHONE_TYPE &&
                type != WebView.HitTestResult.SRC_ANCHOR_TYPE;
    }


    /**
     * Receives every touch through onWebViewTouch. A new press turns new-page loading in
     * webViewClient back on, while a scroll, fling or long press turns it off, so a drag that ends
     * over a link does not open a page. Each callback returns false and so does not claim the
     * touch for itself.
     */
    public class WebGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            Logger.i("BwvInfoView onDown");
            // Needs webViewClient to exist; initView creates it in the same call that installs the
            // touch listener, so it is set before any touch arrives.
            webViewClient.setCanLoadNewPage(true);
            return false;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            Logger.i("BwvInfoView onSingleTapUp");
            // Only taps outside media and links reach onSingleTap; an image tap goes through the
            // injected script and openImage instead.
            if (isNonMediaHit()) {
                if (bwvClickListener != null) {
                    bwvClickListener.onSingleTap();
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
            return false;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
        }

        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            if (webViewClient != null) {
                webViewClient.setCanLoadNewPage(false);
            }
            return false;
        }
    }

    /**
     * The detector's result is returned from the touch listener; when it is false the WebView goes
     * on to handle the event itself.
     */
    private boolean onWebViewTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void initView() {
        super.initView();
        WeakReference<Context> mContext = new WeakReference<>(context);
        gestureDetector = new GestureDetector(mContext.get(), new WebGestureListener());
        getBinding().webView.setOnTouchListener((v, event) -> onWebViewTouch(v, event));
        // Phone links are dialed through the activity, new-page requests open LoadActivity, and
        // each finished page receives the image click script.
        webViewClient = new BridgeWebViewClient(getBinding().webView) {
            @Override
            public void onCallPhone(String s, String phone) {
                if (!TextUtils.isEmpty(phone)) {
                    CommonUtil.dialPhone(possessActivity, phone);
                }
            }

            @Override
            public void onNewPage(String url) {
                if (TextUtils.isEmpty(url)) return;
                // Opens the URL from possessActivity for a result, passing an empty string as the
                // second argument.
                LoadActivity.openActivityForResult(possessActivity, url, "");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Gives every img that exists when the page finishes an onclick that calls
                // openImage with its src through the imagelistner interface registered below.
                // Images added to the page later get no handler.
                getBinding().webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    objs[i].onclick=function()  " +
                        "    {          window.imagelistner.openImage(this.src);  " +
                        "    }  " +
                        "}" +
                        "})()");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is taken over only when the base client would override it and
                // isLimitLoadInCurrentPage is true; returning false lets the WebView load it
                // itself.
                return super.shouldOverrideUrlLoading(view, url) && webViewClient.isLimitLoadInCurrentPage();
            }
        };
        getBinding().webView.setWebViewClient(webViewClient);
        getBinding().webView.setWebChromeClient(new BridgeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100. The first update above 70 in a load, for example
                // 80, sets the flag and notifies the listener, and later updates such as 100 are
                // skipped until loadHtmlContent clears the flag.
                if (newProgress > 70 && !fetchPrivacyReport) {
                    fetchPrivacyReport = true;
                    if (loadListener != null) {
                        loadListener.onContentLoaded();
                    }
                }
            }
        });
        // The name must match window.imagelistner in the script injected in onPageFinished.
        getBinding().webView.addJavascriptInterface(new ImageJsBridge(), "imagelistner");
    }

    private void loadHtmlData(String html) {
        // Loads the string as UTF-8 HTML with no base URL and no history URL.
        getBinding().webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Exposed to page script as imagelistner; openImage receives the src of the clicked image from
     * the injected click handler.
     */
    public class ImageJsBridge {
        @JavascriptInterface
        public void openImage(String img) {
            Logger.i("imageUrl:" + img);
            if (possessActivity != null) {
                // Shows the single clicked image at index 0; its listener leads on to the save
                // dialog for the URL it reports.
                ViewLargeImagesDialogFragment viewLargeImagesDialogFragment = ViewLargeImagesDialogFragment.newInstance(0, Collections.singletonList(img));
                viewLargeImagesDialogFragment.setListener(url -> showSaveAlbumDialog(url));
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, in which case it is not restored later.
                possessActivity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(viewLargeImagesDialogFragment, "")
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Passed to showPrivacyPolicy as the follow-up action, so the image reaches the listener only
     * through that callback.
     */
    private void dispatchImageAction(String img) {
        if (bwvClickListener != null) {
            bwvClickListener.onImageAction(img);
        }
    }

    /**
     * If the privacy prompt was shown before, the image goes straight to onImageAction. Otherwise
     * the activity is asked to show the policy with dispatchImageAction as the follow-up. With no
     * activity and no earlier prompt, nothing is dispatched.
     */
    private void requestPrivacyThenDispatch(String img) {
        if (AppPreferenceUtils.isPrivacyShown(context)) {
            if (bwvClickListener != null) {
                bwvClickListener.onImageAction(img);
            }
        } else {
            if (possessActivity != null) {
                possessActivity.showPrivacyPolicy(() -> dispatchImageAction(img));
            }
        }
    }

    private void showSaveAlbumDialog(String imgUrl) {
        SaveAlbumDialogFragment saveAlbumDialogFragment = SaveAlbumDialogFragment.newInstance(1, imgUrl);
        // A save confirmed in this dialog goes through the privacy check before onImageAction.
        saveAlbumDialogFragment.setOnSaveListener(url -> requestPrivacyThenDispatch(url));
        if (possessActivity != null) {
            possessActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(saveAlbumDialogFragment, "")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Stops loading, clears cache, history and child views, then destroys the WebView, after which
     * this view cannot load content again. Returns at once if the binding was never created.
     */
    public void onDestroy() {
        if (getBinding() == null) return;
        getBinding().webView.stopLoading();
        getBinding().webView.clearCache(true);
        getBinding().webView.clearHistory();
        getBinding().webView.removeAllViews();
        getBinding().webView.destroy();
    }


    /**
     * Called once per loadHtmlContent call when progress first exceeds 70, which can happen before
     * the page has fully finished loading.
     */
    public interface PageLoadListener {
        void onContentLoaded();
    }

    public void setOnLoadListener(BwvInfoView.PageLoadListener listener) {
        this.loadListener = listener;
    }

    public void setPossessActivity(BaseActivity baseActivity) {
        this.possessActivity = baseActivity;
    }


    public void setonBwvClickListener(BwvInfoView.ImageClickListener bwvClickListener) {
        this.bwvClickListener = bwvClickListener;
    }

    /**
     * onImageAction receives the URL confirmed in the save dialog; onSingleTap fires for taps
     * outside images, phone numbers and links.
     */
    public interface ImageClickListener {
        void onImageAction(String img);

        void onSingleTap();
    }

    /**
     * An ImageClickListener whose callbacks are all optional; a tap on the content is also
     * reported as onContentClick.
     */
    public interface OnBwvClickListener extends ImageClickListener {
        @Override
        default void onImageAction(String img) {
        }

        @Override
        default void onSingleTap() {
            onContentClick();
        }

        default void onUrlClick(String url) {
        }

        default void onContentClick() {
        }
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp resp) {

    }

    @Override
    protected cn.calsaza.uikit.databinding.ViewBwvInfoBinding createBinding() {
        // Inflated with attachToParent true, so the layout becomes a child of this view.
        return cn.calsaza.uikit.databinding.ViewBwvInfoBinding.inflate(LayoutInflater.from(context), this, true);
    }


    /**
     * Clears the once-per-load flag and wraps the fragment in a page whose style limits images to
     * the screen width and breaks long words. Loading is posted to the WebView, so it runs later
     * on the UI thread.
     */
    public void loadHtmlContent(String html) {
        fetchPrivacyReport = false;
        String Css = "<html><header><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no,viewport-fit=cover\"><style type=\"text/css\"> img {max-width:100%;height:auto;}body {word-wrap:break-word;}</style></header>";
        fitImagesInHtml(html);
        String htmlStyle = Css + html + "</html>";
        getBinding().webView.post(() -> loadHtmlData(htmlStyle));
    }

}
