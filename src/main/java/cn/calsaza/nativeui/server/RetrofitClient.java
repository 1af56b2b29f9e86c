/*
 * Hands API subclasses Retrofit instances built on static state they all share: one OkHttpClient
 * builder with long timeouts and a shared dispatcher, one Retrofit builder with a lenient Gson
 * converter, and the last client and Retrofit built from them. createRetrofit keeps those until
 * the language, city, user or base URL differs from what it recorded in AppPreferenceUtils, then
 * rebuilds them with InterceptorHelper's cookie, logging and token interceptors. Download and
 * logging-only clients are made fresh on each call. getSignParams turns SignParam lists into
 * parameter maps.
 */
package cn.calsaza.nativeui.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.AppUrls;

import cn.calsaza.function.util.CookieHelper;
import cn.calsaza.function.util.SiteCityUtils;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.nativeui.server.adapter.GsonAdapterFactory;
import cn.calsaza.nativeui.server.body.ProgressListener;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitClient {
    /**
     * Static, so every subclass instance shares these; createRetrofit replaces the cached client
     * and Retrofit in place.
     */
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder httpClientBuilder;

    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static Dispatcher dispatcher;
    private final String TAG = RetrofitClient.class.getSimpleName();
    private StringBuilder paramsBuilder;

    private String versionName;
    private String accessKeyID;
    private String accessKeySecret;

    static {
        // TimeUnit.SECONDS makes each timeout 5000 seconds.
        httpClientBuilder = new OkHttpClient.Builder()
                .writeTimeout(5000, TimeUnit.SECONDS)
                .readTimeout(5000, TimeUnit.SECONDS)
                .connectTimeout(5000, TimeUnit.SECONDS);
        // Answers reach the callers on the main thread, as Retrofit does by itself on a device.
        retrofitBuilder =  new Retrofit.Builder()
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create(RetrofitClient.getGson()));
        // One dispatcher for all shared clients so cancelAllRequest reaches every call they run;
        // only the total request cap is lifted, the per-host cap keeps its default.
        dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(Integer.MAX_VALUE);
        httpClientBuilder.dispatcher(dispatcher);
    }

    /**
     * Only calls on the shared dispatcher are cancelled; clients from createDownloadRetrofit and
     * createGoogleRetrofit have their own dispatchers.
     */
    public static void cancelAllRequest() {
        if (dispatcher == null) {
            return;
        }
        dispatcher.cancelAll();
    }

    /**
     * With httpClient null, the next createRetrofit rebuilds the client and, because of that, the
     * Retrofit too.
     */
    public static void clearHttpClient() {
        httpClient = null;
    }

    private String getBaseUrl() {
        return AppUrls.getInstance().getBaseUrl();
    }

    /**
     * A new Gson on each call: lenient parsing, nulls written out, plus the GsonAdapterFactory
     * types.
     */
    public static Gson getGson() {

        return new GsonBuilder().setLenient().serializeNulls().
                registerTypeAdapterFactory(new GsonAdapterFactory()).
                create();
    }

    /**
     * Built fresh per call with no converter factory, so responses come as Retrofit's built-in
     * types such as ResponseBody; progress comes from a network interceptor as the caller reads
     * the body.
     */
    protected Retrofit createDownloadRetrofit(@Nullable ProgressListener listener) {
        OkHttpClient client = new OkHttpClient
                .Builder()
                .addInterceptor(InterceptorHelper.getInstance().loggingInterceptor())
                .addNetworkInterceptor(InterceptorHelper.getInstance().progressInterceptor(listener))
                .build();

        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();

        return retrofit;
    }

    /**
     * A separate client with logging only: no cookie, User-Agent or token headers, and a
     * dispatcher cancelAllRequest doesn't touch.
     */
    protected Retrofit createGoogleRetrofit() {


        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(InterceptorHelper.getInstance().loggingInterceptor())
                .writeTimeout(5000, TimeUnit.SECONDS)
                .readTimeout(5000, TimeUnit.SECONDS)
                .connectTimeout(5000, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .build();


        return retrofit;
    }

    /**
     * Returns the cached Retrofit unless something it depends on changed. The client is rebuilt
     * when none exists, when the recorded language or city is empty or differs, or when the user
     * differs; the Retrofit is rebuilt then too, or when the recorded base URL is empty or
     * differs. Example: city goes from "1" to "2" with the same URL, so both are rebuilt and "2"
     * is recorded.
     */
    protected Retrofit createRetrofit(@Nonnull Context context) {
        String language = AppPreferenceUtils.getLanguage(context);
        String user = UserSessionStore.getCurrentUserId(context);
        String cityIdTemp = SiteCityUtils.getCityId(context);
        String baseUrlTemp = getBaseUrl();

        String lastLanguage = AppPreferenceUtils.getRequestLastLanguage(context);
        String lastUser = AppPreferenceUtils.getRequestLastUser(context);
        String lastCityId = AppPreferenceUtils.getRequestLastCity(context);
        String lastBaseUrl = AppPreferenceUtils.getRequestLastBaseUrl(context);

        boolean changeClient = true;
        if(httpClient == null || TextUtils.isEmpty(lastLanguage) || !language.equals(lastLanguage)
                || TextUtils.isEmpty(lastCityId) || !cityIdTemp.equals(lastCityId) || !user.equals(lastUser)) {
            AppPreferenceUtils.setRequestLastLanguage(context, language);
            AppPreferenceUtils.setRequestLastCity(context, cityIdTemp);
            AppPreferenceUtils.setRequestLastUser(context, user);

            // The shared builder keeps interceptors across builds, so they are cleared first or
            // each rebuild would stack another set.
            httpClientBuilder.interceptors().clear();
            // Application interceptors run in the order added, so the logger sees the cookie and
            // User-Agent but not the token headers, which tokenInterceptor adds after it.
            httpClient = httpClientBuilder
                    .addInterceptor(InterceptorHelper.getInstance().cookieInterceptor(CookieHelper.getSiteInfoCookie(context)))
                    .addInterceptor(InterceptorHelper.getInstance().loggingInterceptor())
                    .addInterceptor(InterceptorHelper.getInstance().tokenInterceptor(context))
                    .build();
        } else {
            changeClient = false;
        }
        // Puts the shared dispatcher back on the builder so calls of any client built from it stay
        // cancellable.
        httpClientBuilder.dispatcher(dispatcher);

        if(retrofit == null || changeClient || TextUtils.isEmpty(lastBaseUrl) ||  !baseUrlTemp.equals(lastBaseUrl)) {
            AppPreferenceUtils.setRequestLastBaseUrl(context, baseUrlTemp);
            // The shared Retrofit builder keeps the Gson converter and main-thread executor; only
            // base URL and client are replaced.
            retrofit = retrofitBuilder.baseUrl(getBaseUrl())
                    .client(httpClient)
                    .build();
        }
        return retrofit;
    }

    /**
     * Null and empty lists give an empty map. Null entries and empty keys are skipped, null values
     * become "", and a repeated key keeps its last value, e.g. [(a,1),(a,null)] gives {a=""}.
     */
    protected Map<String, String> getSignParams(List<SignParam> params) {
        if (params == null || params.isEmpty()) {
            params = new ArrayList<>();
        }

        Map<String, String> paramsArray = new HashMap<>();
        for (SignParam param : params) {
            if (param != null && !TextUtils.isEmpty(param.getKey())) {
                paramsArray.put(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        return paramsArray;
    }


    /**
     * Stored per instance, unlike the static client state.
     */
    protected void setClientParams(String versionName, String accessKeyID, String accessKeySecret) {
        this.versionName = versionName;
        this.accessKeyID = accessKeyID;
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * Same rules as createRetrofit(Context), but an empty cityId falls back to the stored city.
     * Both overloads record into the same preferences, so alternating city "5" here with a default
     * city "1" rebuilds the client on each switch.
     */
    protected Retrofit createRetrofit(@Nonnull Context context, String cityId) {
        String language = AppPreferenceUtils.getLanguage(context);
        String user = UserSessionStore.getCurrentUserId(context);
        String cityIdTemp = TextUtils.isEmpty(cityId) ? SiteCityUtils.getCityId(context) : cityId;
        String baseUrlTemp = getBaseUrl();

        String lastLanguage = AppPreferenceUtils.getRequestLastLanguage(context);
        String lastUser = AppPreferenceUtils.getRequestLastUser(context);
        String lastCityId = AppPreferenceUtils.getRequestLastCity(context);
        String lastBaseUrl = AppPreferenceUtils.getRequestLastBaseUrl(context);

        boolean changeClient = true;
        if(httpClient == null || TextUtils.isEmpty(lastLanguage) || !language.equals(lastLanguage)
                || TextUtils.isEmpty(lastCityId) || !cityIdTemp.equals(lastCityId) || !user.equals(lastUser)) {
            AppPreferenceUtils.setRequestLastLanguage(context, language);
            AppPreferenceUtils.setRequestLastCity(context, cityIdTemp);
            AppPreferenceUtils.setRequestLastUser(context, user);

            httpClientBuilder.interceptors().clear();
            httpClient = httpClientBuilder
                    .addInterceptor(InterceptorHelper.getInstance().cookieInterceptor(CookieHelper.getSiteInfoCookie(context)))
                    .addInterceptor(InterceptorHelper.getInstance().loggingInterceptor())
                    .addInterceptor(InterceptorHelper.getInstance().tokenInterceptor(context))
                    .build();
        } else {
            changeClient = false;
        }
        httpClientBuilder.dispatcher(dispatcher);

        if(retrofit == null || changeClient || TextUtils.isEmpty(lastBaseUrl) ||  !baseUrlTemp.equals(lastBaseUrl)) {
            AppPreferenceUtils.setRequestLastBaseUrl(context, baseUrlTemp);
            retrofit = retrofitBuilder.baseUrl(getBaseUrl())
                    .client(httpClient)
                    .build();
        }
        return retrofit;
    }
}
