// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): an ad view; none is ever
// filled here, so it holds no data.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

/** The view of one loaded ad. */
public class NativeExpressADView extends FrameLayout {

    private NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context) {
        super(context);
    }

    public AdData getBoundData() {
        return null;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        this.mediaListener = listener;
    }
}
