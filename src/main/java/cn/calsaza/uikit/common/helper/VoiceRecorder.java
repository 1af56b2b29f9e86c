/*
 * Records audio to MP3 files in the app cache's "record" folder through one shared MP3Recorder. A
 * recorder and target file are prepared when the instance is built. The first resumeRecording
 * starts that recorder, and any resume after a stopped take prepares a new file and recorder.
 * getRecordFilePath and deleteRecordFile always act on the most recently prepared file. The
 * Context is held weakly, so if it has been collected no recorder is prepared and resumes do
 * nothing.
 */
package cn.calsaza.uikit.common.helper;

import android.content.Context;

import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.FileUtils;

import com.czt.mp3recorder.MP3Recorder;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class VoiceRecorder {

    private static final String TAG = "x";
    private final WeakReference<Context> contextRef;
    private File recordFile;
    private MP3Recorder recorder;
    /**
     * Counts successful starts. Above zero, the current file already holds a take, so the next
     * resume must prepare a new one.
     */
    private int startCount = 0;
    private static volatile VoiceRecorder instance;

    private VoiceRecorder(Context context) {
        contextRef = new WeakReference<>(context);
        prepareRecorder();
    }

    /**
     * Only the first caller's context is kept; contexts passed in later calls are ignored.
     */
    public static VoiceRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                if (instance == null) {
                    instance = new VoiceRecorder(context);
                }
            }
        }
        return instance;
    }

    private void prepareRecorder() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        String dir = context.getCacheDir().getPath() + File.separator + "record";
        File tempFile = new File(dir);
        boolean exist = tempFile.exists();
        if (!exist) {
            tempFile.mkdirs();
        }
        try {
            // Each prepare creates a new uniquely named .mp3 in cache/record, so a new take never
            // overwrites the previous file. On IOException the error is printed and both recordFile
            // and recorder are cleared, so a later resume prepares again.
            recordFile = File.createTempFile("HN_Post_" + System.currentTimeMillis(), ".mp3", tempFile);
            recordFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            recordFile = null;
            recorder = null;
            return;
        }
        recorder = new MP3Recorder(recordFile);
    }

    private void startRecording() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.start();
            startCount++;
        } catch (IOException exception) {
            exception.printStackTrace();
            Logger.e(TAG + ", " + exception);
            // After a failed start the file is deleted and both fields are cleared, so the next
            // resume prepares from scratch.
            FileUtils.deleteFile(recordFile);
            recordFile = null;
            recorder = null;
        }
    }

    public void deleteRecordFile() {
        boolean deleted = FileUtils.deleteFile(recordFile);
        if (deleted) {
            Logger.i(TAG + ", " + "录音删除成功");
        } else {
            Logger.i(TAG + ", " + "录音删除失败");
        }
    }

    public String getRecordFilePath() {
        // Returns "" when nothing is prepared or the file is gone, never null.
        if (recordFile == null || !recordFile.exists()) {
            Logger.i(TAG + ", " + "recordFile return null");
            return "";
        } else {
            Logger.i(TAG + ", " + "recordFile path:" + recordFile.getPath());
            return recordFile.getPath();
        }
    }

    public void resumeRecording() {
        if (recorder == null) {
            prepareRecorder();
            startRecording();
            return;
        }
        if (recorder.isRecording()) {
            return;
        } else if (!recorder.isRecording() && startCount == 0) {
            startRecording();
            return;
        } else if (!recorder.isRecording() && startCount > 0) {
            prepareRecorder();
            startRecording();
        }
    }

    public void stopRecording() {
        if (recorder != null && recorder.isRecording()) {
            recorder.stop();
        }
    }

}
