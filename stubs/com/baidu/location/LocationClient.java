// Stand-in for vendor SDK Baidu location (not served, cannot run here): there is no location
// provider, so start() answers each listener on the main looper with `answer`, which is a "no fix"
// BDLocation (type 62) unless a test sets its own.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Location requests. */
public class LocationClient {

    /** The answer start() gives; null means "no fix". Only tests set it. */
    public static BDLocation answer;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public static void setAgreePrivacy(boolean agree) {
    }

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            BDLocation location = answer != null ? answer : new BDLocation();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        });
    }

    public void stop() {
        started = false;
    }
}
