/*
 * Plays back one recorded voice clip. Tapping the play area toggles playback: starting prepares a
 * MediaPlayer from recordPath, runs the GIF animation and schedules an automatic stop after
 * recordTime seconds on TaskScheduler. The scheduled task posts MSG_STOP_RECORD to a main-looper
 * handler, which clears the playing flag, halts the GIF and stops the player. setRecordPath and
 * setRecordTime must be called before play, and release or cancelCountdown when the row goes away.
 */
package cn.calsaza.uikit.ui.post.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.uikit.ui.post.PostResources.LayoutIds;
import cn.calsaza.uikit.ui.post.PostResources.StringIds;
import cn.calsaza.uikit.ui.post.PostResources.ViewIds;
import scheduler.TaskScheduler;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PostRecordLayout extends RelativeLayout {
    private MediaPlayer mediaPlayer;
    private final Context context;

    private ImageView innerRing, outerRing;
    /**
     * True while the clip plays; both the play tap and the stop message flip it.
     */
    private boolean recording = false;
    /**
     * Set on the first play tap and never cleared; release uses it to tell whether a countdown may
     * exist.
     */
    private boolean started = false;

    private TextView timeText;
    private PostRecordLayout.RecordDeleteListener deleteListener;
    private GifDrawable gifDrawable;
    private int recordTime;
    private String recordPath;
    private static final int MSG_STOP_RECORD = 112;
    private final RecordHandler handler;
    /**
     * Runs when the countdown elapses and only forwards to the handler, so the stop itself runs on
     * the main thread.
     */
    private final Runnable stopRunnable = () -> sendStopMessage();
    private ScheduledFuture<?> countdownTask;
    private String postUrl;

    public PostRecordLayout(Context context) {
        super(context);
        // The application context, not the given one, is kept for inflation and string lookups.
        this.context = context.getApplicationContext();
        mediaPlayer = new MediaPlayer();
        initView(this.context);
        // Bound to the main looper, so handleMessage runs on the main thread.
        handler = new RecordHandler(Looper.getMainLooper(), this);
    }

    private static class RecordHandler extends WeakReferenceHandler<PostRecordLayout> {

        RecordHandler(Looper looper, PostRecordLayout context) {
            super(looper, context);
        }

        @Override
        protected void handleMessage(PostRecordLayout context, Message msg) {
            // The layout may be handed over as null; the message is then dropped.
            if (context == null) {
                return;
            }
            int what = msg.what;
            if (what == MSG_STOP_RECORD) {
                context.recording = false;
                // 恢复原样式
                context.resetGif();
                context.stopPlayer();
            }
        }
    }

    private void sendStopMessage() {
        handler.sendEmptyMessage(MSG_STOP_RECORD);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.post_record_layout, this);

        // 删除按钮
        ImageView deleteView = view.findViewById(ViewIds.iv_delete_record);
        deleteView.setOnClickListener((View v) -> onDeleteClick(v));

        RelativeLayout playView = view.findViewById(ViewIds.layout_record_play);
        playView.setOnClickListener((View v) -> togglePlayback(v));

        timeText = view.findViewById(ViewIds.tv_record_time);

        GifImageView gifImageView = view.findViewById(ViewIds.gif_record_playing);
        gifDrawable = (GifDrawable) gifImageView.getDrawable();
        resetGif();
        innerRing = findViewById(ViewIds.iv_record_inner_ring);
        outerRing = findViewById(ViewIds.iv_record_outer_ring);
    }

    private void onDeleteClick(View v) {
        deleteListener.onClick(v);
    }

    /**
     * started is set before anything else. startPlayer clears recording if the clip fails to load,
     * and the second check catches this so neither the GIF nor a countdown starts.
     */
    private void togglePlayback(View v) {
        started = true;
        if (!recording) {
            recording = true;
            startPlayer();
            if (!recording) {
                return;
            }
            // With recordTime 5, the stop message arrives 5 seconds after the tap unless a second
            // tap cancels the task first.
            gifDrawable.start();

            // 开启倒计时
            countdownTask = TaskScheduler.getInstance().schedule(stopRunnable, recordTime, TimeUnit.SECONDS);
        } else {
            // A second tap stops playback early; the countdown is cancelled first so its stop
            // message cannot follow this manual stop.
            recording = false;
            TaskScheduler.getInstance().cancel(countdownTask);
            resetGif();
            stopPlayer();
        }
    }

    /**
     * Preparation is synchronous. setDataSource is only valid on an idle player, so both this
     * failure path and stopPlayer reset it, letting the next tap load the clip again.
     */
    private void startPlayer()  {
        try {
            mediaPlayer.setDataSource(recordPath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            recording = false;
            return;
        }
        mediaPlayer.start();
    }

    /**
     * Leaves the animation halted; initView calls it so the GIF stays still until playback starts.
     */
    private void resetGif() {
        gifDrawable.seekToFrame(gifDrawable.getNumberOfFrames());
        gifDrawable.stop();
    }

    private void stopPlayer() {
        mediaPlayer.stop();
        mediaPlayer.reset();
    }

    /**
     * If play was never tapped, the player is only reset and released, since no countdown was
     * scheduled. Otherwise the player is stopped only if it is playing, then reset and released,
     * and the countdown is cancelled. The player field is null afterwards.
     */
    public void release() {
        if (!started) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        if (mediaPlayer != null) {
            if (recording) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (countdownTask != null) {
            TaskScheduler.getInstance().cancel(countdownTask);
        }
    }

    public String getPostUrl() {
        return postUrl;
    }

    /**
     * A null token makes removeCallbacksAndMessages drop every pending message of the handler,
     * including a stop already posted by the countdown.
     */
    public void cancelCountdown() {
        handler.removeCallbacksAndMessages(null);
        TaskScheduler.getInstance().cancel(countdownTask);
    }

    /**
     * 设置删除按钮事件
     */
    public void setDeletePictureClickListener(PostRecordLayout.RecordDeleteListener listener) {
        deleteListener = listener;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setRecordPath(String recordPath) {
        // TextUtils.isEmpty is true for both null and empty, so both throw.
        if (TextUtils.isEmpty(recordPath)) {
            throw new NullPointerException("recordPath cannot be null");
        }
        this.recordPath = recordPath;
    }

    /**
     * Both ring widths grow by 5dp per second, and the outer ring stays 10dp wider: 3 seconds
     * gives 65dp and 75dp, converted to pixels. recordTime also sets the countdown length.
     */
    public void setRecordTime(int time) {
        recordTime = time;
        timeText.setText(context.getString(StringIds.record_time_format, String.valueOf(time)));

        // 按时长设置内外圈宽度
        ViewGroup.LayoutParams lp = innerRing.getLayoutParams();
        lp.width = DensityUtil.dpToPx(context, 50 + 5 * recordTime);
        innerRing.setLayoutParams(lp);
        lp = outerRing.getLayoutParams();
        lp.width = DensityUtil.dpToPx(context, 60 + 5 * recordTime);
        outerRing.setLayoutParams(lp);
    }

    interface RecordDeleteListener {
        void onClick(View v);
    }
}
