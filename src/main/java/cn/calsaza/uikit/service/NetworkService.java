package cn.calsaza.uikit.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import cn.calsaza.uikit.common.event.EventOnConnectNetWork;
import cn.calsaza.uikit.common.event.EventOnDisconnectNetwork;

/**
 * Watches the device's connectivity while the app is in the foreground and posts
 * EventOnDisconnectNetwork when the network goes away (BaseActivity then opens OfflineActivity)
 * and EventOnConnectNetWork when it is back (OfflineActivity closes). The state found at start is
 * posted too. HnApplication starts it on resume and stops it in the background.
 */
public final class NetworkService {
    private static Context appContext;
    private static BroadcastReceiver receiver;
    private static Boolean connected;

    private NetworkService() {
    }

    public static void start(Context context) {
        if (context == null || receiver != null) {
            return;
        }
        appContext = context.getApplicationContext();
        connected = null;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                checkConnection();
            }
        };
        ContextCompat.registerReceiver(appContext, receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        checkConnection();
    }

    public static void stop() {
        if (receiver == null) {
            return;
        }
        try {
            appContext.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        receiver = null;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Posts only a change of state (or the first state after start).
     */
    private static void checkConnection() {
        boolean now = isConnected(appContext);
        if (connected != null && connected == now) {
            return;
        }
        connected = now;
        if (now) {
            EventBus.getDefault().post(new EventOnConnectNetWork());
        } else {
            EventBus.getDefault().post(new EventOnDisconnectNetwork());
        }
    }
}
