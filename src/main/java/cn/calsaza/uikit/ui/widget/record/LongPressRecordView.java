/*
 * Provides a press-and-hold recording page: a long click starts the recorder and a one-second
 * tick, and lifting the finger finishes the recording. Dragging more than 100 px above the view
 * marks the recording to be discarded on release. handleTouch sees every touch first and returns
 * false, so the view still detects the long click. ACTION_UP, ACTION_CANCEL and a tick past 30
 * seconds all lead to finishRecord, which either deletes the file or passes the count and path to
 * resultListener, and then reports the outcome to pressListener. handler and seconds are static
 * and shared across instances, with the handler bound to the instance that last ran getRootView.
 */
package cn.calsaza.uikit.ui.widget.record;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import res.AppResources;
import callback2.ErrorListener;
import callback2.LifecycleListener;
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

public class LongPressRecordView extends ViewProvider {

    private final Context context;
    private TextView hintText;
    private TextView timerText;
    private VoiceRecorder helper;
    private GifImageView gifView;
    private GifDrawable gifDrawable;
    private ScheduledFuture timerFuture;
    private static final int MAX_SECONDS = 30;
    /**
     * Set by drag moves and ACTION_CANCEL, and read by finishRecord. It keeps whatever value the
     * last ACTION_MOVE gave it until another move or cancel changes it.
     */
    private boolean cancelled = false;
    private ErrorListener resultListener;
    /**
     * Gets onRefresh on touch down and while the finger is within the limit, and onStart once it
     * is dragged past it. It gets onStop after a discarded or accepted recording and onFinish
     * after a too-short one.
     */
    private LifecycleListener pressListener;
    private String tooShortHint;
    private static TimerHandler handler;

    private static final int TICK_MSG = 300;
    private static int seconds;

    /**
     * Runs on the scheduler's thread: it counts and posts, and TimerHandler does the view work on
     * the main looper.
     */
    private static final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            ++seconds;
            handler.sendEmptyMessage(TICK_MSG);
        }
    };

    public LongPressRecordView(Activity activity) {
        // Only the activity's base context is kept, for inflation, strings and the recorder.
        context = activity.getBaseContext();
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    private boolean onLongPress(View v) {
        EventBus.getDefault().post(new EventOnIsPageCanSlide(false));

        // A tick still running on the scheduler when the last recording stopped may have counted
        // past that reset, so the count starts from 0 here.
        seconds = 0;
        // The future is kept both for cancelling and so that ACTION_CANCEL can tell whether a
        // recording is running.
        timerFuture = TaskScheduler.getInstance().scheduleAtFixedRate(tickTask, 0, 1, TimeUnit.SECONDS);
        helper.resumeRecording();
        showRecordingState();

        return false;
    }

    private boolean handleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (pressListener != null) pressListener.onRefresh();
                break;
            case MotionEvent.ACTION_MOVE:
                //手指移动
                float y = event.getY() - 0;
                if (y < -100) {
                    // 如果移动距离小于临界值，则松手不发送
                    cancelled = true;
                    if (pressListener != null) {
                        pressListener.onStart();
                    }
                } else {
                    // 如果移动距离大于临界值, 则松手后发送
                    cancelled = false;
                    if (pressListener != null) {
                        pressListener.onRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Runs on every release, including a tap released before the long click fired.
                // finishRecord then sends a count below 3 down the too-short branch, unless
                // cancelled is still set.
                finishRecord();
                break;
            case MotionEvent.ACTION_CANCEL:
                // Only a running recording is discarded. A swipe the pager takes over before the
                // long click fires leaves nothing to finish.
                if (timerFuture == null || timerFuture.isDone()) break;
                cancelled = true;
                finishRecord();
                // Cleared again so the next gesture doesn't start out discarded.
                cancelled = false;
                break;
        }

        // Returning false lets the touch continue to the view's own handling, which is where the
        // long click is detected.
        return false;
    }

    private void finishRecord() {
        // The tick is cancelled before anything else, so seconds is settled when the branches
        // below read it.
        TaskScheduler.getInstance().cancel(timerFuture);
        EventBus.getDefault().post(new EventOnIsPageCanSlide(true));

        helper.stopRecording();
        showIdleState();

        // Three outcomes: a discarded recording deletes the file and calls onStop, a count below 3
        // deletes it and calls onFinish, and otherwise the count and path go to resultListener
        // before onStop. Example: a count of 2 takes the second branch and a count of 5 takes the
        // third.
        if (cancelled) {
            helper.deleteRecordFile();
            seconds = 0;
            if (pressListener != null) pressListener.onStop();
            return;
        }
        if (seconds < 3) {
            helper.deleteRecordFile();
            if (pressListener != null) pressListener.onFinish();
        } else {
            if (resultListener != null) resultListener.onError(seconds, helper.getRecordFilePath());
            if (pressListener != null) pressListener.onStop();
        }

        seconds = 0;
    }

    private void bindViews(View view) {
        hintText = view.findViewById(AppResources.ViewIds.tv_record_hint);
        timerText = view.findViewById(AppResources.ViewIds.tv_record_time);
        gifView = view.findViewById(AppResources.ViewIds.gif_recording);
        gifDrawable = (GifDrawable) gifView.getDrawable();
        // Shows the animation's first frame, stopped, until a recording starts.
        if (gifDrawable != null) gifDrawable.seekToFrame(0);
        if (gifDrawable != null) gifDrawable.stop();

        final ImageView recordIcon = view.findViewById(AppResources.ViewIds.iv_long_press_record);
        recordIcon.setOnLongClickListener(this::onLongPress);
        // Both listeners are needed: the touch listener sees every event, and the long-click
        // listener starts the recording.
        recordIcon.setOnTouchListener((view1, motionEvent) -> handleTouch(view1, motionEvent));
    }

    private void showIdleState() {
        if (gifDrawable != null) gifDrawable.seekToFrame(0);
        if (gifDrawable != null) gifDrawable.stop();
        gifView.setVisibility(View.INVISIBLE);
        timerText.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.VISIBLE);
    }

    private void showRecordingState() {
        if (gifDrawable != null) gifDrawable.start();
        gifView.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.INVISIBLE);
    }

    /**
     * Drops queued ticks, stops the schedule and zeroes the count, without stopping the recorder
     * or changing the views.
     */
    public void resetRecord() {
        handler.removeCallbacksAndMessages(null);
        TaskScheduler.getInstance().cancel(timerFuture);
        seconds = 0;
    }

    private void loadTexts() {
        TextSiteConfigResp site = LanguageConfigCache.getSiteConfig(context);
        tooShortHint = site == null ? context.getString(AppResources.StringRes2.record_time_too_short) : site.getTextRecordTimeTooShort();
        if (hintText != null) {
            hintText.setText(site == null ? context.getString(AppResources.StringRes2.long_press_record) : site.getTextLongAndRecord());
        }
    }

    /**
     * Pads single digits: 4 becomes "04" and 15 stays "15". The parameter hides the static
     * counter.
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
        // Created first, so the shared handler is bound to this instance before any recording can
        // tick.
        handler = new TimerHandler(Looper.getMainLooper(), this);
        final View view = View.inflate(context, AppResources.LayoutIds.view_long_press_record, null);
        helper = VoiceRecorder.getInstance(context.getApplicationContext());
        bindViews(view);
        loadTexts();
        return view;
    }

    public void setResultListener(ErrorListener listener) {
        this.resultListener = listener;
    }

    public void setPressListener(LifecycleListener listener) {
        this.pressListener = listener;
    }

    private static class TimerHandler extends WeakReferenceHandler<LongPressRecordView> {

        TimerHandler(Looper looper, LongPressRecordView owner) {
            super(looper, owner);
        }

        @Override
        protected void handleMessage(LongPressRecordView owner, Message msg) {
            if (owner == null) return;
            switch (msg.what) {
                case TICK_MSG:
                    // Example: the 31st tick is clamped to 30 and finishes the recording, with
                    // cancelled as the last drag left it.
                    if (seconds > MAX_SECONDS) {
                        //超过30秒的话自动停止
                        seconds = MAX_SECONDS;
                        owner.finishRecord();
                    } else {
                        owner.updateTimer(seconds);
                    }
                    break;
            }
        }
    }

}
