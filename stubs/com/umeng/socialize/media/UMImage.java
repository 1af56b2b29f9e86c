// Stand-in for vendor SDK Umeng share (not served, cannot run here): holds the image to share.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, from a URL, bytes or a drawable resource. */
public class UMImage {

    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;
    public final String url;
    public final byte[] bytes;
    public final int resId;

    public UMImage(Context context, String url) {
        this(url, null, 0);
    }

    public UMImage(Context context, byte[] bytes) {
        this(null, bytes, 0);
    }

    public UMImage(Context context, int resId) {
        this(null, null, resId);
    }

    private UMImage(String url, byte[] bytes, int resId) {
        this.url = url;
        this.bytes = bytes;
        this.resId = resId;
    }
}
