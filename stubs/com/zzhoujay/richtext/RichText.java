package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Stand-in for RichText (no registry serves it): renders the HTML into the TextView with
// android.text.Html. Images are not fetched; each one shows the placeholder drawable. Link and image
// clicks go to the configured listeners, and done(true) is called once the text is set.
public class RichText {

    private final RichTextConfig config;
    private TextView textView;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    /**
     * This method is empty in the stub, since no images are fetched or cached here. RichText uses
     * this call to set up its disk cache directory from the context.
     */
    public static void initCacheDir(Context context) {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    void render() {
        final List<String> imageUrls = new ArrayList<>();
        Html.ImageGetter imageGetter = source -> {
            ImageHolder holder = new ImageHolder(source);
            imageUrls.add(source);
            Drawable drawable = config.placeHolder != null
                    ? config.placeHolder.getDrawable(holder, config, textView) : null;
            if (drawable != null) {
                drawable.setBounds(0, 0, Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()));
            }
            return drawable;
        };
        Spanned spanned = Html.fromHtml(config.source, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (config.onUrlClickListener == null || !config.onUrlClickListener.urlClicked(url)) {
                        new URLSpan(url).onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan span : images) {
            final int position = imageUrls.indexOf(span.getSource());
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (config.onImageClickListener != null) {
                        config.onImageClickListener.imageClicked(imageUrls, position);
                    }
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        if (config.callback != null) {
            config.callback.done(true);
        }
    }

    public void clear() {
        textView = null;
    }
}
