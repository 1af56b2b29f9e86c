/*
 * Provides a tap-to-toggle voice recording page: one tap starts the recorder and a repeating
 * one-second tick, and the next tap stops it. A tick past 30 seconds also stops it. tickTask runs
 * on the scheduler, bumps the static seconds counter and posts TICK_MSG to a main-looper
 * TimerHandler. The handler either shows the count or forces the stop. handler, seconds and
 * timerFuture are static, so every instance shares them, and the handler is bound to whichever
 * instance last ran getRootView. getRootView must run before any click or resetRecord, because it
 * creates the handler, the recorder helper and the views that toggleRecord uses.
 */
package cn.calsaza.uikit.ui.widget.record;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import res.AppResources;
import callback2.ErrorListener;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.event.EventOnIsPageCanSlide;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.common.helper.VoiceRecorder;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import scheduler.TaskScheduler;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ClickRecordView extends ViewProvider {

    private static TimerHandler handler;

    private static ScheduledFuture timerFuture;
    private GifDrawable gifDrawable;
    /**
     * The handler stops on the tick that takes seconds above this value, i.e. when the count
     * reaches 31. It then reports 30.
     */
    private static final int MAX_SECONDS = 30;
    private static final int TICK_MSG = 400;
    private TextView timerText;
    private VoiceRecorder helper;
    private FrameLayout recordingContainer;
    /**
     * Chooses the branch in toggleRecord: true means the next call stops the recording.
     */
    private boolean recording = false;
    private TextView tipText;
    private ErrorListener resultListener;
    private ImageView recordIcon;
    private static int seconds;
    private String tooShortHint;
    private final Context context;

    /**
     * Runs on the scheduler's thread, so it only counts and hands off; all view work happens in
     * TimerHandler on the main looper. handler must already exist when the first tick fires.
     */
    static private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            ++seconds;
            handler.sendEmptyMessage(TICK_MSG);
        }
    };

    public ClickRecordView(Context context) {
        this.context = context;
    }

    /**
     * In the stop branch the tick is cancelled before seconds is judged. Example: a count of 2
     * shows tooShortHint and deletes the file, while a count of 3 passes (3, file path) to
     * resultListener through onError. The start branch posts EventOnIsPageCanSlide(false), and the
     * stop branch undoes it with true.
     */
    private void toggleRecord() {
        if (recording) {
            EventBus.getDefault().post(new EventOnIsPageCanSlide(true));
            TaskScheduler.getInstance().cancel(timerFuture);
            recording = false;
            helper.stopRecording();

            showIdleState();
            if (seconds < 3) {
                Toast.makeText(context, tooShortHint, Toast.LENGTH_SHORT).show();
                helper.deleteRecordFile();
            } else {
                if (resultListener != null) resultListener.onError(seconds, helper.getRecordFilePath());
            }

            // Cleared after reporting, so the timer text shows 0 between recordings.
            seconds = 0;
            recordIcon.setImageResource(AppResources.DrawableRes2.ic_record_normal);
            timerText.setText(String.valueOf(seconds));
        } else {
            EventBus.getDefault().post(new EventOnIsPageCanSlide(false));

            recordIcon.setImageResource(AppResources.DrawableRes2.ic_record_recording);
            showRecordingState();
            // A tick still running on the scheduler when the last recording stopped may have
            // counted past that reset, so the count starts from 0 here.
            seconds = 0;
            // The future is kept so that the stop branch and resetRecord can cancel it.
            timerFuture = TaskScheduler.getInstance().scheduleAtFixedRate(tickTask, 0, 1, TimeUnit.SECONDS);
            recording = true;
            helper.resumeRecording();
            if (gifDrawable != null) gifDrawable.start();
        }
    }

    private void bindViews(View view) {
        tipText = view.findViewById(AppResources.ViewIds.tv_record_hint);

        recordingContainer = view.findViewById(AppResources.ViewIds.fl_recording);
        timerText = view.findViewById(AppResources.ViewIds.tv_record_time);
        final GifImageView gifImageView = view.findViewById(AppResources.ViewIds.gif_recording);
        // The drawable can be null, which is why every use of gifDrawable checks it first.
        gifDrawable = (GifDrawable) gifImageView.getDrawable();
        // Runs after tipText and recordingContainer are bound, because showIdleState uses both.
        showIdleState();

        recordIcon = view.findViewById(AppResources.ViewIds.iv_click_record);
        // recordIcon is bound last but is needed by toggleRecord, so clicks only work once
        // bindViews has finished.
        recordIcon.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        toggleRecord();
    }

    private void showIdleState() {
        if (gifDrawable != null) gifDrawable.seekToFrame(0);
        if (gifDrawable != null) gifDrawable.stop();
        recordingContainer.setVisibility(View.INVISIBLE);
        tipText.setVisibility(View.VISIBLE);
    }

    private void showRecordingState() {
        if (gifDrawable != null) gifDrawable.start();
        recordingContainer.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.INVISIBLE);
    }

    private void loadTexts() {
        TextSiteConfigResp site = LanguageConfigCache.getSiteConfig(context);
        tooShortHint = site == null ? context.getString(AppResources.StringRes2.record_time_too_short) : site.getTextRecordTimeTooShort();
        if(tipText != null) {
            tipText.setText(site == null ? context.getString(AppResources.StringRes2.click_record) : site.getTextClickRecord());
        }
    }

    /**
     * Pads single digits before filling record_second_format: 7 becomes "07" and 12 stays "12".
     * The parameter hides the static counter.
     */
    private void updateTimer(int seconds) {
        if (seconds < 10) {
            timerText.setText(context.getString(AppResources.StringRes2.record_second_format, "0" + seconds));
        } else {
            timerText.setText(context.getString(AppResources.StringRes2.record_second_format, String.valueOf(seconds)));
        }
    }

    @Override
    public View getRootView() {
        View view = View.inflate(context, AppResources.LayoutIds.view_click_record, null);
        helper = VoiceRecorder.getInstance(context.getApplicationContext());
        // Replaces the shared static handler, so ticks from then on reach this instance.
        handler = new TimerHandler(Looper.getMainLooper(), this);
        bindViews(view);
        loadTexts();
        return view;
    }

    /**
     * Drops queued tick messages, stops the schedule and zeroes the count. It doesn't stop the
     * recorder or change recording or the views.
     */
    public void resetRecord() {
        handler.removeCallbacksAndMessages(null);
        TaskScheduler.getInstance().cancel(timerFuture);
        seconds = 0;
    }

    public void setResultListener(ErrorListener listener) {
        this.resultListener = listener;
    }

    private static class TimerHandler extends WeakReferenceHandler<ClickRecordView> {

        TimerHandler(Looper looper, ClickRecordView owner) {
            super(looper, owner);
        }

        @Override
        protected void handleMessage(ClickRecordView owner, Message msg) {
            if (owner == null) return;
            switch (msg.what) {
                case TICK_MSG:
                    // Example: the 31st tick enters this branch, and the count is clamped to 30
                    // before the stop reports it.
                    if (seconds > MAX_SECONDS) {
                        //超过30秒的话自动停止
                        owner.recording = true;
                        seconds = MAX_SECONDS;
                        owner.toggleRecord();
                    } else {
                        owner.updateTimer(seconds);
                    }
                    break;
            }
        }
    }

}
