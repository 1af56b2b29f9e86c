package com.zxy.tiny.callback;

import android.graphics.Bitmap;

// Stand-in for Tiny's bitmap callback (no registry serves it).
public interface BitmapCallback {
    void callback(boolean isSuccess, Bitmap bitmap, Throwable t);
}
