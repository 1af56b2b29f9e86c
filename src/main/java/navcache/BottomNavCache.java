package navcache;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import NetworkCallbacks.ResultCallback2;
import cn.calsaza.nativeui.server.resp.BottomNavigationResp;

/**
 * Last bottom navigation the server sent for each module code, kept for the life of the process,
 * so a module shell can draw its tabs before the new list arrives.
 */
public class BottomNavCache {

    private static volatile BottomNavCache instance;

    private final Map<String, List<BottomNavigationResp>> navByModule = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BottomNavCache getInstance() {
        if (instance == null) {
            synchronized (BottomNavCache.class) {
                if (instance == null) {
                    instance = new BottomNavCache();
                }
            }
        }
        return instance;
    }

    public synchronized void saveBottomNav(String moduleCode, List<BottomNavigationResp> navList) {
        navByModule.put(moduleCode, navList == null ? null : new ArrayList<>(navList));
    }

    /**
     * Hands the cached list (null when none) to the callback on the main thread.
     */
    public void loadBottomNav(String moduleCode, ResultCallback2<List<BottomNavigationResp>> callback) {
        List<BottomNavigationResp> cached;
        synchronized (this) {
            cached = navByModule.get(moduleCode);
        }
        final List<BottomNavigationResp> result = cached == null ? null : new ArrayList<>(cached);
        mainHandler.post(() -> callback.onResult(result));
    }
}
