/*
 * Sends image bytes to UploadApi.uploadImage as a multipart part named Filedata with a .jpg file
 * name, tagged with a module and a folder. uploadImage and uploadImageWithProgress each send one
 * image; they differ only in that the progress variant wraps the body in ProgressRequestBody,
 * which passes the listener along. uploadImageList enqueues one request per image and merges all
 * replies into a single callback once every request has answered. In every path an upload succeeds
 * only when the parsed UploadResp state equals SUCCESS; any other state becomes the ApiException
 * message with code -1.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.body.ProgressListener;
import cn.calsaza.nativeui.server.body.ProgressRequestBody;
import cn.calsaza.nativeui.server.resp.UploadResp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import app.api.UploadApi;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import error.ApiException;

public class ImageUploadClient extends RetrofitClient {
    public final String tag = ImageUploadClient.class.getSimpleName();

    private final UploadApi api;
    private final long sizeLimit = 2L * 1024 * 1024;

    /**
     * Protected, so it is built by the upload facade in this package; the Retrofit setup comes
     * from the inherited createRetrofit.
     */
    protected ImageUploadClient(@Nonnull Context context) {
        Retrofit retrofit = createRetrofit(context);
        api = retrofit.create(UploadApi.class);
    }

    /** 多张图片上传 */
    protected void uploadImageList(String module, String folder, @NonNull List<byte[]> imageList,
                                   @NonNull ResultCallback<List<UploadResp>, ApiError> callback) {
        // Results are keyed by input index, so the map's size counts distinct answered images and
        // later iteration follows input order, not arrival order. A null value marks an answer
        // with no usable body.
        SparseArray<UploadResp> results = new SparseArray<>();
        // A one-element array lets the anonymous callbacks store the first transport error while
        // the local variable stays effectively final.
        ApiException[] failure = new ApiException[1];
        // With an empty list no request is enqueued, and the callback is never invoked.
        for (int i = 0; i < imageList.size(); i++) {
            byte[] image = imageList.get(i);
            String fileName = "image_" + System.currentTimeMillis() + ".jpg";
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), image);
            // The part travels under the form field Filedata; module and folder are passed as
            // separate uploadImage arguments.
            MultipartBody.Part part = MultipartBody.Part.createFormData("Filedata", fileName, imageBody);

            // Copied into an effectively final local so that each callback writes to its own slot.
            int index = i;
            api.uploadImage(part, module, folder).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    // The slot is filled first, so the completion count rises even for an error
                    // status or a missing body. Such images keep null and are skipped when the
                    // list is built.
                    results.put(index, null);
                    if (response.isSuccessful()) {
                        JsonObject body = response.body();
                        if (body != null) {
                            UploadResp uploadResp = new Gson().fromJson(body, UploadResp.class);
                            results.put(index, uploadResp);
                        }
                    }
                    // One entry exists per image whose reply or failure has arrived. The batch is
                    // complete when that count equals the number of images.
                    if (results.size() == imageList.size()) {
                        //全部请求完成
                        if (failure[0] != null) {
                            // A transport failure of any image fails the whole batch, even if it
                            // was recorded before this last reply arrived.
                            callback.onFail(failure[0]);
                            return;
                        }
                        List<UploadResp> list = new ArrayList<>();
                        // The keys are 0 to n-1, so get(j) walks the input order. Replies arriving
                        // for indexes 2, 0 and 1 still produce a list ordered 0, 1, 2.
                        for (int j = 0; j < results.size(); j++) {
                            UploadResp item = results.get(j);
                            if (item != null) {
                                String state = item.getState();
                                // One reply whose state is not SUCCESS fails the batch, with its
                                // state as the message; items already collected are dropped.
                                if (!"SUCCESS".equals(state)) {
                                    callback.onFail(new ApiException(-1, state));
                                    return;
                                } else {
                                    list.add(item);
                                }
                            }
                        }
                        callback.onSuccess(list);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // Counts this image as answered; only the first transport error is stored, so
                    // a later one cannot replace it.
                    results.put(index, null);
                    if (failure[0] == null) {
                        failure[0] = new ApiException(t);
                    }
                    // If this failure completes the batch, the stored first error is reported
                    // rather than this one.
                    if (results.size() == imageList.size()) {
                        callback.onFail(failure[0]);
                    }
                }
            });
        }
    }

    /**
     * 上传图片
     *
     * @param module 模块
     * @param folder 目录
     * @param imgBytes 图片字节数组
     * @param callback 执行结果回调
     */
    protected void uploadImage(String module, String folder, @NonNull byte[] imgBytes, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        // One request carries the whole image; the form field, the file name pattern and the
        // success rule match those of uploadImageList.
        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgBytes);
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("Filedata", fileName, imgBody);

        api.uploadImage(imgPart, module, folder).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null || body.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                UploadResp uploadResp = new Gson().fromJson(body, UploadResp.class);
                // "SUCCESS".equals accepts a null state, so a reply without a state field also
                // ends in onFail, with a null message.
                String state = uploadResp.getState();
                //状态是 SUCCESS 才算成功
                if ("SUCCESS".equals(state)) {
                    callback.onSuccess(uploadResp);
                } else {
                    callback.onFail(new ApiException(-1, state));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }

    /**
     * 图片上传，需要展示上传进度
     *
     * @param module 模块
     * @param folder 目录
     * @param callback 执行结果回调
     */
    protected void uploadImageWithProgress(String module, String folder, @NonNull byte[] imgBytes,
                                           @NonNull ResultCallback<UploadResp, ApiError> callback,
                                           ProgressListener imageProgressListener) {
        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
        RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), imgBytes);
        // ProgressRequestBody wraps the plain body so that imageProgressListener receives progress
        // while the multipart bytes are written; everything after enqueue matches uploadImage.
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("Filedata", fileName, new ProgressRequestBody(imgBody, imageProgressListener));

        api.uploadImage(imgPart, module, folder).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (!response.isSuccessful()) {
                    callback.onFail(new ApiException(response.code(), response.message()));
                    return;
                }
                JsonObject body = response.body();
                if (body == null || body.isJsonNull()) {
                    callback.onFail(new ApiException(-1, "body is null"));
                    return;
                }
                UploadResp uploadResp = new Gson().fromJson(body, UploadResp.class);
                String state = uploadResp.getState();
                //状态是 SUCCESS 才算成功
                if ("SUCCESS".equals(state)) {
                    callback.onSuccess(uploadResp);
                } else {
                    callback.onFail(new ApiException(-1, state));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }
        });
    }
}
