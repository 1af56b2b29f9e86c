/*
 * Extends the JZVideo standard player with its own layout, reports control visibility and
 * auto-hide timer events to one listener, and adds pause and resume that act on the player
 * currently registered as active. Pause saves the state it interrupted in the shared
 * ON_PLAY_PAUSE_TMP_STATE. Resume reads that value to decide whether playback restarts, then
 * clears it.
 */
package cn.calsaza.uikit.ui.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.calsaza.uikit.ui.news.R;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class NewsDetailVideoPlayer extends JzvdStd {

    /**
     * Optional; each callback below checks it for null before calling it.
     */
    private ControlsVisibilityListener shadowListener;

    public NewsDetailVideoPlayer(Context context) {
        super(context);
    }

    public NewsDetailVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nativeui_view_news_detail_video_player;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, coverImg, bottomPro);

        // Only the bottom controls' visibility is reported: VISIBLE counts as shown, and any other
        // value, INVISIBLE or GONE, counts as hidden.
        if (bottomCon == View.VISIBLE) {
            if (this.shadowListener != null) {
                this.shadowListener.onControlsShown();
            }
        } else {
            if (this.shadowListener != null) {
                this.shadowListener.onControlsHidden();
            }
        }
    }

    @Override
    public void startDismissControlViewTimer() {
        super.startDismissControlViewTimer();
        if (this.shadowListener != null) {
            this.shadowListener.onDismissTimerStarted();
        }
    }

    @Override
    public void cancelDismissControlViewTimer() {
        super.cancelDismissControlViewTimer();
        if (this.shadowListener != null) {
            this.shadowListener.onDismissTimerCancelled();
        }
    }

    public boolean isPlaying() {
        return this.state == STATE_PLAYING;
    }

    /**
     * 点击播放事件的封装
     */
    public void clickToStart() {
        super.clickStart();
    }

    /**
     * Starts only from the idle state, so calls made during playback do nothing. Exceptions from
     * startVideo are rethrown unchecked.
     */
    public void initAndStartVideo() {
        this.preloading = false;
        if (this.state == STATE_NORMAL) {
            try {
                startVideo();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Looping is switched off on the active player after the start, which relies on
            // startVideo having registered a current player.
            Jzvd.CURRENT_JZVD.jzDataSource.looping = false;

        }
    }

    public void pause() {
        if (Jzvd.CURRENT_JZVD != null) {
            // Only a player that is playing or already paused is paused here. Players in the
            // error, idle, preparing or completed state are released instead.
            if (Jzvd.CURRENT_JZVD.state != STATE_ERROR && Jzvd.CURRENT_JZVD.state != STATE_NORMAL
                    && Jzvd.CURRENT_JZVD.state != STATE_PREPARING && Jzvd.CURRENT_JZVD.state != STATE_AUTO_COMPLETE) {
                // Saving the earlier state lets resume keep a video paused that the user had
                // already paused: an earlier PLAYING restarts, while an earlier PAUSE stays
                // paused.
                ON_PLAY_PAUSE_TMP_STATE = Jzvd.CURRENT_JZVD.state;
                this.state = STATE_PAUSE;
                Jzvd.CURRENT_JZVD.mediaInterface.pause();
                startButton.setImageResource(R.drawable.nativeui_ic_pause);
                startButton.setVisibility(VISIBLE);
            } else {
                releaseAllVideos();
            }
        }
    }

    public void resume() {
        if (Jzvd.CURRENT_JZVD == null) {
            return;
        }

        if (Jzvd.CURRENT_JZVD.state == STATE_PAUSE) {
            if (ON_PLAY_PAUSE_TMP_STATE == STATE_PAUSE) {
                Jzvd.CURRENT_JZVD.mediaInterface.pause();
            } else {
                Jzvd.CURRENT_JZVD.mediaInterface.start();
                startButton.setVisibility(GONE);
                this.state = STATE_PLAYING;
            }
            // Cleared so that a later resume without a fresh pause does not reuse the old state.
            ON_PLAY_PAUSE_TMP_STATE = 0;
        } else if (Jzvd.CURRENT_JZVD.state == STATE_NORMAL) {
            this.initAndStartVideo();
        } else if (Jzvd.CURRENT_JZVD.state == STATE_AUTO_COMPLETE) {
            try {
                // A completed video restarts through the after-preloading start path, while an
                // idle one goes through initAndStartVideo above.
                this.startVideoAfterPreloading();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void setOnShadowListener(ControlsVisibilityListener listener) {
        this.shadowListener = listener;
    }

    public interface ControlsVisibilityListener {
        void onControlsShown();

        void onControlsHidden();

        void onDismissTimerStarted();

        void onDismissTimerCancelled();
    }

}
