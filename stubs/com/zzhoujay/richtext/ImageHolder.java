package com.zzhoujay.richtext;

// Stand-in for RichText's ImageHolder (no registry serves it): the source of one image.
public class ImageHolder {

    private final String source;

    public ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
