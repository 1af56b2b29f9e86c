// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): an ad slot size.
package com.qq.e.ads.nativ;

/** Ad slot width and height. */
public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
