/*
 * Plays back a finished voice recording with a play/pause toggle, elapsed time, a progress ring
 * and a wave animation, then lets the user cancel or confirm it. setRecord supplies the duration
 * and file path before playback. Playing starts a one-second task on TaskScheduler that increments
 * a counter and posts it to a handler on the main looper. The handler updates the time text and
 * ring, or, once the counter passes the duration, stops playback and resets the UI. Cancel deletes
 * the recording and confirm posts EventOnRecordFinish, and both then release the player and hide
 * the view. The duration, counter and handler are static, so all instances share them and the most
 * recently constructed one receives the updates.
 */
package cn.calsaza.uikit.ui.widget.record;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnRecordFinish;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.client.UploadClient;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.common.helper.VoiceRecorder;
import cn.calsaza.uikit.ui.widget.RingProgressView;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import file.FileReader2;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import res.AppResources;
import scheduler.TaskScheduler;

public class RecordPlayView extends LinearLayout {
    static final String TAG = RecordPlayView.class.getSimpleName();
    private static final int MSG_COUNTDOWN = 110;
    private static final int MSG_FINISH = 111;

    /**
     * These hold the seconds of audio and the seconds played so far. countdown is reset to 0 by
     * the finish tick, cancel, confirm, detach and stopCountdown, but not by pausing.
     */
    private static int recordDuration = 0;
    private static int countdown = 0;

    private final Context context;
    private final boolean autoPlay = false;

    private String recordPath;
    /**
     * Idle means both flags are false. playing means the player was started, and paused means it
     * stopped mid-clip and will resume rather than reload the file.
     */
    private boolean playing = false, paused = false;

    private ImageView playToggleView;
    private TextView timeText;
    private FrameLayout waveLayout;
    private TextView clickListenButton;
    private GifImageView waveView;
    private GifDrawable waveDrawable;
    private RingProgressView progressRing;

    private TextView cancelButton;
    private TextView confirmButton;

    private final VoiceRecorder recordHelper;
    private MediaPlayer mediaPlayer;

    private ScheduledFuture countdownFuture;

    private static UpdateHandler handler;
    /**
     * Runs once per second while playing. With recordDuration 3, the ticks at 0, 1 and 2 s send
     * MSG_COUNTDOWN with 1, 2 and 3. The tick at 3 s makes countdown 4, resets it to 0 and sends
     * MSG_FINISH.
     */
    private static final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            Logger.i(TAG + ", recordDuration=" + recordDuration + "   countdown=" + countdown);
            ++countdown;
            if (countdown > recordDuration) {
                countdown = 0;
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_FINISH);
                }

            } else {
                // The count is boxed into msg.obj and unboxed by UpdateHandler, and posting it
                // rather than touching views here keeps all UI work on the main looper.
                Message msg = new Message();
                msg.what = MSG_COUNTDOWN;
                msg.obj = countdown;

                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }

        }
    };

    public RecordPlayView(Context context) {
        this(context, null);
    }

    public RecordPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        recordHelper = VoiceRecorder.getInstance(context);
        mediaPlayer = new MediaPlayer();
        // This replaces the static handler, so ticks from any instance now update this one.
        handler = new UpdateHandler(Looper.getMainLooper(), this);

        // initView must run first, since applyTexts skips buttons that are still null.
        initView();
        applyTexts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // release in onDetachedFromWindow sets the player to null, so a view that is attached
        // again gets a fresh one.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // release cancels the task and pending messages, and the lines after it return the toggle,
        // the flags and the wave to their idle look.
        release();
        countdown = 0;
        playing = false;
        paused = false;
        playToggleView.setImageResource(AppResources.DrawableRes2.ic_record_play);
        resetWave();
    }

    private void pausePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    private void startPlayback() {
        if (mediaPlayer == null) {
            return;
        }

        // setDataSource needs an idle player, which is why every stop path also calls reset. On an
        // IOException the player is reset and playing is cleared, which onPlayClick checks in
        // order to back out.
        try {
            mediaPlayer.setDataSource(recordPath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            playing = false;
            return;
        }
        mediaPlayer.start();
    }

    private void applyTexts() {
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);

        if (cancelButton != null) {
            cancelButton.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.cancel) : textSiteConfig.getTextCancel());
        }

        if (confirmButton != null) {
            confirmButton.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.confirm) : textSiteConfig.getTextConfirm());
        }

        if (this.clickListenButton != null) {
            this.clickListenButton.setText(textSiteConfig == null ? context.getString(AppResources.StringRes2.click_listen) : textSiteConfig.getTextClickListen());
        }
    }

    private void resumePlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    private void uploadRecordFile(String recordPath) {
        // A null read leaves nothing to send. Otherwise the bytes go to uploadVoice once the user
        // id arrives asynchronously.
        byte[] data = FileReader2.readBytes(recordPath);
        if (data == null) {
            return;
        }

        RecordPlayView self = this;

        UserSessionStore.getInstance().getCurrentUserIdAsync((sessionId) -> self.uploadVoice(data, sessionId));
    }

    private void release() {
        // Clears every pending message on the shared handler, whichever instance posted it.
        handler.removeCallbacksAndMessages(null);
        TaskScheduler.getInstance().cancel(countdownFuture);

        if (mediaPlayer == null) {
            setVisibility(GONE);
            return;
        }

        // stop is called only when the player was started or paused. reset and release follow in
        // every case, and the view is hidden even when there is no player.
        if (paused || playing) {
            mediaPlayer.stop();
        }

        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        setVisibility(GONE);
    }

    /**
     * Stops only the ticking and clears the count, and leaves the player, the flags and the labels
     * as they are.
     */
    public void stopCountdown() {
        TaskScheduler.getInstance().cancel(countdownFuture);
        handler.removeCallbacksAndMessages(null);

        countdown = 0;
    }

    public void setRecord(int duration, String record) {
        // The duration is static, so it also applies to every other instance. An empty path is
        // only logged and is still stored.
        recordDuration = duration;
        if (TextUtils.isEmpty(record)) {
            Logger.i(TAG + ", recordPath cannot be null");
        }

        recordPath = record;

        progressRing.setMaxProgress(recordDuration);
    }

    private void setRecordTime(int seconds) {
        // Pads the number to two digits: 7 gives "07" and 42 gives "42".
        if (seconds < 10) {
            timeText.setText(context.getString(AppResources.StringRes2.record_time_format, "0" + seconds));
        } else {
            timeText.setText(context.getString(AppResources.StringRes2.record_time_format, String.valueOf(seconds)));
        }
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutIds.view_record_play, this);
        progressRing = root.findViewById(AppResources.ViewIds.ring_progress);
        // Uses whatever static duration is current, which may come from an earlier setRecord,
        // until setRecord updates it.
        progressRing.setMaxProgress(recordDuration);

        clickListenButton = root.findViewById(AppResources.ViewIds.tv_click_listen);
        waveLayout = root.findViewById(AppResources.ViewIds.fl_wave);
        timeText = root.findViewById(AppResources.ViewIds.tv_record_time);

        waveView = root.findViewById(AppResources.ViewIds.gif_wave);
        // The cast requires the layout's drawable to be a GifDrawable. A null drawable passes the
        // cast, hence the null checks around waveDrawable.
        waveDrawable = (GifDrawable) waveView.getDrawable();
        resetWave();

        RecordPlayView self = this;
        cancelButton = root.findViewById(AppResources.ViewIds.tv_cancel);
        cancelButton.setOnClickListener(v -> self.onCancelClick(v));

        confirmButton = root.findViewById(AppResources.ViewIds.tv_confirm);
        confirmButton.setOnClickListener(v -> self.onConfirmClick(v));

        playToggleView = root.findViewById(AppResources.ViewIds.iv_play_toggle);
        playToggleView.setOnClickListener(v -> self.onPlayClick(v));
    }


    private void onCancelClick(View v) {
        if (playing) {
            playing = false;
        }

        countdown = 0;
        resetWave();
        stopPlayback();

        playToggleView.setImageResource(AppResources.DrawableRes2.ic_record_play);
        setRecordTime(recordDuration);
        TaskScheduler.getInstance().cancel(countdownFuture);

        // Deletes the recorder's file before release hides the view.
        recordHelper.deleteRecordFile();
        release();
    }

    private void onConfirmClick(View v) {
        if (playing) {
            playing = false;
        }

        countdown = 0;
        resetWave();
        stopPlayback();

        playToggleView.setImageResource(AppResources.DrawableRes2.ic_record_play);
        setRecordTime(recordDuration);
        TaskScheduler.getInstance().cancel(countdownFuture);

        // The path comes from the recorder, not from the recordPath given to setRecord.
        EventBus.getDefault().post(new EventOnRecordFinish(recordDuration, recordHelper.getRecordFilePath()));
        release();
    }

    /**
     * Handles three cases: idle reloads and starts the file, paused resumes it, and playing pauses
     * it, or stops it once the count has reached the duration.
     */
    private void onPlayClick(View v) {
        if (!playing) {
            playing = true;
            if (paused) {
                paused = false;
                resumePlayback();
            } else {
                startPlayback();
                // startPlayback clears playing on failure, so the toggle, the wave and the ticking
                // stay unchanged.
                if (!playing) {
                    return;
                }
            }

            // 切换按钮状态
            playToggleView.setImageResource(AppResources.DrawableRes2.ic_record_pause);

            waveView.setVisibility(VISIBLE);
            startWave();
            if (waveDrawable != null) waveDrawable.start();

            // The first tick runs at once, so resuming after a pause at 2 s shows 3 immediately.
            countdownFuture = TaskScheduler.getInstance().scheduleAtFixedRate(countdownTask, 0, 1, TimeUnit.SECONDS);
        } else {
            playing = false;
            TaskScheduler.getInstance().cancel(countdownFuture);
            // At or past the duration the clip is stopped and reset rather than paused, and the
            // label shows the full length.
            if (countdown >= recordDuration) {
                stopPlayback();
                setRecordTime(recordDuration);
            } else {
                paused = true;
                pausePlayback();

                setRecordTime(countdown);
                waveView.setVisibility(INVISIBLE);
            }
            playToggleView.setImageResource(AppResources.DrawableRes2.ic_record_play);
        }
    }


    private void uploadVoice(byte[] voiceData, String userId) {
        if (TextUtils.isEmpty(userId)) {// 未登录
            return;
        }

        // UploadCallback only logs the outcome of the upload.
        new UploadClient(context).uploadDatingAuthAudio(userId, voiceData, new UploadCallback(this));
    }


    private void resetWave() {
        // Rewinding to frame 0 before stopping makes the next start play the wave from its first
        // frame.
        if (waveDrawable != null) waveDrawable.seekToFrame(0);
        if (waveDrawable != null) waveDrawable.stop();
        waveLayout.setVisibility(INVISIBLE);
        clickListenButton.setVisibility(VISIBLE);

        progressRing.setProgress(0);
    }

    private void startWave() {
        if (waveDrawable != null) waveDrawable.start();
        waveLayout.setVisibility(VISIBLE);
        clickListenButton.setVisibility(INVISIBLE);
    }

    /**
     * Each message receives the view the handler was created with, and when that reference is null
     * the message is dropped.
     */
    private static class UpdateHandler extends WeakReferenceHandler<RecordPlayView> {

        UpdateHandler(Looper looper, RecordPlayView reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(RecordPlayView reference, Message msg) {
            if (reference == null) {
                return;
            }

            switch (msg.what) {
                case MSG_FINISH:
                    // Finishing leaves the player reset to idle, so the next play reloads the file
                    // from the start.
                    reference.playing = false;
                    TaskScheduler.getInstance().cancel(reference.countdownFuture);
                    if (reference.mediaPlayer != null) {
                        reference.mediaPlayer.stop();
                        reference.mediaPlayer.reset();
                    }

                    // 切换按钮状态
                    reference.playToggleView.setImageResource(AppResources.DrawableRes2.ic_record_play);
                    reference.resetWave();
                    break;

                case MSG_COUNTDOWN:
                    int countdown = (int) msg.obj;

                    Logger.i(TAG + ", countdown=" + countdown);

                    if (countdown < 10) {
                        reference.timeText.setText(reference.context.getString(AppResources.StringRes2.record_time_format, "0" + countdown));
                    } else {
                        reference.timeText.setText(reference.context.getString(AppResources.StringRes2.record_time_format, String.valueOf(countdown)));
                    }

                    // Progress counts seconds against the ring's maximum, which setRecord sets to
                    // recordDuration.
                    reference.progressRing.setProgress(countdown);
                    break;
            }

        }


    }

}
