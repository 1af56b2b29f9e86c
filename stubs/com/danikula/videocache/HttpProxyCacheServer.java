package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.headers.HeaderInjector;

// Stand-in for AndroidVideoCache's HttpProxyCacheServer (no registry serves it): no local caching
// proxy runs here, so getProxyUrl hands back the original URL and the player reads it directly.
public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public Builder headerInjector(HeaderInjector headerInjector) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
