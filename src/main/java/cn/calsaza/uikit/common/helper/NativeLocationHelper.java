package cn.calsaza.uikit.common.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;

import NetworkCallbacks.ResultCallback2;

/**
 * The device's own (non-SDK) location: the best last-known fix over all enabled providers, the
 * most accurate among those no older than two minutes, else the newest. Null when there is none
 * or location permission is missing. The answer is posted on the given handler.
 */
public final class NativeLocationHelper {
    private static final long FRESH_MS = 2 * 60 * 1000L;

    private NativeLocationHelper() {
    }

    public static void findBestLocation(Context context, Handler handler, ResultCallback2<Location> callback) {
        final Location best = findBestLocation(context);
        if (callback == null) {
            return;
        }
        if (handler != null) {
            handler.post(() -> callback.onResult(best));
        } else {
            callback.onResult(best);
        }
    }

    @SuppressLint("MissingPermission")
    public static Location findBestLocation(Context context) {
        LocationManager manager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        long now = System.currentTimeMillis();
        for (String provider : manager.getProviders(true)) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return null;
            }
            if (location == null) {
                continue;
            }
            if (best == null) {
                best = location;
                continue;
            }
            boolean fresh = now - location.getTime() <= FRESH_MS;
            boolean bestFresh = now - best.getTime() <= FRESH_MS;
            if (fresh && bestFresh ? location.getAccuracy() < best.getAccuracy() : location.getTime() > best.getTime()) {
                best = location;
            }
        }
        return best;
    }
}
