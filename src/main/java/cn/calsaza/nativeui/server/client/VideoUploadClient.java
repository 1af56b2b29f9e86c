/*
 * Uploads a video either in one request or in fixed-size chunks read from a file. uploadVideoBytes
 * sends all the bytes through UploadApi.uploadVideo with a progress-reporting body.
 * uploadVideoInChunks reads the file in order in 2 MiB pieces and enqueues one uploadVideoChunk
 * request per piece, carrying its index and the total count, without waiting for earlier pieces. A
 * shared SparseIntArray counts answered chunks, an AtomicReference keeps the first error, and the
 * callback fires once the count reaches the total. Both paths treat a reply as successful only
 * when its UploadResp state is SUCCESS.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.body.ProgressListener;
import cn.calsaza.nativeui.server.body.ProgressRequestBody;
import cn.calsaza.nativeui.server.resp.UploadResp;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicReference;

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

public class VideoUploadClient extends RetrofitClient {
    public final String tag = VideoUploadClient.class.getSimpleName();

    private final UploadApi api;
    /**
     * Both the chunk size and the read buffer size: 2 MiB.
     */
    private final long sizeLimit = 2L * 1024 * 1024;

    protected VideoUploadClient(@Nonnull Context context) {
        Retrofit retrofit = createRetrofit(context);
        api = retrofit.create(UploadApi.class);
    }

    /** 分段上传视频 */
    protected void uploadVideoInChunks(String module, String fileName, String videoPath,
                                       @NonNull ResultCallback<UploadResp, ApiError> callback, ProgressListener uploadProgressListener) {
        File file = new File(videoPath);
        long totalLength = file.length();
        // Rounds up so a partial tail gets its own chunk. For example, 5,242,880 / 2,097,152 =
        // 2.5, giving 3 chunks of 2 MiB, 2 MiB and 1 MiB. This count is sent with every chunk and
        // decides when the batch is complete.
        int chunks = (int) Math.ceil((double)totalLength / sizeLimit);
        // One buffer is reused for every read, so each chunk is copied out before its request body
        // is built.
        byte[] chunkBuffer = new byte[(int) sizeLimit];
        //保存回调结果，当所有分组返回结果时，才算整个视频上传结束
        SparseIntArray chunkCallbackResultSize = new SparseIntArray();
        // First error reported by any chunk; it decides the final result.
        AtomicReference<ApiException> chunkError = new AtomicReference<>();
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            int chunkIndex = 0;
            int readSize;
            long offset = 0;
            raf.seek(offset); // 移动到指定的偏移量
            // Reads continue until end of file, signalled by -1; each read fills at most one
            // buffer.
            while (-1 != (readSize = raf.read(chunkBuffer))) {
                // The copy holds exactly readSize bytes, so the short last chunk carries no
                // leftover bytes from the previous read, and later reads into chunkBuffer cannot
                // change bodies already queued.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                baos.write(chunkBuffer, 0, readSize);
                byte[] videoBytes = baos.toByteArray();
                baos.close();

                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoBytes);
                MultipartBody.Part part = MultipartBody.Part.createFormData("Filedata", fileName, fileBody);
                // Requests are enqueued back to back without waiting, so replies can arrive in any
                // order; each request carries its index and the chunk count.
                Call<JsonObject> call = api.uploadVideoChunk(part, module, chunkIndex, chunks);
                int finalChunkIndex = chunkIndex;
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        // The key is the chunk index, so the array's size counts distinct answered
                        // chunks; the stored value is never read.
                        chunkCallbackResultSize.put(finalChunkIndex, finalChunkIndex);
                        // compareAndSet stores only the first error; later failures do not
                        // overwrite it.
                        chunkError.compareAndSet(null, new ApiException(t));
                        if (chunkCallbackResultSize.size() == chunks) {
                            callback.onFail(chunkError.get());
                        }
                    }

                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        chunkCallbackResultSize.put(finalChunkIndex, finalChunkIndex);
                        if (!response.isSuccessful()) {
                            chunkError.compareAndSet(null, new ApiException(response.code(), response.message()));
                            if (chunkCallbackResultSize.size() == chunks) {
                                callback.onFail(chunkError.get());
                            }
                            return;
                        }
                        JsonObject body = response.body();
                        if (body == null || body.isJsonNull()) {
                            // A missing body records no error; it produces a failure only when
                            // this reply is the one that completes the count.
                            if (chunkCallbackResultSize.size() == chunks) {
                                callback.onFail(new ApiException(-1, "body is null"));
                            }
                            return;
                        }
                        UploadResp uploadResp = new Gson().fromJson(body, UploadResp.class);
                        String state = uploadResp.getState();
                        // Only the reply that completes the count reports. A recorded error wins;
                        // otherwise the state of this last reply decides. With 3 chunks, the third
                        // answer to arrive settles the result.
                        if (chunkCallbackResultSize.size() == chunks) {
                            //状态是 SUCCESS 才算成功
                            if (chunkError.get() != null) {
                                callback.onFail(chunkError.get());
                            } else if ("SUCCESS".equals(state)) {
                                callback.onSuccess(uploadResp);
                            } else {
                                callback.onFail(new ApiException(-1, state));
                            }
                        }
                    }
                });
                // Values are cumulative bytes. In the 3-chunk example they are 2,097,152,
                // 4,194,304 and 5,242,880 out of 5,242,880, and only the last has the done flag
                // set to true.
                if (uploadProgressListener != null) {
                    // Progress is reported when a chunk is queued, not when its bytes are sent.
                    // The reported count includes the bytes of this chunk.
                    uploadProgressListener.onProgress(offset + readSize, totalLength, offset + readSize == totalLength);
                }
                Logger.i(tag + "，index=" + chunkIndex + " readSize=" + readSize + " offset=" + offset + " totalLength=" + totalLength);
                // offset only feeds progress and logging; reads move forward through the file
                // pointer, which was seeked once to 0.
                offset += readSize;
                chunkIndex++;
            }
            raf.close();
        } catch (IOException e) {
            // An I/O error while reading is rethrown unchecked to the caller; chunks already
            // enqueued stay in flight.
            throw new RuntimeException(e);
        }
    }

    /** 上传视频字节数据 */
    protected void uploadVideoBytes(String module, String fileName, @NonNull byte[] videoBytes,
                                    @NonNull ResultCallback<UploadResp, ApiError> callback,
                                    ProgressListener videoProgressListener) {
        // The whole video is held in memory and sent once; ProgressRequestBody wraps the body so
        // videoProgressListener receives progress as it is written.
        final RequestBody videoBody = RequestBody.create(MediaType.parse("multipart/form-data"), videoBytes);
        final MultipartBody.Part part = MultipartBody.Part.createFormData("Filedata", fileName, new ProgressRequestBody(videoBody, videoProgressListener));
        api.uploadVideo(part, module).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                callback.onFail(new ApiException(t));
            }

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
                // "SUCCESS".equals accepts a null state, which then becomes the failure message
                // with code -1.
                String state = uploadResp.getState();
                //状态是 SUCCESS 才算成功
                if ("SUCCESS".equals(state)) {
                    callback.onSuccess(uploadResp);
                } else {
                    callback.onFail(new ApiException(-1, state));
                }
            }
        });
    }
}
