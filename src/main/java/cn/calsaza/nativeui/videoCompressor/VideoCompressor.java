/*
 * compress calls onStart on the caller's thread, hands remux to TaskScheduler and posts the
 * outcome through a static main-thread Handler. remux opens the input with MediaExtractor,
 * registers each audio and video track with a MediaMuxer before starting it, then copies samples
 * until the extractor runs dry. Progress goes through the same Handler, so every onProgress call
 * queued by a run is delivered before that run's onSuccess or onFailure.
 */
package cn.calsaza.nativeui.videoCompressor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

import scheduler.TaskScheduler;

/**
 * Writes a video into a fresh mp4 on a worker thread: every audio and video track is copied
 * sample by sample into the output (no re-encoding), which drops any other tracks and container
 * overhead. The listener hears back on the main thread; any failure reports onFailure, and the
 * caller then keeps the original file.
 */
public final class VideoCompressor {

    /** Progress and outcome of one compression. */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFailure();

        void onProgress(float percent);
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private VideoCompressor() {
    }

    public static void compress(String inputPath, String outputPath, CompressListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        TaskScheduler.getInstance().execute(() -> {
            boolean ok;
            try {
                ok = remux(inputPath, outputPath, listener);
            } catch (Exception | LinkageError e) {
                ok = false;
            }
            final boolean success = ok;
            mainHandler.post(() -> {
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            });
        });
    }

    private static boolean remux(String inputPath, String outputPath, CompressListener listener) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(inputPath);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            int[] outTracks = new int[trackCount];
            long durationUs = 0;
            int copied = 0;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // -1 marks a track that was not selected, so no sample is ever written for it.
                outTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    if (mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_ROTATION)) {
                        // The muxer accepts a rotation hint only before start, which is why it is
                        // applied while the tracks are being registered.
                        muxer.setOrientationHint(format.getInteger(MediaFormat.KEY_ROTATION));
                    }
                    outTracks[i] = muxer.addTrack(format);
                    copied++;
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        // durationUs keeps the longest track: for example, a 10,000,000 us video
                        // and a 9,980,000 us audio give 10,000,000.
                        durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                    }
                }
            }
            // With no audio or video track the muxer is never started and the run reports failure;
            // the finally block still releases both objects.
            if (copied == 0) {
                return false;
            }
            muxer.start();
            // One 1 MB buffer is reused for every sample; readSampleData fills it from offset 0
            // and returns the sample size, or a negative value at the end of the input.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                if (size < 0) {
                    break;
                }
                int track = outTracks[extractor.getSampleTrackIndex()];
                // Timestamp and flags are taken from the extractor, so timing and key-frame marks
                // carry over unchanged.
                info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                if (track >= 0) {
                    muxer.writeSampleData(track, buffer, info);
                }
                if (listener != null && durationUs > 0) {
                    // Progress is the sample time against the longest duration, capped at 100: a
                    // sample at 2,500,000 us in a 10,000,000 us file gives 25.0. With no known
                    // duration, no progress is posted.
                    float percent = Math.min(100F, info.presentationTimeUs * 100F / durationUs);
                    mainHandler.post(() -> listener.onProgress(percent));
                }
                extractor.advance();
            }
            // stop finishes the mp4 file, and only after it returns does the run count as a
            // success.
            muxer.stop();
            return true;
        } finally {
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (IllegalStateException ignored) {
                    // not started
                }
            }
        }
    }
}
