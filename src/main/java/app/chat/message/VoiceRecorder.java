/*
 * Records microphone audio to AMR files in the app cache through a single MediaRecorder. One
 * process-wide instance is created lazily and holds only a weak reference to the application
 * context. startRecording builds a new recorder and a new timestamped file, then starts;
 * stopRecording stops and releases it, and getRecordPath and deleteRecord act on the file from the
 * latest start.
 */
package app.chat.message;

import android.content.Context;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class VoiceRecorder {

    private final WeakReference<Context> contextRef;
    private File recordFile;
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static VoiceRecorder instance;
    private MediaRecorder recorder;
    private final String tag = VoiceRecorder.class.getSimpleName();

    private VoiceRecorder(Context mContext) {
        contextRef = new WeakReference<>(mContext.getApplicationContext());
    }

    @NonNull
    public static VoiceRecorder getInstance(@NonNull Context mContext) {
        // Only the first caller's context is kept; later arguments are ignored once the instance
        // exists.
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder(mContext);
                }
            }
        }
        return instance;
    }

    private void prepareRecorder(Context mContext) {
        // A recorder left over from an earlier start is released first, so two native recorders
        // are never held at once.
        if (recorder != null) {
            recorder.release();
        }
        recorder = new MediaRecorder();
        // MediaRecorder needs the source, then the format, then the encoder, all before
        // setOutputFile and prepare.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        // Each start gets a fresh file named with the current millisecond, so earlier recordings
        // are not overwritten.
        recordFile = new File(mContext.getCacheDir(), "HNChat_" + System.currentTimeMillis() + ".amr");
        if (!recordFile.getParentFile().exists()) {
            //noinspection ResultOfMethodCallIgnored
            recordFile.getParentFile().mkdirs();
            try {
                //noinspection ResultOfMethodCallIgnored
                recordFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        recorder.setOutputFile(recordFile.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            // On failure the recorder becomes null, so the following start() throws and
            // startRecording's catch handles it.
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            Logger.i(tag + ", voiceRecorder prepare failed, error=" + e);
        }
    }

    public void deleteRecord() {
        if (FileUtils.deleteFile(recordFile)) {
            Logger.i(tag + ", 录音删除成功");
        } else {
            Logger.i(tag + ", 录音删除失败");
        }
    }

    public String getRecordPath() {
        if (recordFile != null && recordFile.exists()) {
            Logger.i(tag + ", recordFile path:" + recordFile.getPath());
            return recordFile.getPath();
        } else {
            Logger.i(tag + ", recordFile return null");
        }
        return "";
    }

    public void startRecording() {
        Context mContext = contextRef.get();
        if (mContext == null) {
            return;
        }
        prepareRecorder(mContext);
        try {
            recorder.start();
        } catch (Exception e) {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            e.printStackTrace();
        }
    }

    public void stopRecording() {
        try {
            // If the recording never started properly, stop() throws; the catch then resets and
            // releases, so the recorder is still freed and nulled.
            recorder.stop();
            recorder.release();
            recorder = null;
        } catch (Exception e) {
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }
            recorder = null;
            e.printStackTrace();
        }
    }
}
