/*
 * Resizes a web view when the soft keyboard opens or closes by watching global layout passes.
 * register attaches the listener and unregister removes it. Between those calls, each pass
 * compares the visible window height with the view's height, writes a new height into the shared
 * layout params and requests a layout.
 */
package cn.calsaza.uikit.common.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.calsaza.function.util.Logger;

/**
 * 动态调整viewHeight，使得键盘显示时不覆盖其它组件
 */
public class KeyboardHeightAdjuster {

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    private View mainView;
    private View webView;
    private ViewTreeObserver observer;
    private ViewGroup.LayoutParams layoutParams;

    private Rect visibleFrame;

    private int heightOffset; //键盘隐藏时从可见高度中减去的偏移量
    private int previousHeight; //上次的可见区域高度

    private final String tag = KeyboardHeightAdjuster.class.getSimpleName();

    public KeyboardHeightAdjuster(final int heightOffset, final View mainView, final View webView) {
        this.heightOffset = heightOffset;
        this.mainView = mainView;
        this.webView = webView;

        // The same layout params object is changed in place on every resize, so it is read once
        // here.
        layoutParams = webView.getLayoutParams();

        layoutListener = () -> onLayoutChanged();
        visibleFrame = new Rect();
    }

    private void onLayoutChanged() {
        webView.getWindowVisibleDisplayFrame(visibleFrame);
        int pageHeightNow = visibleFrame.bottom - visibleFrame.top;
        int webviewHeightSansKeyboard = webView.getHeight();

        Logger.i(tag + "  webviewHeightSansKeyboard=" + webviewHeightSansKeyboard + " pageHeightNow=" + pageHeightNow + " pageHeightPrevious=" + previousHeight);
        // An unchanged visible height skips the resize, so the layout pass that requestLayout
        // triggers below ends here instead of resizing again.
        if (pageHeightNow == previousHeight) {
            return;
        }

        //两次height不同时，调整webview的高度
        int keyboardHeight = webviewHeightSansKeyboard - pageHeightNow;
        // 键盘显示
        if (keyboardHeight > webviewHeightSansKeyboard / 4) {
            Logger.i(tag + " 显示键盘，调整高度");

            // 修改webview的高度值
            layoutParams.height = webviewHeightSansKeyboard - keyboardHeight;
        } else {
            // 键盘隐藏
            layoutParams.height = pageHeightNow - heightOffset;
            Logger.i(tag + " 键盘隐藏，恢复原高度 height=" + layoutParams.height);
        }

        webView.requestLayout();

        previousHeight = pageHeightNow;
    }

    /**
     * 移除键盘弹出、隐藏监听
     */
    public void unregister() {
        // A tree observer can stop being alive, so a fresh one is fetched from the view before
        // use.
        if (observer == null || !observer.isAlive()) {
            observer = webView.getViewTreeObserver();
        }
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * 添加键盘弹出、隐藏监听
     */
    public void register() {
        if (observer == null || !observer.isAlive()) {
            observer = webView.getViewTreeObserver();
        }
        observer.addOnGlobalLayoutListener(layoutListener);
    }
}
