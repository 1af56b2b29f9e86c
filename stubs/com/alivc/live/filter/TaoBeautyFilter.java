// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): beauty filter that passes frames through.
package com.alivc.live.filter;

/** Beauty filter; returns the input texture unchanged. */
public class TaoBeautyFilter {

    public void customFilterCreate() { }
    public void customFilterUpdateParam(float a, float b, float c, float d, float e, float f, float g) { }
    public void customFilterSwitch(boolean on) { }
    public int customFilterProcess(int texture, int width, int height, long extra) { return texture; }
    public void customFilterDestroy() { }
}
