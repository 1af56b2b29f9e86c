/*
 * Registers an app-wide Glide module that sends image downloads through a custom OkHttp client. An
 * interceptor adds a fixed browser-style User-Agent and a Referer built from the current base URL
 * to each request, and the client follows HTTP and HTTPS redirects with 10-second connect and read
 * timeouts.
 */
package cn.calsaza.function.util;

import app.AppUrls;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@com.bumptech.glide.annotation.GlideModule()
public class HNAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
    /**
     * Returning false stops Glide from scanning the manifest for other modules, so this annotated
     * module is the only configuration it uses.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, Registry registry) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The base URL is read for each request, so a change to it applies to the next
                    // image load; a trailing slash is added when missing, e.g. "base" becomes
                    // "base/".
                    String referer = AppUrls.getInstance().getBaseUrl();
                    if (!referer.endsWith("/")) {
                        referer += "/";
                    }
                    Request request = chain.request().newBuilder()
                            .header("User-Agent", "Mozilla/5.0 (Linux; Android 10; DVC-AN20 Build/HUAWEIDVC-AN20; wv) " +
                                    "AppleWebKit/537.36 " +
                                    "(KHTML, like Gecko) Version/4.0 Chrome/83.0.4103.106 " +
                                    "Mobile Safari/537.36;" +
                                    "DemoApp/1.0.8" +
                                    "(android);demoapp_Android;")
                            .header("Referer", referer)
                            .build();
                    return chain.proceed(request);
                })
                .followRedirects(true)
                .followSslRedirects(true);
        OkHttpClient okHttpClient = okHttpClientBuilder
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        // Replaces Glide's default loader for GlideUrl to InputStream, so every network image
        // fetch uses this client and its headers.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
