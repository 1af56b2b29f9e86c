/*
 * Uploads an in-memory file as a single multipart part and turns the server's JSON reply into an
 * UploadResp. The constructor builds the upload service from the parent's context-based Retrofit
 * factory. uploadFile enqueues the call and reports through a ResultCallback. It succeeds only
 * when the HTTP status is 2xx, the body is a JSON object and that object's state equals "SUCCESS".
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.UploadApi;

import NetworkCallbacks.ResultCallback;

import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.resp.UploadResp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import error.ApiError;
import error.ApiException;

import javax.annotation.Nonnull;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileUploadClient extends RetrofitClient {

    public final String tag = FileUploadClient.class.getSimpleName();
    private final UploadApi uploadService;
    /**
     * Set in the constructor to 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private final long maxFileSize;

    @SuppressWarnings("CodeBlock2Expr")
    protected FileUploadClient(@Nonnull Context context){
        Retrofit retrofit = createRetrofit(context);
        uploadService = retrofit.create(UploadApi.class);
        maxFileSize = 2 * 1024 * 1024;  //2MB
    }

    @SuppressWarnings({"unchecked", "CodeBlock2Expr"})
    protected void uploadFile(String fileType, String fileName, @NonNull byte[] fileData, @NonNull ResultCallback<UploadResp, ApiError> callback){
        // The whole byte array is wrapped at once, so the file must already be fully in memory.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), fileData);
        // The part is sent under the form field name "Filedata", with fileName as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("Filedata", fileName, requestBody);
        // fileType travels as a second argument to the service, next to the file part.
        Call<JsonObject> call = uploadService.uploadAudioApp(body, fileType);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()){
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject jsonObject = response.body();
                // Rejects both a missing body and a literal JSON null.
                if (jsonObject == null || jsonObject.isJsonNull()){
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                UploadResp uploadResp = new Gson().fromJson(jsonObject, UploadResp.class);
                String state = uploadResp.getState();
                // The comparison is case-sensitive and null-safe. A missing state, or "success" in
                // lower case, takes the failure branch, and that state, possibly null, becomes the
                // message.
                if ("SUCCESS".equals(state)){
                    callback.onSuccess(uploadResp);
                }else {
                    callback.onFail(new ApiException(-1, state));
                }
            }
        });
    }
}
