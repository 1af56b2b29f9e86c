package com.zzhoujay.richtext.callback;

import java.util.List;

// Stand-in for RichText's image click listener (no registry serves it).
public interface OnImageClickListener {
    void imageClicked(List<String> imageUrls, int position);
}
