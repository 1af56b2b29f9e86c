/*
 * Shows a system announcement in a centered dialog that cannot be cancelled and stays open until
 * one of its two buttons is used. newInstance parks the announcement in TempDataCache, and
 * onCreate reads it back. onCreateDialog then sets up the window, and bindRootView fills the
 * views, wrapping the announcement HTML into a small page that is loaded into a bridge web view. A
 * gesture detector on the web view sets whether the web client may open new pages: a press grants
 * it, and a scroll, fling or long press takes it away. The action button opens the announcement
 * link, records the time it was seen and dismisses the dialog; the close button only dismisses it.
 */
package cn.calsaza.uikit.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;

import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.SystemAnnounceInfoResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseDialogFragment;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.LoadActivity;
import cn.calsaza.uiplatform.webview.BridgeWebChromeClient;
import cn.calsaza.uiplatform.webview.BridgeWebView;
import cn.calsaza.uiplatform.webview.BridgeWebViewClient;

import java.lang.ref.WeakReference;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class SystemAnnounceDialogFragment extends BaseDialogFragment {

    private Context context;
    private ImageView closeButton;
    private TextView titleView;
    private BridgeWebView webView;
    private BridgeWebViewClient pageLoader;
    private TextView actionButton;
    /**
     * The key is shared by newInstance, which writes the cache entry, and onCreate, which reads
     * it, so both must use this exact string.
     */
    private static final String ANNOUNCE_KEY = SystemAnnounceDialogFragment.class.getSimpleName() + ".systemAnnounce";
    private SystemAnnounceInfoResp announceInfo;
    /**
     * This is created in bindRootView, so handleTouch relies on that method having run.
     */
    private GestureDetector gestureDetector;

    /**
     * Every listener callback returns false, so the detector usually reports the touch as
     * unhandled and the web view still scrolls and clicks as normal.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void openLinkAndDismiss(View ignore) {
        // Repeated taps inside the helper's double-click window are ignored, so the link cannot
        // open twice.
        if (CommonUtil.isFastDoubleClick(actionButton)) {
            return;
        }
        // announceInfo is non-null here, because the button only gets a listener in bindRootView,
        // and bindRootView only runs when the announcement was found.
        LoadActivity.open(getActivity(), announceInfo.getLink());
        AppPreferenceUtils.saveLastSeeSysAnnounceTime(context);
        // Dismissal is posted 500 ms later on the button's handler, so the activity launch starts
        // before the dialog closes. The state-loss variant tolerates state that has already been
        // saved.
        actionButton.postDelayed(this::dismissAllowingStateLoss, 500L);
    }

    /**
     * The announcement is held only in the in-memory cache, not in the fragment arguments.
     * setCancelable(false) stops the back key from closing the dialog.
     */
    public static SystemAnnounceDialogFragment newInstance(@NonNull SystemAnnounceInfoResp systemAnnounceInfo) {
        SystemAnnounceDialogFragment dialogFragment = new SystemAnnounceDialogFragment();
        dialogFragment.setCancelable(false);
        TempDataCache.getInstance().put(ANNOUNCE_KEY, systemAnnounceInfo);
        return dialogFragment;
    }

    private void applyTextConfig() {
        @Nullable TextSiteConfigResp site = LanguageConfigCache.getSiteConfig(context);
        // titleView is null if this runs before bindRootView. A missing site config falls back to
        // the bundled string.
        if (titleView != null) titleView.setText(site == null ? getString(AppResources.StringRes.text_system_announce) : site.getTextSystemAnnounce());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        announceInfo = (SystemAnnounceInfoResp) TempDataCache.getInstance().takeValue(ANNOUNCE_KEY, null);
        context = getActivity();
        // After a recreation the cached value is gone, so the dialog is dismissed instead.
        if (announceInfo == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        // Without an attached activity the superclass's default dialog is used; otherwise the
        // custom_dialog style is applied.
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), AppResources.StyleRes.custom_dialog);
        }
        // With no announcement, onCreate has already asked for dismissal, and binding would
        // dereference a null announceInfo, so a bare dialog is returned.
        if (announceInfo == null) {
            return dialog;
        }
        // The no-title feature must be requested before setContentView is called further down.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @Nullable ViewGroup root = null;
        Window window = dialog.getWindow();
        if (window != null) {
            root = (ViewGroup) window.getDecorView();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.5f;
            params.windowAnimations = AppResources.StyleRes.system_announce_animation;
            //将属性设置给窗体
            window.setAttributes(params);
        }
        // The decor view is passed only so the layout's root parameters resolve; attachToRoot is
        // false, and setContentView attaches the view.
        View contentView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutIds.dialog_system_announce, root, false);
        bindRootView(contentView);
        applyTextConfig();
        dialog.setContentView(contentView);
        // Both back presses and outside taps are blocked, so only the close and action buttons end
        // the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);//点击空白不可取消
        return dialog;
    }

    @Override
    public void bindRootView(View rootView) {
        super.bindRootView(rootView);
        ImageView background = rootView.findViewById(AppResources.ViewIds.iv_announce_background);
        // The header image gets 20-unit rounded top corners, with white filling the clipped area.
        ImageLoader.loadResourceId(context, AppResources.DrawableRes.bg_announce_header, 20f, RoundedCornersTransformation.CornerType.TOP, 20, Color.WHITE, background);
        closeButton = rootView.findViewById(AppResources.ViewIds.iv_close);
        closeButton.setOnClickListener(this::onCloseClick);
        titleView = rootView.findViewById(AppResources.ViewIds.tv_title);
        // The announcement content is inserted as-is into a full page that removes default
        // margins, sets a 1.5em line height and sizes the viewport to the device width.
        String htmlData = "<!DOCTYPE html><html lang=\"en\"><head>    <meta charset=\"UTF-8\">    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">    <title>Document</title>    <style type=\"text/css\">        *{margin:0;padding:0}        body {line-height: 1.5em;}    </style></head><body>" + announceInfo.getContent() + "</body></html>";
        webView = rootView.findViewById(AppResources.ViewIds.web_view);
        gestureDetector = new GestureDetector(new WeakReference<>(context).get(), new SwipeGestureListener());
        // Each touch on the web view goes through the gesture detector first, which updates the
        // page-opening permission on pageLoader.
        webView.setOnTouchListener(this::handleTouch);
        pageLoader = new BridgeWebViewClient(webView) {
            @Override
            public void onCallPhone(String token, String phoneNumber) {
                // Empty phone numbers are ignored instead of opening the dialer.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    CommonUtil.dialPhone(getActivity(), phoneNumber);
                }
            }

            @Override
            public void onNewPage(String url) {
                if (TextUtils.isEmpty(url)) return;
                LoadActivity.openActivityForResult(getActivity(), url, "");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URL loading is taken over only when the bridge client would take it over and
                // also reports that loading is limited to the current page; returning false lets
                // the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url) && pageLoader.isLimitLoadInCurrentPage();
            }
        };
        webView.setWebViewClient(pageLoader);
        webView.setWebChromeClient(new BridgeWebChromeClient() {

        });
        // The HTML is loaded as data with no base URL, so relative links in the content have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        actionButton = rootView.findViewById(AppResources.ViewIds.tv_action);
        actionButton.setOnClickListener(this::openLinkAndDismiss);
    }

    private void onCloseClick(View ignore) {
        if (CommonUtil.isFastDoubleClick(closeButton)) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * A tap leaves page opening allowed after onDown, while any drag, fling or long press turns it
     * off. Link actions therefore follow taps and not scroll gestures.
     */
    public class SwipeGestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent e) {
            if (pageLoader != null) {
                pageLoader.setCanLoadNewPage(true);
            }
            return false;
        }

        @Override
        public void onShowPress(@NonNull MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            if (pageLoader != null) {
                pageLoader.setCanLoadNewPage(false);
            }
            return false;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent e) {
            if (pageLoader != null) {
                pageLoader.setCanLoadNewPage(false);
            }
        }

        @Override
        public boolean onFling(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            if (pageLoader != null) {
                pageLoader.setCanLoadNewPage(false);
            }
            return false;
        }
    }


}
