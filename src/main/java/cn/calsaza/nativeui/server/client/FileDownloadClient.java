/*
 * Fetches remote files as raw OkHttp response bodies through a Retrofit service that the
 * constructor builds once with the parent's download factory. Both public methods enqueue the same
 * service call asynchronously and report through a ResultCallback. Transport errors, non-2xx
 * statuses and missing bodies become ApiException failures. Only a present body on a 2xx response
 * reaches onSuccess.
 */
package cn.calsaza.nativeui.server.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.MainServiceApi;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.body.ProgressListener;

import error.ApiError;
import error.ApiException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileDownloadClient extends RetrofitClient {

    /**
     * Simple class name, held per instance for use as a log tag.
     */
    public final String tag = FileDownloadClient.class.getSimpleName();

    /**
     * Built from the Retrofit instance made with the progress listener, so every request from this
     * client shares that configuration.
     */
    private final MainServiceApi downloadService;

    /**
     * The listener may be null; it is passed straight to createDownloadRetrofit.
     */
    public FileDownloadClient(@Nullable ProgressListener progressListener){
        Retrofit retrofit = createDownloadRetrofit(progressListener);
        downloadService = retrofit.create(MainServiceApi.class);
    }

    @SuppressWarnings("unchecked")
    public void downloadFile(String url, @NonNull ResultCallback<ResponseBody, ApiError> callback){
        // Each invocation creates its own Call, so overlapping downloads do not share request
        // state.
        Call<ResponseBody> call = downloadService.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Covers I/O errors and cancellation before any HTTP status exists; the Throwable
                // is wrapped whole.
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (!response.isSuccessful()){
                    // A non-2xx status such as 404 fails with that code and the HTTP reason
                    // phrase.
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                ResponseBody body = response.body();
                if (body == null){
                    // -1 marks a failure found on the client side rather than an HTTP status.
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                // Ownership of the body passes to the callback, which has to read and close it so
                // the connection is released.
                callback.onSuccess(body);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void fetchFile(String url, @NonNull ResultCallback<ResponseBody, ApiError> callback){
        // Issues the same request as downloadFile and handles every outcome the same way.
        Call<ResponseBody> call = downloadService.downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                ResponseBody body = response.body();
                if (body == null){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                callback.onSuccess(body);
            }
        });
    }
}
