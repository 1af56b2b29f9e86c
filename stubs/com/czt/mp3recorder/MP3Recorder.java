package com.czt.mp3recorder;

import java.io.File;
import java.io.IOException;

// Stand-in for MP3Recorder (no registry serves it): there is no microphone or MP3 encoder here, so a
// recording keeps its state (start/stop, isRecording) but the output file stays empty.
public class MP3Recorder {

    private final File recordFile;
    private boolean recording;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        if (recordFile == null) {
            throw new IOException("No record file");
        }
        if (!recordFile.exists() && !recordFile.createNewFile()) {
            throw new IOException("Cannot create " + recordFile);
        }
        recording = true;
    }

    public void stop() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
