// Stand-in for vendor SDK Baidu search (not served, cannot run here): no search service is reachable,
// so reverseGeoCode answers RESULT_NOT_FOUND with no places on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/** Reverse geocoding; always finds nothing. */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        new Handler(Looper.getMainLooper()).post(() -> {
            OnGetGeoCoderResultListener l = listener;
            if (l != null) l.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
