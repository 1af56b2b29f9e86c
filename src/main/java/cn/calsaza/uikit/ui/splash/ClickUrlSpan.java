/*
 * A URLSpan that hands clicks on its URL to a registered listener instead of acting on them, and
 * draws the link text in a fixed blue with no underline.
 */
package cn.calsaza.uikit.ui.splash;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * @description
 * 可点击链接
 */
public class ClickUrlSpan extends URLSpan {

    private final String url;
    private UrlClickListener listener;

    public ClickUrlSpan(String url) {
        super(url);
        this.url = url;
    }

    public void setListener(UrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, a click does nothing, because the base URLSpan click handling is
        // not called.
        if (listener != null) {
            listener.onUrlClick(url);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#009FFF"));
        ds.setUnderlineText(false);  // 去掉下划线
    }

    public interface UrlClickListener {
        void onUrlClick(String url);
    }
}
