// Stand-in for vendor SDK Baidu search (not served, cannot run here): no search service is reachable,
// so reverseGeoCode answers `answer` on the main looper: RESULT_NOT_FOUND with no places unless a
// test sets its own.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

/** Reverse geocoding. */
public class GeoCoder {

    /** The answer reverseGeoCode gives; null means "nothing found". Only tests set it. */
    public static ReverseGeoCodeResult answer;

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
            if (l != null) l.onGetReverseGeoCodeResult(answer != null ? answer : new ReverseGeoCodeResult());
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
