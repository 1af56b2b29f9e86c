package com.zzhoujay.richtext.callback;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichTextConfig;

// Stand-in for RichText's drawable getter (no registry serves it).
public interface DrawableGetter {
    Drawable getDrawable(ImageHolder holder, RichTextConfig config, TextView textView);
}
