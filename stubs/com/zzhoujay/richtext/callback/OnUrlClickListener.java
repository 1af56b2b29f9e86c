package com.zzhoujay.richtext.callback;

// Stand-in for RichText's link click listener (no registry serves it); true means handled.
public interface OnUrlClickListener {
    boolean urlClicked(String url);
}
