/*
 * Lazily builds one HttpProxyCacheServer on the first call and hands the same instance back
 * afterwards, so the context given on later calls is ignored.
 */
package cn.calsaza.uikit.ui.widget.videoPlayer;

import app.AppUrls;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

import java.util.HashMap;
import java.util.Map;

public class VideoUrlCacheHelper {

    private static HttpProxyCacheServer proxyCacheServer;

    public static HttpProxyCacheServer getProxy(Context context) {

        if (proxyCacheServer == null) {
            // Limits are 1024*1024*1024 bytes and 20 files. Every proxied request, whatever its
            // URL, gets the same fixed user-agent and a Referer read from AppUrls on each request.
            proxyCacheServer = new HttpProxyCacheServer.Builder(context)
                    .maxCacheSize(1024 * 1024 * 1024) // 1 GB for cache
                    .maxCacheFilesCount(20)
                    .headerInjector(url -> {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("user-agent", "Mozilla/5.0 (Linux; Android 10; DVC-AN20 Build/HUAWEIDVC-AN20; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/83.0.4103.106 Mobile Safari/537.36;ExampleApp/1.0.8(android);exampleapp_Android;");
                        headers.put("Referer", AppUrls.getInstance().getBaseUrl());
                        return headers;
                    })
                    .build();
        }

        return proxyCacheServer;
    }
}
