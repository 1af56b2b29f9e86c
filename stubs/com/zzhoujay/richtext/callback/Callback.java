package com.zzhoujay.richtext.callback;

// Stand-in for RichText's done callback (no registry serves it).
public interface Callback {
    void done(boolean imageLoadDone);
}
