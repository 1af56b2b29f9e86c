/*
 * Runs the host side of a live broadcast. It reads a parcelled LiveInfo from the launch intent,
 * configures an AlivcLivePusher to preview the camera on a SurfaceView and push to the given URL,
 * and joins an IM chat room whose text, gift and image messages are shown in a RecyclerView.
 * Periodic work is scheduled on TaskScheduler, but each Runnable only posts a code to a static
 * LiveMessageHandler on the main looper. That handler ticks the live clock, reports elapsed time,
 * polls online and viewer counts and renders chat messages, and results reach the views through
 * EventBus events consumed by the @Subscribe methods. onCreate must load string formats and intent
 * data before setContentView and initView, because initView reads them and ends by calling
 * setupPusher on the pusher and config built just before it. Starting, pausing and resuming the
 * push, the pause cover snapshot and the time limit all hinge on the paused and firstPush flags.
 */
package cn.calsaza.uikit.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.LiveInfoModel;
import cn.calsaza.business.model.ShareInfoModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnLiveTimeTop;
import cn.calsaza.nativeui.common.event.EventOnRefreshLiveTime;
import cn.calsaza.nativeui.common.event.EventOnUpdateLiveOnLine;
import cn.calsaza.nativeui.common.event.EventOnUpdateLiveViewers;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.common.kumanIM.KumanIMClient;
import cn.calsaza.nativeui.common.kumanIM.KumanMessage;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.common.kumanIM.LiveImageMsg;
import cn.calsaza.nativeui.common.kumanIM.LiveTextMsg;
import cn.calsaza.nativeui.server.client.ChatServerClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.GiftInfoResp;
import cn.calsaza.nativeui.server.resp.HNTokenResp;
import cn.calsaza.nativeui.server.resp.LiveOnlineResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.ui.live.adapter.LiveCommentAdapter;
import cn.calsaza.uikit.ui.live.dialog.ExitLiveDialogFragment;
import cn.calsaza.uikit.ui.live.dialog.LiveTimeLimitDialogFragment;
import cn.calsaza.uikit.ui.live.model.LiveComment;
import cn.calsaza.uikit.ui.live.model.LiveInfo;
import cn.calsaza.uikit.ui.share.ShareFuncConfig;
import cn.calsaza.uikit.ui.widget.CommentLayout;
import cn.calsaza.uikit.ui.widget.layoutManager.FixLinearLayoutManager;

import error.ApiError;
import NetworkCallbacks.ResultCallback;
import NetworkCallbacks.ResultCallback2;
import app.search.realm.CurrencyInfo;
import app.model.UserSession;
import app.util.KeyboardUtils;

import com.alibaba.fastjson.JSON;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.detect.TaoFaceFilter;
import com.alivc.live.filter.TaoBeautyFilter;
import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcBeautyLevelEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.google.gson.JsonObject;

import scheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lifecycle drives the broadcast. onCreate builds everything, onPostCreate loads the user
 * session that starts chat and count polling, onPause and onResume manage the pause cover, and
 * onDestroy tears the chat room, scheduled tasks and pusher down.
 */
public class KumanLiveActivity extends BaseActivity {
    private static final String TAG = "KumanLiveActivity";

    /**
     * The same key is written by open and read by initData, so both must keep using this constant
     * for the LiveInfo extra to be found.
     */
    private static final String EXTRA_LIVE_INFO_KEY = "EXTRA_LIVE_INFO";

    /**
     * Static so that the static Runnables and onSnapshot can reach it. It is reassigned in every
     * onCreate, so codes are always posted to the handler of the most recently created instance.
     */
    private static LiveMessageHandler handler;

    private UserSession userInfo;
    private String senderName;
    /**
     * Used only to fetch the IM token in joinChatRoomWithToken.
     */
    private ChatServerClient imApi;
    /**
     * Used for the chat room lookup, gift lookups, time reports and the online and viewer count
     * queries.
     */
    private ServerApiClient liveApi;
    /**
     * Stays null until joinLiveChatRoom receives the room id, and joinChatRoomWithToken joins
     * whatever value it holds at connect time.
     */
    private String chatRoomId;
    /**
     * Copied from the intent in initData. It is sent both in the chat room lookup and in each time
     * report.
     */
    private int liveId;

    /**
     * These codes are the msg.what values LiveMessageHandler switches on. The handler also accepts
     * the literal codes 30, 31 and 100, which nothing in this class posts. The handler is
     * registered with KumanMsgKit.addEventHandler.
     */
    private static final int MSG_REPORT_TIME = 301;  //上报直播时间
    private static final int MSG_LIVE_TICK = 302;  //调整直播时间
    private static final int MSG_QUERY_ONLINE = 303;  //在线人数查询
    private static final int MSG_QUERY_VIEWERS = 304;  //查看人数查询
    private static final int MSG_SAVE_PAUSE_IMG = 305;  //暂停封面图

    /**
     * Each task runs wherever TaskScheduler invokes it and only forwards a code. Posting to
     * handler moves the real work onto the main looper, where views and activity fields can be
     * touched. Because handler is read at run time, the code goes to the current instance.
     */
    private static final Runnable reportTimeTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_REPORT_TIME);
        }
    };
    private static final Runnable liveTickTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_LIVE_TICK);
        }
    };
    private static final Runnable queryOnlineTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_QUERY_ONLINE);
        }
    };
    private static final Runnable queryViewersTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_QUERY_VIEWERS);
        }
    };


    /**
     * Assigned to this in onCreate before initView runs. initView, the TextWatcher toast and the
     * bottom bar animations all read it.
     */
    private Context context;
    private RecyclerView commentList;
    private LiveCommentAdapter commentAdapter;
    private CheckBox pushToggle;
    private CheckBox cameraToggle;
    private CheckBox beautyToggle;
    private CheckBox flashToggle;
    private TextView timeView;
    private TextView onlineView;
    private TextView viewersView;
    private TextView startButton;
    private TextView continueButton;
    private EditText commentInput;
    private CommentLayout commentLayout;
    private CheckBox commentToggle;
    /**
     * These strings start as resource defaults in onCreate and are then overwritten by refreshText
     * whenever a site config is cached. Each format is filled with String.format at the point of
     * use.
     */
    private String onlineNumFormat;
    private String viewersNumFormat;
    private String giftMsgFormat;
    private String rewardMsgFormat;
    private String redPacketText;
    private String charLimitMessage;
    private String imageMsgText;
    private String timeFormat;
    private String startText;
    private String continueText;
    private String hintText;
    private String inputText;
    private String currencyName;
    private ImageView pauseImage;  //屏幕封面图
    /**
     * Slides in or out in onBottomBarToggle whenever commentToggle changes state.
     */
    private LinearLayout bottomBar;
    private String shareTitle;
    private String shareCover;
    private String shareUrl;

    /**
     * Enforced in afterTextChanged by truncating the field and showing charLimitMessage.
     */
    private final int maxInputLength = 150;  //每条消息最大长度

    private String streamName;
    /**
     * Compared in MSG_LIVE_TICK after converting to milliseconds: for example, 1.5 hours becomes
     * 1.5 × 3,600,000 = 5,400,000 ms.
     */
    private double  limitDurationHours;  //直播时长限制小时

    //直播流程相关
    private boolean firstPush = true; //是否首次推流
    /**
     * Starts at the previous session's duration taken from the intent, so the clock resumes from
     * that value rather than from zero. Each unpaused MSG_LIVE_TICK adds 1000 to it.
     */
    private long liveDuration; //毫秒
    private SurfaceView previewSurface;  //预览View
    /**
     * Preview is started only while the status is still UNINITED. Once surfaceChanged or
     * surfaceDestroyed has moved it on, a recreated surface does not start preview again.
     */
    private SurfaceStatus surfaceStatus = SurfaceStatus.UNINITED; //预览View状态
    private AlivcLivePusher livePusher;  //直播推流器
    private AlivcLivePushConfig pushConfig;  //直播推流配置
    private String pushUrl;  //直播推流地址
    private boolean portrait = true; //是否竖屏录制 默认竖屏录制
    private boolean paused = false;
    /**
     * In setupPusher, 0, 1 and 2 select 480p, 540p and 720p. Any other value leaves the config's
     * own resolution.
     */
    private int resolutionLevel = 0;  //分辨率等级
    /**
     * Mirrors liveDuration after every tick. It is the value sent in time reports and checked
     * against the limit.
     */
    private long elapsedMillis = 0; //毫秒  已经播放了的时间
    private TaoFaceFilter faceFilter;
    private TaoBeautyFilter beautyFilter;

    /**
     * Chained after joinLiveChatRoom has set chatRoomId. The method fetches a token, stores it,
     * connects to the returned server, and joins the room only from onConnected. Every failure
     * along the way is only logged, so the broadcast keeps running without chat.
     */
    private void joinChatRoomWithToken(final String userId) {
        imApi.fetchToken(userId, new ResultCallback<HNTokenResp, ApiError>() {
            @Override
            public void onSuccess(final HNTokenResp resp) {
                // A final copy of the response, kept so the nested onConnected listener can read
                // the token after the connection completes.
                final HNTokenResp hnTokenResp = resp;
                UserSessionStore.saveChatToken(resp.getToken());
                KumanMsgKit.connect(resp.getServer(), resp.getToken(), resp.getAccessKeyId(),
                        new KumanIMClient.OnConnectListener() {

                            @Override
                            public void onConnected() {
                                // The send token is applied only after the connection succeeds, so
                                // a message sent before then goes out without it.
                                KumanMsgKit.setSendToken(hnTokenResp.getToken());
                                KumanMsgKit.joinChatRoom(chatRoomId, new KumanIMClient.StatusListener() {
                                    @Override
                                    public void onFail(int code, String msg) {
                                        Logger.i(TAG + ", joinChatRoom fail, code=" + code + "  msg=" + msg);
                                    }

                                    @Override
                                    public void onSuccess(Object o) {
                                        Logger.i(TAG + ", joinChatRoom success");
                                    }
                                });
                            }

                            @Override
                            public void onDisconnect() {

                            }
                        });
            }

            @Override
            public void onFail(ApiError apiError) {
                Logger.e(TAG + ", fetchToken failed, errCode:" + apiError.getCode()
                        + "  errMsg:" + apiError.getMessage());
            }
        });
    }

    /**
     * 设置手机旋转方向
     */
    private void applyOrientation(int orientation) {
        // The caller passes enum ordinals, so they are compared here. Any ordinal other than
        // portrait or landscape-home-right leaves the requested orientation unchanged.
        if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.ordinal()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 配置推流器 根据参数配置直播效果
     */
    private void setupPusher() {
        // 分辨率480p, 540p, 720p
        switch (resolutionLevel) {
            // Maps resolutionLevel to a pusher resolution. With the default level 0, the push runs
            // at 480p.
            case 0:
                pushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_480P);
                break;
            case 1:
                pushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
                break;
            case 2:
                pushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_720P);
                break;
            default:
                break;
        }
        // A fixed 20 fps, with bitrate control enabled so the pusher can adapt the bitrate to the
        // network.
        pushConfig.setFps(AlivcFpsEnum.FPS_20);
        pushConfig.setEnableBitrateControl(true);
        // portrait is filled in by initData before initView calls this, so the preview orientation
        // agrees with the requested screen orientation and the chosen layout.
        if (portrait) {
            pushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        } else {
            pushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
        }
        pushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        pushConfig.setEnableBitrateControl(true);
        // Resolution-first quality mode, with aspect-fill preview so the SurfaceView is covered
        // completely.
        pushConfig.setQualityMode(AlivcQualityModeEnum.QM_RESOLUTION_FIRST);
        pushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL);
        // Beauty is enabled in the config at the professional level, with face shortening and
        // thinning both set to 40.
        pushConfig.setBeautyOn(true);
        pushConfig.setBeautyLevel(AlivcBeautyLevelEnum.BEAUTY_Professional);
        pushConfig.setBeautyShortenFace(40);
        pushConfig.setBeautyThinFace(40);
        // Init failures are logged and swallowed. The listeners and custom hooks below are still
        // attached even when init threw.
        try {
            livePusher.init(this, pushConfig);
        } catch (IllegalArgumentException e) {
            Logger.e(TAG + ", livePusher init IllegalArgumentException=" + e);
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Logger.e(TAG + ", livePusher init IllegalStateException=" + e);
            e.printStackTrace();
        }
        // Attached after init. Errors, push state changes and network changes arrive through the
        // three listener fields declared at the end of the class.
        livePusher.setLivePushErrorListener(pusherErrorListener);
        livePusher.setLivePushInfoListener(pusherInfoListener);
        livePusher.setLivePushNetworkListener(pusherNetworkListener);

        // These hooks create the face detector and beauty filter only when the pusher calls their
        // create methods, and they hand frames to those objects afterwards.
        livePusher.setCustomDetect(customDetect);
        livePusher.setCustomFilter(customFilter);
    }

    /**
     * 发送评论
     */
    private boolean sendComment(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action sends anything. The method returns true for every action, so
        // the editor treats each one as handled.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String content = commentInput.getText().toString();
            // Empty input sends nothing, and the field is left as it is.
            if (TextUtils.isEmpty(content)) {
                return true;
            }
            LiveComment comment = new LiveComment();
            comment.setComment(content);
            comment.setUsername(senderName);
            comment.setAvatarUrl("");
            KumanMessage message = new KumanMessage();
            message.setMsgType("text");
            LiveTextMsg liveTextMsg = new LiveTextMsg();
            liveTextMsg.setContent(content);
            // Sends "0" as the user id when the user session has not been loaded yet.
            liveTextMsg.setUserId(userInfo == null ? "0" : userInfo.getUserId());
            //sendId 用户id
            message.setContent(JSON.toJSON(liveTextMsg).toString());
            //send to the room
            KumanMsgKit.sendRoomMessage(message);
            // The field is cleared only after a message has been handed to sendRoomMessage.
            commentInput.setText("");
        }
        return true;
    }

    /**
     * Switches to typing mode. It hides the button row and the more toggle, focuses the field and
     * shows the keyboard, then leaves fullscreen and pads the root by the status bar height so the
     * layout starts below the status bar.
     */
    private void enterInputMode(LinearLayout llBtns, RelativeLayout rlLiveRoot, View v) {
        llBtns.setVisibility(View.GONE);
        commentLayout.setVisibility(View.VISIBLE);
        //隐藏底部弹窗
        commentToggle.setVisibility(View.GONE);
        // Unchecking fires onBottomBarToggle with false when the toggle was checked, which slides
        // the bottom bar out before the toggle is hidden.
        commentToggle.setChecked(false);
        commentInput.requestFocus();
        KeyboardUtils.showKeyboardView(commentInput);
        // The flag is added and cleared together, so the window leaves fullscreen while the
        // keyboard is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rlLiveRoot.setPadding(0, super.getStatusBarHeight(), 0, 0);
    }

    /**
     * Reverses enterInputMode step for step: the buttons and toggle return, the keyboard hides,
     * fullscreen is restored and the status bar padding is removed.
     */
    private void exitInputMode(LinearLayout llBtns, RelativeLayout rlLiveRoot, View v) {
        llBtns.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.GONE);
        //显示底部弹窗
        commentToggle.setVisibility(View.VISIBLE);
        KeyboardUtils.hideKeyboardView(commentInput);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        rlLiveRoot.setPadding(0, 0, 0, 0);
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, where commit would throw.
     */
    private void showExitDialog(View v) {
        getSupportFragmentManager().beginTransaction().add(ExitLiveDialogFragment.newInstance(), "").commitAllowingStateLoss();
    }

    /**
     * visible is the new checked state of commentToggle. The slide animation is set before the
     * visibility changes so that it plays on this change.
     */
    private void onBottomBarToggle(CompoundButton view, boolean visible) {
        if (visible) {
            bottomBar.setAnimation(AnimationUtils.loadAnimation(context, R.anim.bds_live_dialog_slide_in_bottom));
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setAnimation(AnimationUtils.loadAnimation(context, R.anim.bds_live_dialog_slide_out_bottom));
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Routes through pushToggle's listener. setChecked fires onPushToggle only when the state
     * actually changes, so a click while already checked does nothing.
     */
    private void onStartClick(View v) {
        //开始直播
        pushToggle.setChecked(true);
    }

    /**
     * Same route as onStartClick. Once firstPush is false, onPushToggle takes the resume branch.
     */
    private void onContinueClick(View v) {
        //继续直播
        pushToggle.setChecked(true);
    }

    /**
     * 打开直播页
     */
    public static void open(Activity activity, LiveInfoModel model) {
        // Does nothing for a missing or destroyed activity or a null model.
        if (activity == null || activity.isDestroyed() || model == null) {
            return;
        }
        // The constructor's argument order must match LiveInfo's fields. initData reads them back
        // by getter, for example getLimitDuration becomes the hour limit and getDuration becomes
        // the starting liveDuration.
        LiveInfo info = new LiveInfo(model.getPushUrl(), model.getPullUrl(), model.getWebUrl(),
                model.getCover(), model.getTitle(), model.isPortrait(), model.getResolution(),
                model.getLiveId(), model.getDuration(), model.getLimitDuration(),model.getStreamName());
        Intent intent = new Intent(activity, KumanLiveActivity.class);
        intent.putExtra(EXTRA_LIVE_INFO_KEY, info);
        activity.startActivity(intent);
    }

    /**
     * 暂停和继续推流按钮
     */
    private void onPushToggle(CompoundButton pushToggle, boolean pushing) {
        // Unchecking pauses the pusher and swaps the start button for the continue button. If
        // pause throws, paused stays unchanged.
        if (!pushing) {  //暂停推流
            try {
                livePusher.pause();
                paused = true;
                startButton.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                Logger.e(TAG + ", mLiveStartAndPauseIV error=" + e.getMessage());
            }
        } else {
            // firstPush is cleared before the call, so even if startPushAysnc throws, the next
            // check takes the resume branch. The clock and report tasks begin later, in
            // onPushStarted.
            if (firstPush) { //开启推流
                firstPush = false;
                try {
                    livePusher.startPushAysnc(pushUrl);
                    paused = false;
                    startButton.setVisibility(View.GONE);
                } catch (Exception e) {
                    Logger.v(TAG + ", 开启推流 error=" + e.getMessage());
                }
            } else {
                try {
                    // Resuming hides the pause cover with an enter animation before the pusher
                    // resumes.
                    pauseImage.setAnimation(AnimationUtils.loadAnimation(context, R.anim.bds_live_start_enter));
                    pauseImage.setVisibility(View.GONE);
                    livePusher.resume();
                    paused = false;
                    continueButton.setVisibility(View.GONE);
                } catch (Exception e) {
                    Logger.e(TAG + ", live resume error=" + e.getMessage());
                }
            }
        }
    }

    /**
     * 摄像头转换
     */
    private void onCameraToggle(CompoundButton cameraToggle, boolean front) {
        // While paused, the checkbox is flipped back so it still matches the camera.
        // CompoundButton does not notify listeners again for a setChecked made inside its own
        // listener call, so this revert does not loop.
        if (paused) {
            this.cameraToggle.setChecked(!front);
            return;
        }
        try {
            livePusher.switchCamera();
        } catch (Exception e) {
            Logger.e(TAG + ", live 摄像头转换失败 error=" + e.getMessage());
        }
    }

    /**
     * Follows the same paused-revert rule as onCameraToggle. Turning beauty on applies fixed
     * values: white 70, buffing 40, ruddy 40 and slim face 40.
     */
    private void onBeautyToggle(CompoundButton beautyToggle, boolean beautyOn) {
        if (paused) {
            this.beautyToggle.setChecked(!beautyOn);
            return;
        }
        try {
            if (beautyOn) {
                livePusher.setBeautyOn(true);
                livePusher.setBeautyWhite(70);
                livePusher.setBeautyBuffing(40);
                livePusher.setBeautyRuddy(40);
                livePusher.setBeautySlimFace(40);
            } else {
                livePusher.setBeautyOn(false);
            }
        } catch (Exception e) {
            Logger.e(TAG + ", live 美颜失败 error=" + e.getMessage());
        }
    }


    /**
     * 刷新语种
     */
    private void refreshText() {
        // When no site config is cached, the resource strings set in onCreate stay in use.
        // Otherwise the server texts replace them, including rewardMsgFormat, which onCreate built
        // with the currency name.
        TextSiteConfigResp siteConfig = LanguageConfigCache.getSiteConfig(getApplicationContext());
        if (siteConfig == null) return;
        onlineNumFormat = siteConfig.getTextOnLineNum();
        viewersNumFormat = siteConfig.getTextViewNum();
        charLimitMessage = siteConfig.getTextLiveCharsLimit();
        imageMsgText = siteConfig.getTextLiveImageMsg();
        redPacketText = siteConfig.getTextLiveRedPacketMsg();
        giftMsgFormat = siteConfig.getTextLiveGiftMsg();
        rewardMsgFormat = siteConfig.getTextLiveRewardMsg();
        hintText = siteConfig.getTextSaySomething();
        startText = siteConfig.getTextClickStart();
        continueText = siteConfig.getTextContinueLive();
    }

    /**
     * 闪光灯控制
     */
    private void onFlashToggle(CompoundButton flashToggle, boolean flashOn) {
        // Uses the same paused-revert rule as the camera and beauty toggles. The flash state is
        // passed straight to the pusher.
        if (paused) {
            this.flashToggle.setChecked(!flashOn);
            return;
        }
        try {
            livePusher.setFlash(flashOn);
        } catch (Exception e) {
            Logger.e(TAG + ", live 闪光灯调整失败 error=" + e.getMessage());
        }
    }

    /**
     * shareTitle fills the first two arguments of ShareInfoModel, and the same shareUrl is given
     * to ShareFuncConfig. openShare comes from BaseActivity.
     */
    private void onShareClick(View v) {
        ShareInfoModel shareInfo = new ShareInfoModel(shareTitle, shareTitle, shareUrl, shareCover);
        ShareFuncConfig funcConfig = new ShareFuncConfig(shareUrl);
        openShare(shareInfo,funcConfig);
    }

    /**
     * Back does not close the activity. It only shows the exit dialog, the same one the close icon
     * opens.
     */
    @Override
    public void onBackPressed() {
        getSupportFragmentManager().beginTransaction().add(ExitLiveDialogFragment.newInstance(), "").commitAllowingStateLoss();
    }

    /**
     * Static so the snapshot callback holds no activity reference. The bitmap travels as msg.obj
     * to MSG_SAVE_PAUSE_IMG, so it is applied on the main looper whatever thread the callback
     * uses.
     */
    private static void onSnapshot(Bitmap bitmap) {
        Logger.i(TAG + ", \u6210\u529f\u83b7\u53d6\u622a\u5c4f");
        Message msg = Message.obtain(handler, MSG_SAVE_PAUSE_IMG, bitmap);
        handler.sendMessage(msg);
    }

    /**
     * Does nothing when the session is null, so there is then no chat room and no count polling.
     * Otherwise the sender name falls back to the user name when the nickname is empty.
     */
    private void onUserLoaded(UserSession info) {
        this.userInfo = info;
        if (userInfo == null) return;
        this.senderName = TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getUserName() : userInfo.getNickName();
        joinLiveChatRoom(userInfo.getUserId());
        // Both queries start immediately and repeat every 5 seconds. Their futures go into
        // scheduledTasks so that onDestroy and the time limit can cancel them.
        scheduledTasks.add(TaskScheduler.getInstance().scheduleAtFixedRate(queryViewersTask, 0, 5, TimeUnit.SECONDS));
        scheduledTasks.add(TaskScheduler.getInstance().scheduleAtFixedRate(queryOnlineTask, 0, 5, TimeUnit.SECONDS));
    }

    /**
     * Puts the comment at a fixed slot computed from the message's index, so an asynchronous gift
     * lookup still lands in order. For example, with totalSize 3, index 2 maps to slot 0 and index
     * 0 to slot 2.
     */
    private void addComment(List<LiveComment> comments, int totalSize, int index, LiveComment comment) {
        comments.add(comment);
        commentAdapter.updateComment(totalSize - 1 - index, comment);
    }

    /**
     * The callback may run synchronously, or later after a network call for gift messages. Callers
     * must not assume which. A null callback is tolerated on every path.
     */
    private void buildTextComment(LiveTextMsg liveTextMsg, final ResultCallback2<LiveComment> callback) {
        final LiveComment comment = new LiveComment();
        comment.setUsername(liveTextMsg.getUsername());
        comment.setAvatarUrl(liveTextMsg.getAvatar());
        String content = liveTextMsg.getContent();
        // Content prefixes pick the text. "__T__:" shows imageMsgText and "__H__:" shows
        // redPacketText. "__L__:" triggers a gift lookup, and any other content is shown as sent.
        if (content.startsWith("__T__:")) {
            comment.setComment(imageMsgText);
            if (callback != null) callback.onResult(comment);
        } else if (content.startsWith("__H__:")) { //红包
            comment.setComment(redPacketText);
            if (callback != null) {
                Logger.i(TAG + ", \u7ea2\u5305\u6d88\u606f");
                callback.onResult(comment);
            }
        } else if (content.startsWith("__L__:")) {
            // replace removes every occurrence of the prefix, not only the leading one. For
            // example, "__L__:17" yields gift id "17".
            String giftId = content.replace("__L__:", "");
            liveApi.loadGiftInfo(giftId, new ResultCallback<GiftInfoResp, ApiError>() {
                @Override
                public void onFail(ApiError apiError) {
                    // On failure the comment is still delivered with empty text, so the caller's
                    // slot is filled either way.
                    comment.setComment("");
                    if (callback != null) {
                        Logger.i(TAG + ", gift\u6d88\u606f\uff0c\u5931\u8d25");
                        callback.onResult(comment);
                    }
                }

                @Override
                public void onSuccess(GiftInfoResp resp) {
                    if (resp == null) {
                        comment.setComment("");
                        if (callback != null) {
                            Logger.i(TAG + ", gift\u6d88\u606f\uff0c\u7a7a");
                            callback.onResult(comment);
                        }
                    } else {
                        if (resp.isGift()) {
                            // Gift messages fill the format with count, then name. For example, 3
                            // and the name of a rose give the gift line for three roses.
                            String content = String.format(giftMsgFormat, resp.getGiftCount(), resp.getGiftName());
                            comment.setComment(content);
                            if (callback != null) {
                                Logger.i(TAG + ", \u793c\u7269\u6d88\u606f");
                                callback.onResult(comment);
                            }
                        } else {
                            // Rewards use the amount and currencyName, which is the stored
                            // currency's short name or the "元" fallback.
                            String content = String.format(rewardMsgFormat, resp.getRewardMoney(), currencyName);
                            comment.setComment(content);
                            if (callback != null) {
                                Logger.i(TAG + ", \u6253\u8d4f\u6d88\u606f");
                                callback.onResult(comment);
                            }
                        }
                    }
                }
            });
        } else {
            comment.setComment(liveTextMsg.getContent());
            if (callback != null) callback.onResult(comment);
        }
    }

    /**
     * Walks from the last message to the first. Message i lands at slot size - 1 - i, so the
     * list's last element is displayed first. An empty or null list does nothing.
     */
    private void loadHistoryMessages(List<KumanMessage> messageList) {
        if (messageList == null || messageList.isEmpty()) return;
        final List<LiveComment> commentList = new ArrayList<>();
        final int size = messageList.size();
        final int pos = size - 1;
        for (int i = messageList.size() - 1; i >= 0; i--) {
            final KumanMessage message = messageList.get(i);
            String type = message.getMsgType();
            // Image messages become a comment right away. Text messages go through
            // buildTextComment, and any other type is skipped.
            if ("image".equals(type)) {
                LiveImageMsg liveImageMsg = JSON.parseObject(message.getContent(), LiveImageMsg.class);
                final LiveComment comment = new LiveComment();
                comment.setUsername(liveImageMsg.getUsername());
                comment.setAvatarUrl(liveImageMsg.getAvatar());
                comment.setComment(imageMsgText);
                commentList.add(comment);
                commentAdapter.updateComment(pos - i, comment);
            } else if ("text".equals(type)) {
                // A final copy of i, kept so the asynchronous callback uses this message's index
                // and not the loop's later value.
                final int index = i;
                buildTextComment(JSON.parseObject(message.getContent(), LiveTextMsg.class),
                        new ResultCallback2<LiveComment>() {
                            @Override
                            public void onResult(LiveComment comment) {
                                addComment(commentList, size, index, comment);
                            }
                        });
            }
        }
    }

    /**
     * 加入当前用户的聊天室
     */
    private void joinLiveChatRoom(final String userId) {
        // The server returns the chat room id as a plain string. The room id and sender id are set
        // on KumanMsgKit before the token flow starts, so joinChatRoomWithToken can join that
        // room.
        liveApi.loadInfoString(userId, liveId, new ResultCallback<String, ApiError>() {
            @Override
            public void onFail(ApiError apiError) {
                Logger.i(TAG + ", requestLiveChatRoom failed, errCode:" + apiError.getCode()
                        + "  errMsg:" + apiError.getMessage());
            }

            @Override
            public void onSuccess(String data) {
                chatRoomId = data;
                KumanMsgKit.setCurrentRoomId(chatRoomId);
                KumanMsgKit.setSendId(userId);
                joinChatRoomWithToken(userId);
            }
        });
    }


    /**
     * A missing intent or extra returns early, which leaves the defaults in place: portrait true,
     * resolution level 0, zero duration and a null push URL.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        LiveInfo info = intent.getParcelableExtra(EXTRA_LIVE_INFO_KEY);
        if (info == null) {
            return;
        }
        pushUrl = info.getLivePushUrl();
        shareUrl = info.getLiveWebUrl();
        shareCover = info.getLiveCoverUrl();
        liveId = info.getLiveId();
        limitDurationHours = info.getLiveLimitTime();
        liveDuration = info.getLastLiveTime();
        shareTitle = info.getLiveTitle();
        resolutionLevel = info.getLiveResolution();
        portrait = info.isLivePortrait();
        streamName = info.getLiveStreamName();
        // The screen orientation is requested here, before onCreate picks the matching layout from
        // the same portrait flag.
        if (portrait) {
            applyOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal());
        } else {
            applyOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.ordinal());
        }
    }

    /**
     * Relies on the format strings set in onCreate and on the context field already being
     * assigned. It must run after setContentView, because every findViewById here targets that
     * layout.
     */
    @Override
    protected void initView() {
        RelativeLayout rlLiveRoot = this.findViewById(R.id.lr_live_room);
        pauseImage = this.findViewById(R.id.iv_pause_image);
        commentList = this.findViewById(R.id.rv_comment);
        commentList.setLayoutManager(new FixLinearLayoutManager(context, RecyclerView.VERTICAL, false));
        commentAdapter = new LiveCommentAdapter(context);
        commentList.setAdapter(commentAdapter);
        timeView = this.findViewById(R.id.tv_time);
        // Splits the stored duration into hh:mm:ss. For example, 3,725,000 ms is 3725 s, which
        // gives hour "1" → "01", minute 62 % 60 = 2 → "02" and second 5 → "05".
        String hour = String.valueOf(liveDuration / 1000 / 3600);
        String minute = String.valueOf(liveDuration / 1000 / 60 % 60);
        String second = String.valueOf(liveDuration / 1000 % 60);

        // A value shorter than two characters gets one leading zero, so each field below 10 gets a
        // leading zero.
        if (hour.length() != 2) {
            hour = "0" + hour;
        }
        if (minute.length() != 2) {
            minute = "0" + minute;
        }
        if (second.length() != 2) {
            second = "0" + second;
        }
        String time = String.format(timeFormat, hour, minute, second);
        timeView.setText(time);
        onlineView = this.findViewById(R.id.tv_online);
        // The counts show 0 until the first poll result arrives through EventBus.
        String onlineText = String.format(onlineNumFormat, "0");
        onlineView.setText(onlineText);
        viewersView = this.findViewById(R.id.tv_viewers);
        String viewersText = String.format(viewersNumFormat, "0");
        viewersView.setText(viewersText);
        ImageView closeView = this.findViewById(R.id.iv_close);
        closeView.setOnClickListener(this::showExitDialog);
        startButton = this.findViewById(R.id.btn_start_live);
        startButton.setText(startText);
        startButton.setOnClickListener(this::onStartClick);
        continueButton = this.findViewById(R.id.btn_continue_live);
        continueButton.setText(continueText);
        continueButton.setOnClickListener(this::onContinueClick);
        pushToggle = this.findViewById(R.id.cb_live_start_and_pause);
        pushToggle.setOnCheckedChangeListener(this::onPushToggle);
        cameraToggle = this.findViewById(R.id.cb_live_switch_camera);
        cameraToggle.setOnCheckedChangeListener(this::onCameraToggle);
        beautyToggle = this.findViewById(R.id.cb_live_beauties);
        beautyToggle.setOnCheckedChangeListener(this::onBeautyToggle);
        flashToggle = this.findViewById(R.id.cb_live_flash);
        flashToggle.setOnCheckedChangeListener(this::onFlashToggle);
        ImageView share = this.findViewById(R.id.iv_share);
        share.setOnClickListener(this::onShareClick);
        commentInput = this.findViewById(R.id.et_comment);
        commentInput.setHint(hintText);
        // These IME options keep the keyboard out of fullscreen extract mode and give it a send
        // key, so sendComment sees IME_ACTION_SEND.
        commentInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_SEND);
        commentInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a 151st character shows the limit toast, cuts the text to its first 150
                // characters and moves the caret to the end. The setText call re-enters this
                // method, but with length 150 it stops there.
                inputText = commentInput.getText().toString();
                if (inputText.length() > maxInputLength) {
                    Toast.makeText(context, charLimitMessage, Toast.LENGTH_SHORT).show();
                    commentInput.setText(inputText.substring(0, maxInputLength));
                    commentInput.setSelection(maxInputLength);
                }
            }
        });
        commentInput.setOnEditorActionListener(this::sendComment);
        LinearLayout btnGroups = this.findViewById(R.id.ll_live_btns);
        TextView input = this.findViewById(R.id.tv_inputComment);
        // Both input handlers receive the same root and button row, so enter and exit toggle the
        // same views.
        input.setOnClickListener(v -> enterInputMode(btnGroups, rlLiveRoot, v));

        ImageView btnExitCommentInput = this.findViewById(R.id.input_back);
        btnExitCommentInput.setOnClickListener(v -> exitInputMode(btnGroups, rlLiveRoot, v));
        previewSurface = this.findViewById(R.id.svc_live_push);
        // Preview starts from surfaceCallback once the surface exists, not from this method.
        previewSurface.getHolder().addCallback(surfaceCallback);

        commentLayout = this.findViewById(R.id.sil_comment_layout);
        // Lets the comment layout take system window insets into account while the keyboard is
        // shown.
        commentLayout.setFitsSystemWindows(true);
        //底部弹窗按钮
        commentToggle = this.findViewById(R.id.ckb_more);
        commentToggle.setOnCheckedChangeListener(this::onBottomBarToggle);
        bottomBar = this.findViewById(R.id.ll_bottom_bar);
        // Called last. It needs livePusher and pushConfig, which onCreate creates just before
        // initView.
        setupPusher();
    }


    /**
     * Order matters. Resource formats come first and may be overridden by refreshText; initData
     * then sets portrait and the durations; context and the pusher objects must exist before
     * initView uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Bound to the main looper, so every code posted by the scheduled tasks is handled on the
        // UI thread.
        handler = new LiveMessageHandler(Looper.getMainLooper(), this);
        liveApi = new ServerApiClient(this);
        imApi = new ChatServerClient(this);
        timeFormat = getString(R.string.str_bds_live_time_format);
        onlineNumFormat = getString(R.string.str_bds_online_num_format);
        viewersNumFormat = getString(R.string.str_bds_viewers_num_format);
        charLimitMessage = getString(R.string.str_bds_char_limit_message);
        imageMsgText = getString(R.string.str_bds_image_msg_text);
        redPacketText = getString(R.string.str_bds_red_packet_text);
        giftMsgFormat = getString(R.string.str_bds_gift_msg_format);
        hintText = getString(R.string.str_bds_hint_text);
        startText = getString(R.string.str_bds_start_text);
        continueText = getString(R.string.str_bds_continue_text);

        CurrencyInfo info = AppPreferenceUtils.getCurrency(this);
        // Falls back to "元" when no currency is stored.
        currencyName = info == null ? "元" : info.getShortName();
        rewardMsgFormat = ImageUtils.getFormattedStringArgs(getApplicationContext(), R.string.str_bds_reward_msg_format, "%1$s", currencyName);
        refreshText();
        initData();
        // The handler stays registered with KumanMsgKit until onDestroy removes it.
        KumanMsgKit.addEventHandler(handler);
        context = this;
        livePusher = new AlivcLivePusher();
        pushConfig = new AlivcLivePushConfig();
        // The portrait flag from initData picks the layout. Both layouts must provide every view
        // id that initView looks up.
        if (portrait) {
            setContentView(R.layout.bds_kuman_live_room_portrait);
            initView();
        } else {
            setContentView(R.layout.bds_kuman_live_room);
            initView();
        }
    }

    /**
     * Cancelling the futures first stops new codes from being scheduled, and the handler then
     * drops any already queued. Chat is left and the pusher destroyed before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (ScheduledFuture future : scheduledTasks) {
            TaskScheduler.getInstance().cancel(future);
        }
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        KumanMsgKit.quitChatRoom();
        KumanMsgKit.removeEventHandler(handler);
        KumanMsgKit.logout();
        if (livePusher != null) {
            try {
                // livePusher is nulled only when destroy returns normally. If destroy throws, the
                // reference stays set.
                livePusher.destroy();
                livePusher = null;
            } catch (Exception e) {
                Logger.e(TAG + ", destroy, error=" + e);
            }
        }
        super.onDestroy();
    }

    /**
     * Posted when the tick passes the limit. A running push is stopped before the limit dialog is
     * shown with the hour value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveTimeTop(EventOnLiveTimeTop event) {
        if (livePusher != null && livePusher.isPushing()) {
            livePusher.stopPush();
        }
        getSupportFragmentManager().beginTransaction().add(LiveTimeLimitDialogFragment.newInstance(limitDurationHours), "").commitAllowingStateLoss();
    }

    /**
     * Before the first push there is nothing to cover. Otherwise, if paused, the toggle is checked
     * again to resume. Trace: paused → resume → snapshot → MSG_SAVE_PAUSE_IMG sets the cover and,
     * since the push is no longer paused, unchecks the toggle → pause. Leaving the screen
     * therefore ends paused, with a fresh frame as the cover.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (livePusher == null) {
            return;
        }
        if (firstPush) {
            return;
        }
        if (paused) {
            pushToggle.setChecked(true);
        }
        livePusher.snapshot(1, 0, bitmap -> onSnapshot(bitmap));
    }

    /**
     * Runs after onCreate, so the views and clients exist when the session arrives and
     * onUserLoaded starts the chat and polling.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        UserSessionStore.getInstance().getUserSession(this::onUserLoaded);
    }

    /**
     * Skips everything while the pusher is still in INIT. After a push has started and been
     * paused, the cover image is shown until the user continues.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (livePusher == null) {
            return;
        }
        if (livePusher.getCurrentStatus() == AlivcLivePushStats.INIT) {
            return;
        }
        if (!firstPush && paused) {
            pauseImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view is null only before initView has run. In that case the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLiveOnLineNum(EventOnUpdateLiveOnLine event) {
        String text = String.format(onlineNumFormat, event.getOnLineNum());
        if (this.onlineView == null) {
            return;
        }
        this.onlineView.setText(text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateLiveViewersNum(EventOnUpdateLiveViewers event) {
        String text = String.format(viewersNumFormat, event.getViewersNum());
        if (this.viewersView == null) {
            return;
        }
        this.viewersView.setText(text);
    }

    /**
     * Formats the elapsed time the same way initView does. For example, 59,000 ms becomes
     * 00:00:59.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshInLiveTime(EventOnRefreshLiveTime event) {
        long inLiveTime = event.getInLiveTime();
        inLiveTime = inLiveTime / 1000;
        String hour = String.valueOf(inLiveTime / 3600);
        String minute = String.valueOf(inLiveTime / 60 % 60);
        String second = String.valueOf(inLiveTime % 60);
        if (hour.length() != 2) {
            hour = "0" + hour;
        }
        if (minute.length() != 2) {
            minute = "0" + minute;
        }
        if (second.length() != 2) {
            second = "0" + second;
        }
        String time = String.format(timeFormat, hour, minute, second);
        if (this.timeView == null) {
            return;
        }
        this.timeView.setText(time);
    }


    /**
     * Only the first surfaceCreated, while the status is UNINITED, starts preview. It also turns
     * beauty off and enables autofocus. The other two callbacks only record the status.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (surfaceStatus == SurfaceStatus.UNINITED) {
                try {
                    livePusher.startPreviewAysnc(previewSurface);
                    livePusher.setBeautyOn(false);
                    livePusher.setAutoFocus(true);
                } catch (Exception e) {
                    Logger.e(TAG + ", surfaceCreated error=" + e.getMessage());
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            surfaceStatus = SurfaceStatus.CHANGED;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceStatus = SurfaceStatus.DESTROYED;
        }
    };

    /**
     * A WeakReferenceHandler hands each message to handleMessage together with the activity. All
     * cases read and write activity fields, which is safe because they run on the main looper.
     */
    private static class LiveMessageHandler extends WeakReferenceHandler<KumanLiveActivity> {

        LiveMessageHandler(Looper looper, KumanLiveActivity activity) {
            super(looper, activity);
        }

        @Override
        protected void handleMessage(KumanLiveActivity activity, Message msg) {
            // Messages are ignored when no activity is passed in.
            if (activity == null) return;
            switch (msg.what) {
                // Paused time is not counted. For example, with a 2-hour limit of 7,200,000 ms,
                // the tick that reaches 7,201,000 ends the live session. Because the comparison is
                // strict, exactly 7,200,000 still refreshes the clock. A limit of 0 ends the
                // session on the first tick.
                case MSG_LIVE_TICK:
                    if (activity.paused) return;
                    activity.liveDuration += 1000;
                    activity.elapsedMillis = activity.liveDuration;
                    if (activity.elapsedMillis > activity.limitDurationHours * 60 * 60 * 1000) { //时间到
                        // Cancels every scheduled future, including the count polling, so no
                        // further ticks or reports follow. The time-top event then stops the push.
                        for (ScheduledFuture future : activity.scheduledTasks) {
                            TaskScheduler.getInstance().cancel(future);
                        }
                        EventBus.getDefault().post(new EventOnLiveTimeTop());
                    } else {
                        EventBus.getDefault().post(new EventOnRefreshLiveTime(activity.elapsedMillis));
                    }
                    break;

                // Sends the live id, the current wall-clock time and the elapsed milliseconds as
                // strings. The result is ignored either way, and nothing is reported while paused.
                case MSG_REPORT_TIME:
                    if (activity.paused) return;
                    activity.liveApi.postJsonAction(activity.liveId,
                            String.valueOf(System.currentTimeMillis()),
                            String.valueOf(activity.elapsedMillis), new ResultCallback<JsonObject, ApiError>() {
                                @Override
                                public void onSuccess(JsonObject data) {
                                }

                                @Override
                                public void onFail(ApiError apiError) {
                                }
                            });
                    break;

                // Online and viewer counts are polled even while paused. Each result is posted as
                // an event and picked up by the @Subscribe methods.
                case MSG_QUERY_ONLINE:
                    activity.liveApi.loadLiveOnline(activity.streamName,
                            new ResultCallback<LiveOnlineResp, ApiError>() {
                                @Override
                                public void onSuccess(LiveOnlineResp liveOnlineResp) {
                                    int onlineNum = liveOnlineResp.getOnLineNum();
                                    EventBus.getDefault().post(new EventOnUpdateLiveOnLine(onlineNum));
                                }

                                @Override
                                public void onFail(ApiError apiError) {
                                }
                            });
                    break;

                case MSG_QUERY_VIEWERS:
                    activity.liveApi.loadClickCount(activity.streamName,
                            new ResultCallback<Integer, ApiError>() {

                                @Override
                                public void onSuccess(Integer viewers) {
                                    EventBus.getDefault().post(new EventOnUpdateLiveViewers(viewers));
                                }

                                @Override
                                public void onFail(ApiError apiError) {
                                }
                            });
                    break;

                // The comment is appended and the list scrolls to the end. Because gift lookups
                // complete later, a gift line can be appended after messages that arrived after
                // it.
                case 30: //文本消息
                    LiveTextMsg liveTextMsg = (LiveTextMsg) msg.obj;
                    activity.buildTextComment(liveTextMsg, new ResultCallback2<LiveComment>() {
                        @Override
                        public void onResult(LiveComment comment) {
                            activity.commentAdapter.addComment(comment);
                            activity.commentList.smoothScrollToPosition(activity.commentAdapter.getItemCount() - 1);
                        }
                    });
                    break;
                // Image messages never show the image itself. They show the imageMsgText
                // placeholder under the sender's name.
                case 31: //图片消息
                    LiveImageMsg liveImageMsg = (LiveImageMsg) msg.obj;
                    final LiveComment comment = new LiveComment();
                    comment.setUsername(liveImageMsg.getUsername());
                    comment.setAvatarUrl(liveImageMsg.getAvatar());
                    comment.setComment(activity.imageMsgText);
                    activity.commentAdapter.addComment(comment);
                    activity.commentList.smoothScrollToPosition(activity.commentAdapter.getItemCount() - 1);
                    break;

                // Fetches room history through KumanMsgKit and hands the list to
                // loadHistoryMessages. Failures are ignored.
                case 100:
                    //拉取历史消息
                    Logger.i(TAG + ", \u62c9\u53d6\u5386\u53f2\u6d88\u606f");
                    KumanMsgKit.requestRoomMsgList(1, new ResultCallback<List<KumanMessage>, ApiError>() {
                        @Override
                        public void onSuccess(List<KumanMessage> data) {
                            activity.loadHistoryMessages(data);
                        }

                        @Override
                        public void onFail(ApiError apiError) {
                        }
                    });
                    break;

                // Sets the snapshot as the pause cover, then pauses by unchecking the toggle if
                // the push is not already paused. This completes the sequence started in onPause.
                case MSG_SAVE_PAUSE_IMG:
                    Logger.i(TAG + ", handler MSG_SAVE_PAUSE_IMG ");
                    Bitmap bitmap = (Bitmap) msg.obj;
                    activity.pauseImage.setImageBitmap(bitmap);
                    if (!activity.paused) {
                        activity.pushToggle.setChecked(false);
                    }
                    break;
            }
        }
    }

    /**
     * A system error closes the activity whether or not the pusher still exists. It is logged only
     * in the non-null branch. An SDK error first tries restartPushAync and finishes only if that
     * throws.
     */
    private final AlivcLivePushErrorListener pusherErrorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
            if (error != null) {
                if (livePusher == null) {
                    finish();
                } else {
                    finish();
                    Logger.e(TAG + ", systemError=" + error);
                }
            }
        }

        @Override
        public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
            if (error != null) {
                Logger.e(TAG + ", sdkError=" + error);
                try {
                    pusher.restartPushAync();
                } catch (Exception e) {
                    finish();
                }
            }
        }
    };

    /**
     * Holds every future from onUserLoaded and onPushStarted. onDestroy and the time-limit tick
     * cancel them all, and a new onPushStarted adds further futures to it.
     */
    private final List<ScheduledFuture> scheduledTasks = new LinkedList<>();

    private final AlivcLivePushInfoListener pusherInfoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u5f00\u59cb\u9884\u89c8");
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u9884\u89c8\u7ed3\u675f");
        }

        // Starts the 1-second clock tick and the 5-second time report, both with no initial delay.
        // Until this callback fires, the clock does not move.
        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u5f00\u59cb\u63a8\u6d41");
            // 开始循环任务
            scheduledTasks.add(TaskScheduler.getInstance().scheduleAtFixedRate(liveTickTask, 0, 1, TimeUnit.SECONDS));
            scheduledTasks.add(TaskScheduler.getInstance().scheduleAtFixedRate(reportTimeTask, 0, 5, TimeUnit.SECONDS));
        }

        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u6682\u505c\u63a8\u6d41");
        }

        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u63a8\u6d41\u6062\u590d");
        }

        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u63a8\u6d41\u505c\u6b62");
        }

        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u63a8\u6d41\u91cd\u542f");
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u5f00\u59cb\u9996\u5e27\u6e32\u67d3 status=" + pusher.getCurrentStatus());
        }

        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBef, int countAft) {
            Logger.i(TAG + ", \u4e22\u5e27");
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int currentBitRate, int targetBitRate) {
        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps) {
        }

        @Override
        public void onFirstAVFramePushed(AlivcLivePusher pusher) {

        }
    };

    /**
     * Every network callback here only logs. Reconnection and recovery are left to the pusher
     * itself.
     */
    private final AlivcLivePushNetworkListener pusherNetworkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onNetworkPoor(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u7f51\u7edc\u5dee");
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u7f51\u7edc\u6062\u590d");
        }

        @Override
        public void onReconnectStart(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u91cd\u8fde\u5f00\u59cb");
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u91cd\u8fde\u6210\u529f");
        }

        @Override
        public void onReconnectFail(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u91cd\u8fde\u5931\u8d25");
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u53d1\u9001\u6570\u636e\u8d85\u65f6");
        }

        @Override
        public void onConnectFail(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u8fde\u63a5\u5931\u8d25");
        }

        // Returns null without building any replacement URL.
        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
            Logger.i(TAG + ", \u63a8\u6d41\u9274\u6743\u8fc7\u671f");
            return null;
        }

        @Override
        public void onSendMessage(AlivcLivePusher pusher) {
        }

        @Override
        public void onConnectionLost(AlivcLivePusher pusher) {
        }

        @Override
        public void onPacketsLost(AlivcLivePusher pusher) {
        }
    };

    /**
     * The face detector is built when the pusher creates its detect hook. Before that, process
     * returns 0L.
     */
    private final AlivcLivePushCustomDetect customDetect = new AlivcLivePushCustomDetect() {
        @Override
        public void customDetectCreate() {
            faceFilter = new TaoFaceFilter(getApplicationContext());
            faceFilter.customDetectCreate();
        }

        @Override
        public void customDetectDestroy() {
            if (faceFilter != null) {
                faceFilter.customDetectDestroy();
            }
        }

        @Override
        public long customDetectProcess(long curSec, int w, int h, int degree, int texId, long texMatrix) {
            long faceDetect = 0L;
            if (faceFilter != null) {
                faceDetect = faceFilter.customDetectProcess(curSec, w, h, degree, texId, texMatrix);
            }
            return faceDetect;
        }
    };

    /**
     * The beauty filter lives between create and destroy. Destroy nulls the field, so later calls
     * fall through to the pass-through paths below.
     */
    private final AlivcLivePushCustomFilter customFilter = new AlivcLivePushCustomFilter() {
        @Override
        public void customFilterCreate() {
            beautyFilter = new TaoBeautyFilter();
            beautyFilter.customFilterCreate();
        }

        @Override
        public void customFilterUpdateParam(float v, float v1, float v2, float v3, float v4, float v5, float v6) {
            if (beautyFilter != null) {
                beautyFilter.customFilterUpdateParam(v, v1, v2, v3, v4, v5, v6);
            }
        }

        @Override
        public void customFilterDestroy() {
            if (beautyFilter != null) {
                beautyFilter.customFilterDestroy();
            }
            beautyFilter = null;
        }

        @Override
        public int customFilterProcess(int i, int i1, int i2, long l) {
            // Without a filter, the input texture id is returned unchanged, so frames pass through
            // unfiltered.
            return beautyFilter != null ?
                    beautyFilter.customFilterProcess(i, i1, i2, l) : i;
        }

        @Override
        public void customFilterSwitch(boolean b) {
            if (beautyFilter != null) {
                beautyFilter.customFilterSwitch(b);
            }
        }
    };
}
