/*
 * Full-surface player on JzvdStd whose setAllControlsVisiblity override ignores most requests: the
 * bars and loading spinner stay hidden and the bottom progress bar stays shown. A tap toggles the
 * base UI and then clicks the start button. Pause, resume and preload act on this instance's own
 * state and mediaInterface, with Jzvd.ON_PLAY_PAUSE_TMP_STATE remembering the state a pause
 * interrupted.
 */
package cn.calsaza.uikit.ui.widget.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import res.AppResources;

public class JzvdStdTikTok extends JzvdStd {
    private Context context;

    public JzvdStdTikTok(Context context) {
        super(context);
        this.context = context;
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.shortVideoPlayer;
    }

    @Override
    public void init(Context context) {
        // The bottom progress bar hidden here is made visible again by every
        // setAllControlsVisiblity call.
        super.init(context);
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(View.INVISIBLE);
        bottomContainer.setVisibility(View.INVISIBLE);
        // The start button follows the request only at state 6, the value pause() writes; in every
        // other state it stays invisible. The bottomPro argument is ignored.
        if (this.state == 6) {
            startButton.setVisibility(startBtn);
        } else {
            startButton.setVisibility(INVISIBLE);
        }
        loadingProgressBar.setVisibility(INVISIBLE);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(VISIBLE);
        mRetryLayout.setVisibility(retryLayout);

    }

    @Override
    public void onClickUiToggle() {
        // super runs first, so any bars it shows are hidden again after the start-button click.
        super.onClickUiToggle();
        startButton.performClick();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(GONE);
        topContainer.setVisibility(GONE);
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
        bottomProgressBar.setProgress(0);
    }

    @Override
    public void dissmissControlView() {
        // Skipped in states 0, 8 and 7, which leaves the controls as they are; otherwise the
        // hiding is posted to run later on the UI thread.
        if (state != 0
                && state != 8
                && state != 7) {
            post(() -> {
                bottomContainer.setVisibility(View.INVISIBLE);
                topContainer.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                // Outside screen mode 2 the bottom progress bar is hidden too.
                if (screen != 2) {
                    bottomProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void updateStartImage() {
        // The start button stays invisible at 5, 8 and 7, and the replay text shows only at 7.
        // State 8 keeps the old icon, and other states keep the button's visibility.
        if (state == 5) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(AppResources.DrawableRes2.startButtonIcon);
            replayTextView.setVisibility(View.GONE);
        } else if (state == 8) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == 7) {
            startButton.setVisibility(View.INVISIBLE);
            startButton.setImageResource(AppResources.DrawableRes2.startButtonIcon);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(AppResources.DrawableRes2.startButtonIcon);
            replayTextView.setVisibility(View.GONE);
        }
    }


    @Override
    public void setBufferProgress(int bufferProgress) {
        bottomProgressBar.setSecondaryProgress(0);
    }

    public void pause() {
        // Unlike the other players, this uses its own state. States 7, 0, 1 and 8 release every
        // player; any other state is stored for resume and replaced by 6.
        if (state != 7 && state != 0 &&
                state != 1 && state != 8) {
            Jzvd.ON_PLAY_PAUSE_TMP_STATE = state;
            state = 6;
            mediaInterface.pause();
            startButton.setImageResource(AppResources.DrawableRes2.startButtonIcon);
            startButton.setVisibility(VISIBLE);
        } else {
            Jzvd.releaseAllVideos();
        }
    }

    public void preload() {
        if (mediaInterface == null) {
            return;
        }
        startPreloading();
    }

    public void resume() {
        // Without a media interface the video is started from scratch, and state is left to
        // startVideo.
        if (mediaInterface == null) {
            startVideo();
            return;
        }
        if (state == 6) {
            // A stored 6 keeps the media paused and returns before state is set to 5, so the
            // player stays at 6.
            if (Jzvd.ON_PLAY_PAUSE_TMP_STATE == 6) {
                mediaInterface.pause();
                Jzvd.ON_PLAY_PAUSE_TMP_STATE = 0;
                return;
            } else {
                mediaInterface.start();
                startButton.setVisibility(INVISIBLE);
            }
            Jzvd.ON_PLAY_PAUSE_TMP_STATE = 0;
        } else if (state == 0) {
            // Any exception from startVideoAfterPreloading is rethrown wrapped in an unchecked
            // RuntimeException.
            try {
                startVideoAfterPreloading();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // Set on every path that reaches here, even when neither branch ran.
        state = 5;
    }

}
