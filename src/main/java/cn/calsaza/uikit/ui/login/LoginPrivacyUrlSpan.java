/*
 * Clickable link span for the login privacy line that passes its URL to a listener instead of
 * letting URLSpan open it. With no listener set, a tap does nothing.
 */
package cn.calsaza.uikit.ui.login;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * 登录页协议链接
 */
public class LoginPrivacyUrlSpan extends URLSpan {
    private String url;
    private UrlClickListener listener;
    public LoginPrivacyUrlSpan(String url) {
        super(url);
        this.url = url;
    }
    public void setListener(UrlClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onUrlClick(this.url);
        }
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces link styling entirely with a fixed colour and no underline, without calling
        // super.
        ds.setColor(Color.parseColor("#FF000000"));
        ds.setUnderlineText(false);
    }
    public interface UrlClickListener {
        void onUrlClick(String url);
    }
}
