/*
 * Routes image, audio and video uploads for several feature areas to three specialised clients,
 * fixing the module, folder and file name for each area. Images go to ImageUploadClient, audio
 * goes to uploadFile on audioClient, and video goes to VideoUploadClient. Video methods compare
 * the file length with a 2 MiB limit: larger files are uploaded in chunks read from disk, and
 * smaller ones are read into memory and sent in one request. Results and errors come back through
 * the ResultCallback the caller passes in.
 */
package cn.calsaza.nativeui.server.client;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.calsaza.nativeui.server.RetrofitClient;
import cn.calsaza.nativeui.server.body.ProgressListener;
import cn.calsaza.nativeui.server.resp.UploadResp;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;

import NetworkCallbacks.ResultCallback;
import error.ApiError;
import error.ApiException;
import file.FileReader2;

/**
 * 文件上传
 * <p>
 * 图片、视频、音频文件的上传
 */
public class UploadClient extends RetrofitClient {
    public final String tag = UploadClient.class.getSimpleName();

    private final ImageUploadClient imageClient;
    private final VideoUploadClient videoClient;
    private final FileUploadClient audioClient;
    /**
     * 2 MiB, or 2,097,152 bytes, the same value VideoUploadClient uses as its chunk size, so a
     * file just over the limit splits into two chunks.
     */
    private final long sizeLimit = 2L * 1024 * 1024;

    /**
     * The image and video clients build their own Retrofit instances in their constructors; this
     * class makes no requests itself.
     */
    public UploadClient(@Nonnull Context context) {
        imageClient = new ImageUploadClient(context);
        videoClient = new VideoUploadClient(context);
        audioClient = new FileUploadClient(context);
    }

    /**
     * 圈子模块-多张图片
     */
    public void uploadImages(@NonNull List<byte[]> images, @NonNull ResultCallback<List<UploadResp>, ApiError> callback) {
        // All images share one batch callback; uploadImageList decides when and how the merged
        // result is reported.
        imageClient.uploadImageList("circle", "atlas", images, callback);
    }

    /**
     * 音频上传
     */
    public void uploadAudio(@NonNull byte[] audioBytes, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        // The file is named from the current time with an .mp3 extension, whatever the actual
        // encoding of audioBytes.
        String fileName = "audio_" + System.currentTimeMillis() + ".mp3";
        audioClient.uploadFile("siteConfig", fileName, audioBytes, callback);
    }

    /**
     * 聊天-图片，带上传进度
     */
    public void uploadImageWithProgress(@NonNull byte[] imageBytes, @NonNull ResultCallback<UploadResp, ApiError> callback, ProgressListener progressListener) {
        imageClient.uploadImageWithProgress("siteConfig", "im", imageBytes, callback, progressListener);
    }

    /**
     * 视频上传，带上传进度（大于2MB分片上传）
     */
    public void uploadVideoWithProgress(@NonNull String videoPath, @NonNull ResultCallback<UploadResp, ApiError> callback, ProgressListener progressListener) {
        File file = new File(videoPath);
        // File.length returns 0 for a missing path, so a missing file takes the direct branch and
        // is caught by the null check there.
        long length = file.length();
        String fileName = "video_" + System.currentTimeMillis() + ".mp4";
        // The test is strictly greater: a file of exactly 2,097,152 bytes is sent whole, while one
        // of 2,097,153 bytes goes through two chunks.
        if (length > sizeLimit) {
            //分片上传
            videoClient.uploadVideoInChunks("siteConfig", fileName, videoPath, callback, progressListener);
        } else {
            //直接上传
            byte[] videoBytes = FileReader2.readBytes(videoPath);
            // A null read result is reported as onFail(-1, "path is not exist") before any request
            // is made.
            if (videoBytes == null) {
                callback.onFail(new ApiException(-1, "path is not exist"));
                return;
            }
            videoClient.uploadVideoBytes("siteConfig", fileName, videoBytes, callback, progressListener);
        }
    }

    /**
     * 圈子模块-图集
     */
    public void uploadCircleImage(@NonNull byte[] imageBytes, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        imageClient.uploadImage("circle", "atlas", imageBytes, callback);
    }

    /**
     * 圈子模块-视频（大于2MB分片上传）
     */
    public void uploadCircleVideo(@NonNull String videoPath, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        // Same size rule and null check as uploadVideoWithProgress, but both paths get a null
        // progress listener and the circle module.
        File file = new File(videoPath);
        long length = file.length();
        String fileName = "video_" + System.currentTimeMillis() + ".mp4";
        if (length > sizeLimit) {
            //分片上传
            videoClient.uploadVideoInChunks("circle", fileName, videoPath, callback, null);
        } else {
            //直接上传
            byte[] videoBytes = FileReader2.readBytes(videoPath);
            if (videoBytes != null) {
                videoClient.uploadVideoBytes("circle", fileName, videoBytes, callback, null);
            } else {
                callback.onFail(new ApiException(-1, "path is not exist"));
            }
        }
    }

    /**
     * 交友认证视频（大于2MB分片上传）
     */
    public void uploadDatingAuthVideo(String orderID, @NonNull String videoPath, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        File file = new File(videoPath);
        long length = file.length();
        // The name comes from orderID rather than the clock, so repeated uploads for the same
        // order carry the same file name.
        String fileName = "datingAuthVideo_" + orderID + ".mp4";
        if (length > sizeLimit) {
            //分片上传
            videoClient.uploadVideoInChunks("dating", fileName, videoPath, callback, null);
        } else {
            //直接上传
            byte[] videoBytes = FileReader2.readBytes(videoPath);
            if (videoBytes != null) {
                videoClient.uploadVideoBytes("dating", fileName, videoBytes, callback, null);
            } else {
                callback.onFail(new ApiException(-1, "path is not exist"));
            }
        }
    }

    /**
     * 交友认证音频
     */
    public void uploadDatingAuthAudio(String orderID, @NonNull byte[] audioBytes, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        // Named from orderID with an .mp3 extension, and sent through the file client under the
        // tieba module.
        String fileName = "datingAuthVideo_" + orderID + ".mp3";
        audioClient.uploadFile("tieba", fileName, audioBytes, callback);
    }

    /**
     * 交友模块-图集
     */
    public void uploadDatingImage(@NonNull byte[] imageBytes, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        imageClient.uploadImage("dating", "atlas", imageBytes, callback);
    }

    /**
     * 交友模块-视频（大于2MB分片上传）
     */
    public void uploadDatingVideo(@NonNull String videoPath, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        // Same flow as uploadCircleVideo, with the dating module and a clock-based file name.
        File file = new File(videoPath);
        long length = file.length();
        String fileName = "video_" + System.currentTimeMillis() + ".mp4";
        if (length > sizeLimit) {
            //分片上传
            videoClient.uploadVideoInChunks("dating", fileName, videoPath, callback, null);
        } else {
            //直接上传
            byte[] videoBytes = FileReader2.readBytes(videoPath);
            if (videoBytes != null) {
                videoClient.uploadVideoBytes("dating", fileName, videoBytes, callback, null);
            } else {
                callback.onFail(new ApiException(-1, "path is not exist"));
            }
        }
    }

    /**
     * 商铺模块-图集
     */
    public void uploadShopImage(@NonNull byte[] imageBytes, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        // The single-image methods differ only in their module string; all of them use the atlas
        // folder and the single-request uploadImage.
        imageClient.uploadImage("shop", "atlas", imageBytes, callback);
    }

    /**
     * 贴吧模块-音频
     */
    public void uploadTiebaAudio(@NonNull byte[] audioBytes, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        String fileName = "audio_" + System.currentTimeMillis() + ".mp3";
        audioClient.uploadFile("tieba", fileName, audioBytes, callback);
    }

    /**
     * 贴吧模块-图集
     */
    public void uploadTiebaImage(@NonNull byte[] imageBytes, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        imageClient.uploadImage("tieba", "atlas", imageBytes, callback);
    }

    /**
     * 贴吧模块-视频（大于2MB分片上传）
     */
    public void uploadTiebaVideo(@NonNull String videoPath, @NonNull ResultCallback<UploadResp, ApiError> callback) {
        // Same flow as uploadCircleVideo, with the tieba module.
        File file = new File(videoPath);
        long length = file.length();
        String fileName = "video_" + System.currentTimeMillis() + ".mp4";
        if (length > sizeLimit) {
            //分片上传
            videoClient.uploadVideoInChunks("tieba", fileName, videoPath, callback, null);
        } else {
            //直接上传
            byte[] videoBytes = FileReader2.readBytes(videoPath);
            if (videoBytes != null) {
                videoClient.uploadVideoBytes("tieba", fileName, videoBytes, callback, null);
            } else {
                callback.onFail(new ApiException(-1, "path is not exist"));
            }
        }
    }
}
