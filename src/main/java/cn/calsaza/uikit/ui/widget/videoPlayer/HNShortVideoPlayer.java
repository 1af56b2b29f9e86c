/*
 * Short-video player on JzvdStd with the library's controls hidden; its layouts show at most the
 * poster and bottom progress slots. onClick resumes, pauses or starts depending on state, with
 * pause and resume working through Jzvd.CURRENT_JZVD and Jzvd.ON_PLAY_PAUSE_TMP_STATE. Playback
 * loops, and the video's shape chooses the fullscreen orientation.
 */
package cn.calsaza.uikit.ui.widget.videoPlayer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.calsaza.function.util.Logger;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import res.AppResources;

/**
 * 短视频播放器, 默认循环播放, 无播放控制控件, 点击屏幕时播放/暂停
 */
public class HNShortVideoPlayer extends JzvdStd {

    private final String TAG = HNShortVideoPlayer.class.getSimpleName();

    public HNShortVideoPlayer(Context context) {
        super(context);
    }

    public HNShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns false without consuming touches, which skips the base gesture handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void changeUiToComplete() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    public void changeUiToError() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE);
    }

    @Override
    public void changeUiToNormal() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    public void changeUiToPauseClear() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE);
    }

    /**
     * While playing, only the sixth slot, the bottom progress bar, stays visible.
     */
    @Override
    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.VISIBLE, View.GONE);
    }

    @Override
    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.VISIBLE, View.GONE);
    }

    @Override
    public void changeUiToPreparing() {
        bottomProgressBar.setProgress(0);
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.shortVideoPlayer;
    }

    /**
     * 单独初始化和开启播放视频
     */
    public void initAndStartVideo() {
        // startVideo runs only from state 0, and looping is set through CURRENT_JZVD just after
        // it, relying on this player having become current.
        preloading = false;

        if (state == 0) {
            startVideo();
            Jzvd.CURRENT_JZVD.jzDataSource.looping = true;
        }
    }


    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onClick(View v) {
        Logger.i(TAG + ", state=" + state + "   view=" + v + "   viewId=" + v.getId());
        // The return matters: resume writes 5, and falling through would let the next check pause
        // the video on the same tap.
        if (state == 6) {
            resume();
            return;
        }
        // These are separate ifs, so if pause leaves state at 0 the same tap starts the video
        // again.
        if (state == 5) {
            pause();
        }
        if (state == 0) {
            startVideo();
        }
    }

    public void pause() {
        if (Jzvd.CURRENT_JZVD != null) {
            if (Jzvd.CURRENT_JZVD.state == 7 || Jzvd.CURRENT_JZVD.state == 0 ||
                    Jzvd.CURRENT_JZVD.state == 1 || Jzvd.CURRENT_JZVD.state == 8) {
                Jzvd.releaseAllVideos();
            } else {
                // The pre-pause state is remembered for resume. This instance's state becomes 6
                // while the media of CURRENT_JZVD is paused.
                Jzvd.ON_PLAY_PAUSE_TMP_STATE = Jzvd.CURRENT_JZVD.state;
                state = 6;
                Jzvd.CURRENT_JZVD.mediaInterface.pause();
                startButton.setImageResource(AppResources.DrawableRes2.startButtonIcon);
                startButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void resume() {
        Jzvd jzvd = Jzvd.CURRENT_JZVD;
        if (jzvd == null) {
            return;
        }
        if (jzvd.state == 6) {
            // A stored 6 keeps the media paused; any other stored state, such as 5 from a tap
            // during playback, restarts it and hides the start button.
            if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == 6) {
                Jzvd.CURRENT_JZVD.mediaInterface.pause();
            } else {
                Jzvd.CURRENT_JZVD.mediaInterface.start();
                startButton.setVisibility(View.GONE);
            }
            Jzvd.ON_PLAY_PAUSE_TMP_STATE = 0;
        } else if (jzvd.state == 0) {
            initAndStartVideo();
        }
        state = 5;
    }

    @Override
    public void onStateAutoComplete() {
        // Restarting here replays the video after it ends, in addition to the looping flag set at
        // start.
        super.onStateAutoComplete();
        startVideo();
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        // Secondary progress stays at 0 whatever the buffer reports.
        bottomProgressBar.setSecondaryProgress(0);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        // Reapplies the poster and bottom-progress layout after each size change.
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.VISIBLE, View.GONE);
        // Non-positive sizes leave the orientation unchanged. Taller than wide picks portrait,
        // otherwise landscape: 720x1280 is portrait, while 1920x1080 and a square 1080x1080 are
        // landscape.
        if (width > 0 && height > 0) {
            if (height > width) {
                FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }
}
