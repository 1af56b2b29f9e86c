/*
 * Callers set the output location, an optional TextureView preview, the camera facing and the
 * flash, then call startRecord. startRecord opens a camera and hands it to a MediaRecorder writing
 * to getVideoFile. stopRecord, finishRecord and release all end the session and free both devices;
 * getThumbnail then reads the file. Every recording reuses the same path.
 */
package cn.calsaza.uikit.ui.post.utils;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.TextureView;

import java.io.File;

/**
 * Records the forum post video with the camera and android.media.MediaRecorder into
 * outputDir/outputFileName. Each startRecord opens the chosen camera and records until stopRecord;
 * a device without a camera (or a refused start) leaves no recording and no file.
 */
public class VideoRecorder {

    private static final String TAG = "VideoRecorder";

    private File outputDir;
    /**
     * With outputDir left null, new File(null, name) resolves to this name alone, relative to the
     * working directory.
     */
    private String outputFileName = "video.mp4";
    private TextureView previewView;
    private boolean frontCamera;
    private boolean flashOn;

    private Camera camera;
    private MediaRecorder mediaRecorder;
    private boolean recording;

    public void setOutputDir(File outputDir) {
        this.outputDir = outputDir;
    }

    public void setOutputFileName(String outputFileName) {
        this.outputFileName = outputFileName;
    }

    public void setPreviewView(TextureView previewView) {
        this.previewView = previewView;
    }

    /**
     * Takes effect at the next startRecord.
     */
    public void setFrontCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
    }

    /**
     * Takes effect at once when a back camera is open; otherwise it is only stored for the next
     * startRecord.
     */
    public void setFlashOn(boolean flashOn) {
        this.flashOn = flashOn;
        applyFlash();
    }

    public File getVideoFile() {
        return new File(outputDir, outputFileName);
    }

    /**
     * Starts a recording; does nothing while one runs.
     */
    public void startRecord() {
        if (recording) {
            return;
        }
        try {
            // findCameraId falls back to id 0, so on a device with no camera open throws and the
            // catch runs.
            camera = Camera.open(findCameraId());
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
            applyFlash();
            // The preview is attached only if the TextureView already has its surface; otherwise
            // recording goes on with no preview set.
            if (previewView != null && previewView.getSurfaceTexture() != null) {
                camera.setPreviewTexture(previewView.getSurfaceTexture());
            }
            // The camera must be unlocked before MediaRecorder.setCamera can use it;
            // releaseDevices locks it again.
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            // MediaRecorder requires this order: sources, then output format, then encoders and
            // output file, then prepare and start. Any other order throws IllegalStateException,
            // which the catch turns into no recording.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(getVideoFile().getPath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            recording = true;
        } catch (Exception e) {
            Log.w(TAG, "cannot record: " + e);
            // Frees whatever opened before the failure, and the delete below makes getThumbnail
            // return null.
            releaseDevices();
            getVideoFile().delete();
        }
    }

    /**
     * Ends the running recording; a recording that stopped without data leaves no file.
     */
    public void stopRecord() {
        if (recording && mediaRecorder != null) {
            try {
                // stop throws a RuntimeException when no valid data was captured, for example when
                // it is called right after start.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                getVideoFile().delete();
            }
        }
        // Cleared and devices freed even when not recording, so a second call finds nothing to
        // free.
        recording = false;
        releaseDevices();
    }

    public void finishRecord() {
        stopRecord();
    }

    /**
     * A frame of the recorded file, or null when nothing was recorded.
     */
    public Bitmap getThumbnail() {
        File file = getVideoFile();
        if (!file.exists()) {
            return null;
        }
        return ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Video.Thumbnails.MINI_KIND);
    }

    public void release() {
        stopRecord();
    }

    /**
     * Returns the first camera whose facing matches. For example, with back at 0 and front at 1,
     * it gives 1 when frontCamera is set. With no match it returns 0, whichever way that camera
     * faces.
     */
    private int findCameraId() {
        int wanted = frontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    private void applyFlash() {
        // The front camera's flash is never touched; torch mode keeps the light on through the
        // recording.
        if (camera == null || frontCamera) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        } catch (RuntimeException e) {
            Log.w(TAG, "flash: " + e);
        }
    }

    private void releaseDevices() {
        if (mediaRecorder != null) {
            // The recorder is reset and released before the camera, since it was using it.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
                // the camera was never unlocked
            }
            camera.release();
            camera = null;
        }
    }
}
