package cn.calsaza.uikit.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import NetworkCallbacks.ResultCallback;
import cn.calsaza.AppConfig;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.MessageCountResp;
import cn.calsaza.uikit.common.event.EventOnRefreshMsgCount;
import error.ApiError;

/**
 * Keeps the signed-in user's message counters fresh while the app is in the foreground. Right
 * after start and then once a minute it loads them through the client it was given,
 * stores them and posts EventOnRefreshMsgCount; a failed load is left for the next round.
 * HnApplication starts it on resume and stops it in the background; login and logout hand it a
 * fresh client.
 */
public final class RefreshUserInfoService {
    private static final long INTERVAL_MS = 60_000L;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable tick = RefreshUserInfoService::refresh;
    private static Context appContext;
    private static ServerApiClient client;
    private static boolean running;

    private RefreshUserInfoService() {
    }

    public static void start(Context context, ServerApiClient apiClient) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        start(apiClient);
    }

    /**
     * Starts (or restarts) the refresh with the given client; the first refresh runs at once.
     */
    public static void start(ServerApiClient apiClient) {
        client = apiClient;
        running = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    /**
     * Swaps the client used by later refreshes without changing whether the service runs.
     */
    public static void setClient(ServerApiClient apiClient) {
        client = apiClient;
    }

    public static void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public static boolean isRunning() {
        return running;
    }

    private static void refresh() {
        if (!running) {
            return;
        }
        handler.postDelayed(tick, INTERVAL_MS);
        final Context context = appContext != null ? appContext : AppConfig.getInstance().getApplication();
        final String userId = UserSessionStore.getCurrentUserId(context);
        final ServerApiClient current = client;
        if (current == null || TextUtils.isEmpty(userId)) {
            return;
        }
        current.loadMessageCount(userId, new ResultCallback<MessageCountResp, ApiError>() {
            @Override
            public void onSuccess(MessageCountResp countResp) {
                UserSessionStore.saveMessageCount(context, countResp);
                EventBus.getDefault().post(new EventOnRefreshMsgCount(countResp.getTotal()));
            }

            @Override
            public void onFail(ApiError error) {
            }
        });
    }
}
