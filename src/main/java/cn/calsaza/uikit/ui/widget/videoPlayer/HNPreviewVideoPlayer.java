/*
 * Preview player on JzvdStd that hides the library's controls and shows its own start icon only in
 * the normal, preparing and complete layouts. Taps reach onClick, which starts, pauses or resumes
 * depending on state. Pause and resume act on the shared Jzvd.CURRENT_JZVD and remember a state in
 * Jzvd.ON_PLAY_PAUSE_TMP_STATE. Playback does not loop.
 */
package cn.calsaza.uikit.ui.widget.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.calsaza.function.util.Logger;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import res.AppResources;

/**
 * 预览用视频播放器, 无播放控制控件, 点击屏幕时播放/暂停
 */
public class HNPreviewVideoPlayer extends JzvdStd {

    private final String TAG = HNPreviewVideoPlayer.class.getSimpleName();
    /**
     * Found in init(); every changeUiTo* override dereferences it, so it must be set before any of
     * them runs.
     */
    private ImageView startIV;

    public HNPreviewVideoPlayer(Context context) {
        super(context);
    }

    public HNPreviewVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false skips the base class's touch gestures without consuming the event, so the
     * view's ordinary click handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void changeUiToComplete() {
        // The fifth slot is the poster image, which stays visible together with the start icon.
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.GONE, View.GONE);
        startIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToError() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE);
        startIV.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToNormal() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.GONE, View.GONE);
        startIV.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeUiToPauseClear() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE);
        startIV.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPauseShow() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE);
        startIV.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE);
        startIV.setVisibility(View.GONE);

    }

    @Override
    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.GONE, View.GONE, View.GONE);
        startIV.setVisibility(View.GONE);
    }

    @Override
    public void changeUiToPreparing() {
        bottomProgressBar.setProgress(0);
        setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE,
                View.VISIBLE, View.GONE, View.GONE);
        startIV.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.previewVideoPlayer;
    }

    /**
     * 单独初始化和开启播放视频
     */
    private void initAndStartVideo() {
        // startVideo runs only from state 0. Looping is then set through CURRENT_JZVD, relying on
        // startVideo having made this player current.
        preloading = false;

        if (state == 0) {
            startVideo();
            Jzvd.CURRENT_JZVD.jzDataSource.looping = false;
        }
    }


    @Override
    public void init(Context context) {
        super.init(context);
        startIV = findViewById(AppResources.ViewIds.startImage);
    }

    @Override
    public void onClick(View v) {
        Logger.i(TAG + ", state=" + state);
        // States 0 and 1 start playback, 5 pauses and 6 resumes; any other state ignores the tap.
        if (state == 0 || state == 1) {
            startVideo();
        } else if (state == 5) {
            pause();
        } else if (state == 6) {
            resume();
        }
    }

    private void pause() {
        if (Jzvd.CURRENT_JZVD != null) {
            // These states release every player instead of pausing. Otherwise the state is stored
            // so resume can tell whether the player already stood at 6.
            if (Jzvd.CURRENT_JZVD.state == 7 || Jzvd.CURRENT_JZVD.state == 0 ||
                    Jzvd.CURRENT_JZVD.state == 1 || Jzvd.CURRENT_JZVD.state == 8) {
                Jzvd.releaseAllVideos();
            } else {
                Jzvd.ON_PLAY_PAUSE_TMP_STATE = Jzvd.CURRENT_JZVD.state;
                state = 6;
                Jzvd.CURRENT_JZVD.mediaInterface.pause();
                startIV.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resume() {
        Jzvd jzvd = Jzvd.CURRENT_JZVD;
        if (jzvd == null) {
            return;
        }
        if (jzvd.state == 6) {
            if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == 6) {
                // Pausing from 5 stores 5, so resume takes the start branch and hides the icon;
                // only a stored 6 keeps the media paused.
                Jzvd.CURRENT_JZVD.mediaInterface.pause();
            } else {
                Jzvd.CURRENT_JZVD.mediaInterface.start();
                startIV.setVisibility(View.GONE);
            }
            Jzvd.ON_PLAY_PAUSE_TMP_STATE = 0;
        } else if (jzvd.state == 0) {
            initAndStartVideo();
        }
        // Written even when the current player was in neither 6 nor 0.
        state = 5;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Rather than restarting, the player goes back through onStatePreparing, so the preparing
        // layout with reset progress and the start icon reappears.
        onStatePreparing();
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        // Ignores the reported value and keeps the secondary bar at 0, so buffered progress is
        // never drawn.
        bottomProgressBar.setSecondaryProgress(0);
    }
}
