// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): face detector that finds nothing.
package com.alivc.live.detect;

import android.content.Context;

/** Face detector; answers 0 (no face). */
public class TaoFaceFilter {

    public TaoFaceFilter(Context context) { }
    public void customDetectCreate() { }
    public long customDetectProcess(long data, int width, int height, int rotation, int format, long extra) { return 0L; }
    public void customDetectDestroy() { }
}
