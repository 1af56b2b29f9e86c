package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.DrawableGetter;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

// Stand-in for RichText's RichTextConfig (no registry serves it): the settings for one HTML text and
// the builder that collects them and renders into a TextView.
public class RichTextConfig {

    final String source;
    /**
     * Only the placeholder and the two click listeners are read by render here. In RichText,
     * cacheType chooses how images are cached, autoPlay starts GIFs playing, and errorImage
     * supplies the drawable for an image that fails to load.
     */
    CacheType cacheType = CacheType.none;
    boolean autoPlay;
    DrawableGetter placeHolder;
    DrawableGetter errorImage;
    OnImageClickListener onImageClickListener;
    OnUrlClickListener onUrlClickListener;
    Callback callback;

    RichTextConfig(String source) {
        this.source = source;
    }

    public static class RichTextConfigBuild {

        private final RichTextConfig config;

        RichTextConfigBuild(String source) {
            config = new RichTextConfig(source);
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            config.cacheType = cacheType;
            return this;
        }

        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            config.autoPlay = autoPlay;
            return this;
        }

        public RichTextConfigBuild placeHolder(DrawableGetter placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public RichTextConfigBuild errorImage(DrawableGetter errorImage) {
            config.errorImage = errorImage;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            config.onImageClickListener = listener;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            config.onUrlClickListener = listener;
            return this;
        }

        public RichTextConfigBuild done(Callback callback) {
            config.callback = callback;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(config, textView);
            richText.render();
            return richText;
        }
    }
}
