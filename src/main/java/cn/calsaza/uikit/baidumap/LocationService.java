/*
 * Wraps one Baidu LocationClient built on the application context and passes listener
 * registration, options, start and stop straight through to it. start is skipped when the client
 * is already running; stop is always forwarded.
 */
package cn.calsaza.uikit.baidumap;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wraps the Baidu LocationClient for the location screens: listeners, the option, start and stop.
 */
public class LocationService {

    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * A new option with the library's defaults; nothing is set on it.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        return new LocationClientOption();
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    public void start() {
        if (!client.isStarted()) client.start();
    }

    public void stop() {
        client.stop();
    }
}
