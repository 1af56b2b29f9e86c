/*
 * A span that reports its url to an optional listener when tapped and draws its text in a fixed
 * colour without underline.
 */
package cn.calsaza.uikit.ui.news;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Clickable source name in a news detail: a tap hands the source url to the listener.
 */
public class NewsDetailSourceClickUrlSpan extends ClickableSpan {

    public interface OnClickUrlListener {
        void onClickUrl(String url);
    }

    private final String url;
    private OnClickUrlListener listener;

    public NewsDetailSourceClickUrlSpan(String url) {
        this.url = url;
    }

    public void setListener(OnClickUrlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // Without a listener a tap does nothing.
        if (listener != null) listener.onClickUrl(url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Overrides the default link look, so the text takes this fixed colour and loses the
        // underline.
        ds.setColor(0xFF3377FF);
        ds.setUnderlineText(false);
    }
}
