/*
 * Builds the OkHttp interceptors RetrofitClient installs: a Cookie and User-Agent injector, a
 * debug-only body logger, a download progress reporter and an access-token injector. The helper is
 * a lazily created singleton with no request state. Each factory captures its argument when
 * called, so later changes apply only once RetrofitClient builds a new client. When tokens can't
 * be renewed, every call on RetrofitClient's shared dispatcher is cancelled and
 * EventOnTokenExpired is posted on the default EventBus.
 */
package cn.calsaza.nativeui.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.common.event.EventOnTokenExpired;
import cn.calsaza.nativeui.server.body.ProgressListener;
import cn.calsaza.nativeui.server.resp.LoginTokenResp;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.body.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

public class InterceptorHelper {
    /**
     * Volatile so a thread that skips the lock in getInstance never sees a half-built instance.
     */
    private static volatile InterceptorHelper instance;
    /**
     * In the Name:value form of a request header; addTokenHeaders acts only on the value true and
     * strips the header either way.
     */
    public static final String NEED_TOKEN_TRUE = "NeedToken:true";
    public static final String NEED_TOKEN_FALSE = "NeedToken:false";
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; DVC-AN20 Build/HUAWEIDVC-AN20; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/83.0.4103.106 Mobile Safari/537.36;HuoNiao/1.0.8(android);huoniao_Android;";

    public static String escapeUnicode(String str) {
        if (TextUtils.isEmpty(str))
            return "";

        StringBuilder out = new StringBuilder();
        int end = str.length();
        for (int i = 0; i < end; ++i) {
            char c = str.charAt(i);
            // OkHttp rejects most control and non-ASCII characters in header values, so escaping
            // keeps addCookieHeader from failing on such cookie text.
            if (c <= 31 || c >= 127) {
                String octal = String.format("\\u%04x", (int) c);
                out.append(octal);
            } else
                out.append(c);
        }
        return out.toString();
    }

    private InterceptorHelper() {

    }

    /**
     * The lock is taken only while instance is null, and the second check stops two racing threads
     * from each creating one.
     */
    public static InterceptorHelper getInstance() {

        if (instance == null) {
            synchronized (InterceptorHelper.class) {
                if (instance == null) {
                    instance = new InterceptorHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized on the singleton, so requests needing a token wait for one refresh rather than
     * each starting their own. A valid access token is returned as stored, an expired one is
     * renewed through a blocking call, and an expired refresh token ends the session with an empty
     * token.
     */
    private synchronized String fetchToken(Context context) {
        if (AppPreferenceUtils.isAccessTokenExpired(context)) {
            // 刷新时间是否到期
            if (AppPreferenceUtils.isRefreshTokenExpired(context)) {
                RetrofitClient.cancelAllRequest();
                EventBus.getDefault().post(new EventOnTokenExpired());
                return "";
            }

            ServerApiClient apiClient = new ServerApiClient(context);
            LoginTokenResp resp = apiClient.loadLoginTokenSync(AppPreferenceUtils.getRequestRefreshTokenValue(context));
            if (resp == null) {
                // No refresh answer: expiry is checked again, and only if the access token still
                // counts as expired does the session end; otherwise the stored token is returned.
                if (AppPreferenceUtils.isAccessTokenExpired(context)) {
                    RetrofitClient.cancelAllRequest();
                    EventBus.getDefault().post(new EventOnTokenExpired());
                    return "";
                }
                return AppPreferenceUtils.getRequestAccessTokenValue(context);
            }

            // The new pair is stored before returning, so later requests read it from preferences.
            AppPreferenceUtils.saveRequestAccessToken(context, resp.getAccessToken());
            AppPreferenceUtils.saveRequestRefreshToken(context, resp.getRefreshToken());

            return resp.getAccessToken();
        }

        return AppPreferenceUtils.getRequestAccessTokenValue(context);

    }

    private static void notifyProgress(ProgressListener listener, long bytesRead, long contentLength, boolean done) {
        if (listener != null) {
            listener.onProgress(bytesRead, contentLength, done);
        }
    }

    /**
     * Runs the request first, then replaces only the body with a ProgressResponseBody around it,
     * so progress is reported as the caller reads the download; status and headers carry over
     * through newBuilder.
     */
    private static Response proceedWithProgress(ProgressListener listener, Interceptor.Chain chain) throws IOException {
        Request original_request = chain.request();
        Response original_response = chain.proceed(original_request);
        ProgressResponseBody progress_responseBody = new ProgressResponseBody(original_response.body(),
                (bytesRead, contentLength, done) -> notifyProgress(listener, bytesRead, contentLength, done));
        return original_response.newBuilder().body(progress_responseBody).build();
    }

    /**
     * addHeader appends rather than replaces, so a User-Agent or Cookie already on the request
     * stays alongside these.
     */
    private static Response addCookieHeader(String cookie, Interceptor.Chain chain) throws IOException {
        Request original_request = chain.request();
        Request request = original_request.newBuilder()
                .addHeader("User-Agent", USER_AGENT)
                .addHeader("Cookie", escapeUnicode(cookie))
                .build();
        return chain.proceed(request);
    }

    Interceptor progressInterceptor(@Nullable ProgressListener listener) {
        return chain -> proceedWithProgress(listener, chain);
    }

    Interceptor cookieInterceptor(String cookie) {
        return chain -> addCookieHeader(cookie, chain);
    }

    private static void logDebug(String message) {
        Log.d("BaseServerClient", message);
    }

    /**
     * The level is fixed when the interceptor is built: BODY only if the BaseServerClient tag is
     * loggable at DEBUG, otherwise NONE and nothing reaches logDebug.
     */
    HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor_common = new HttpLoggingInterceptor(message -> logDebug(message));
        loggingInterceptor_common.setLevel(Log.isLoggable("BaseServerClient", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor_common;
    }

    private static Response proceedPlain(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    private Response addTokenHeaders(Context context, Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        String header = request.header("NeedToken");
        if (header != null && header.equals("true")) {
            String access_token = fetchToken(context);
            // platform_timestamp is in whole seconds, e.g. 12345678 ms becomes "12345".
            builder.addHeader("platform_name", "android")
                    .addHeader("platform_timestamp", String.valueOf((System.currentTimeMillis() / 1000)))
                    .addHeader("platform_version", "an")
                    .addHeader("access_token", access_token == null ? "" : access_token);
        }
        // The marker is removed from every request passing here so it never reaches the server;
        // method and body are carried over unchanged.
        Request newRequest = builder
                .removeHeader("NeedToken")
                .method(request.method(), request.body())
                .build();

        return chain.proceed(newRequest);
    }

    /**
     * Whether a user is signed in is checked once, when the interceptor is made; with no user id
     * requests pass untouched, so createRetrofit rebuilds the client when the user changes.
     */
    Interceptor tokenInterceptor(Context context) {
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(context)))
            return chain -> proceedPlain(chain);
        else
            return chain -> addTokenHeaders(context, chain);
    }
}
