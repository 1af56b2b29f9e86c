/*
 * One-to-one chat screen between the signed-in user (sendUser) and a peer (replyUser), both passed
 * as intent extras by startChat. onCreate hooks a main-looper ChatMessageHandler into KumanMsgKit,
 * reads the users, wires the views and loads the display strings. onPostCreate starts the token
 * chain that connects and loads the first history page, and checks friendship. Sends go through
 * KumanMsgKit with a page-relative position; their progress, their status and any incoming message
 * come back as handler messages that append or update ChatAdapter rows. Pull-down refresh prepends
 * older pages of 20, and onDestroy releases the player, recorder, handler and connection.
 */
package cn.calsaza.uikit.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import app.AppUrls;
import audio.AudioFileHelper;
import app.util.KeyboardUtils;
import ad.AmapBridge;
import ad.GoogleMapBridge;
import ad.MapReflectionBridge;
import app.chat.message.ChatMessageConverter;
import res.R;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.FileSizeChecker;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.Logger;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.common.event.EventOnIsPageCanSlide;
import cn.calsaza.nativeui.common.event.EventOnRecordFinish;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.common.kumanIM.FileContent;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.nativeui.common.kumanIM.KumanIMClient;
import cn.calsaza.nativeui.common.kumanIM.KumanMessage;
import cn.calsaza.nativeui.common.kumanIM.KumanMsgKit;
import cn.calsaza.nativeui.common.kumanIM.LinkContent;
import cn.calsaza.nativeui.common.kumanIM.LocationContent;
import cn.calsaza.nativeui.common.kumanIM.PrivateApplyMsg;
import cn.calsaza.nativeui.common.kumanIM.PrivateAudioMsg;
import cn.calsaza.nativeui.common.kumanIM.PrivateImageMsg;
import cn.calsaza.nativeui.common.kumanIM.PrivateLinkMsg;
import cn.calsaza.nativeui.common.kumanIM.PrivateLocationMsg;
import cn.calsaza.nativeui.common.kumanIM.PrivateRecFriendMsg;
import cn.calsaza.nativeui.common.kumanIM.PrivateTextMsg;
import cn.calsaza.nativeui.common.kumanIM.PrivateVideoMsg;
import cn.calsaza.nativeui.common.kumanIM.RecFriendContent;
import cn.calsaza.nativeui.server.client.ChatServerClient;
import cn.calsaza.nativeui.server.client.ServerApiClient;
import cn.calsaza.nativeui.server.resp.HNUserInfoResp;
import cn.calsaza.nativeui.server.resp.PageKMHistoryPrivateMsgResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.nativeui.server.task.ChatImageTask;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.common.helper.ImageSaveHelper;
import cn.calsaza.uikit.common.helper.MediaCaptureHelper;
import cn.calsaza.uikit.common.helper.PermissionHintHelper;
import cn.calsaza.uikit.ui.album.SaveAlbumDialogFragment;
import cn.calsaza.uikit.ui.album.ViewLargeImagesDialogFragment;
import cn.calsaza.uikit.ui.chat.adapter.ChatAdapter;
import cn.calsaza.uikit.ui.chat.model.ApplyContent;
import cn.calsaza.uikit.ui.chat.model.ChatContent;
import cn.calsaza.uikit.ui.chat.model.ChatMessage;
import cn.calsaza.uikit.ui.chat.model.ImageContent;
import cn.calsaza.uikit.ui.chat.model.LinkContent2;
import cn.calsaza.uikit.ui.chat.model.LocationContent2;
import cn.calsaza.uikit.ui.chat.model.RecFriendContent2;
import cn.calsaza.uikit.ui.chat.model.TextContent;
import cn.calsaza.uikit.ui.chat.model.VideoContent;
import cn.calsaza.uikit.ui.chat.model.VoiceContent;
import cn.calsaza.uikit.ui.map.MapDialogFragment;
import cn.calsaza.uikit.ui.map.model.NavMapInfo;
import cn.calsaza.uikit.ui.permission.PermissionRequestHintView;
import cn.calsaza.uikit.ui.widget.FaceEditText;
import cn.calsaza.uikit.ui.widget.face.FaceItem;
import cn.calsaza.uikit.ui.widget.face.FaceView;
import cn.calsaza.uikit.ui.widget.record.RecordHintView;
import cn.calsaza.uikit.ui.widget.record.RecordView;
import cn.calsaza.uikit.ui.widget.videoPlayer.VideoUrlCacheHelper;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import NetworkCallbacks.ResultCallback;
import error.ApiError;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import callback2.ConfirmListener;
import callback2.LifecycleListener;

@RuntimePermissions
public class KumanChatActivity extends BaseActivity {
    /**
     * Extra keys that startChat uses to pass both users and that initData uses to read them back.
     */
    private static final String SEND_USER_KEY = "cn.calsaza.uikit.ui.chat.sendUser";
    private static final String REPLY_USER_KEY = "cn.calsaza.uikit.ui.chat.replyUser";
    private static final int REQUEST_ONE = 0x1;
    /**
     * Request code for the system image picker opened from the tool panel; onActivityResult
     * matches it before checking read permission.
     */
    private static final int REQUEST_CAPTURE = 0x6F;
    /**
     * Package-private so that ConnectListener logs under the same tag.
     */
    static final String TAG = "KumanChatActivity";
    /**
     * Set to this in onCreate. It is the context for the image picker and the layout manager, and
     * AddFriendCallback uses it to get the application context.
     */
    Activity hostActivity;
    /**
     * Each instance keeps its own handler; onDestroy unregisters it.
     */
    private ChatMessageHandler messageHandler;
    /**
     * sendUser is the signed-in user and replyUser is the peer; loadUserInfos overwrites their
     * names and avatars with the server profile.
     */
    private KMUserInfo sendUser;
    private KMUserInfo replyUser;
    /**
     * Chat tokens of both users, set by TokenRequestCallback and RoomTokenCallback; every history
     * request passes both.
     */
    String sendToken;
    String replyToken;
    private ChatAdapter chatAdapter;
    private TextView agreeTextView;
    private TextView applyTextView;
    private TextView addFriendTextView;
    private TextView imageTextView;
    private TextView captureTextView;
    private TextView locationTextView;
    private TextView recommendTextView;
    /**
     * Package-private views, read and changed by the permission and friend callbacks in this
     * package.
     */
    TableLayout toolPanel;
    private FrameLayout addFriendBar;
    RelativeLayout friendRequestBar;
    private MediaPlayer mediaPlayer;
    private TextView titleView;
    private FaceEditText inputEditText;
    private RecordHintView recordHintView;
    RecordView recordView;
    CheckBox recordCheckBox;
    CheckBox moreCheckBox;
    FaceView faceView;
    CheckBox faceCheckBox;
    private RecyclerView messageList;
    private SmartRefreshLayout refreshLayout;
    PermissionRequestHintView recordPermissionHint;
    private String recordDeniedHint;
    PermissionRequestHintView locationPermissionHint;
    private String locationDeniedHint;
    private String storageDeniedHint;
    private String storageNeverAskHint;
    private String savedAlbumHint;
    /**
     * Avatar URLs set by loadUserInfos and attached to each outgoing or incoming row; rows built
     * before those lookups answer carry the value the field held at that moment.
     */
    private String sendPhoto;
    private String replyPhoto;
    private String imagePath;
    /**
     * Image path chosen in the save dialog, kept across the privacy and permission prompts until
     * saveAlbumImage uses it.
     */
    private String shareTarget;
    /**
     * Number of history pages loaded, starting at 1; all conversions between page-relative and
     * adapter positions use it at 20 rows per page.
     */
    int currentPage;
    /**
     * Page count from the first history response; it stays 0 until that response arrives with
     * rows.
     */
    private int totalPage;
    ChatServerClient chatController;
    private final boolean isOnline;
    private final boolean isTyping;
    private final boolean isMuted;
    private boolean saveWithCallback;
    /**
     * Picker result held here while read permission is being resolved.
     */
    private Intent pendingIntent;
    private PermissionRequestHintView albumPermissionHint;
    private PermissionRequestHintView saveAlbumPermissionHint2;
    private final int pageCountCache;
    /**
     * Despite the name, this holds the last visible window height seen by onKeyboardLayout.
     */
    private int lastKeyboardHeight;
    private int pendingCount;
    /**
     * Gate for ChatMessageHandler, set once the first history request answers, whether it succeeds
     * or fails.
     */
    private boolean historyLoaded;
    private boolean isFriend;
    /**
     * Toast texts that AddFriendCallback reads; refreshText sets them.
     */
    String addFriendSuccessText;
    String addFriendFailText;
    // 视频上传
    private String uploadingVideoText;
    private String videoTooLargeText;
    /**
     * Adapter position of the voice row that is playing, so that its row can be reset when another
     * clip starts.
     */
    private int playingPosition;
    /**
     * True from a pull-down until the next onLastItemAdded, which then skips its auto-scroll once.
     */
    private boolean isRefreshing;

    /**
     * Scratch list that is cleared and refilled for each history page before the adapter prepends
     * it.
     */
    private final List<ChatMessage> messageItems;

    public KumanChatActivity() {
        isOnline = false;
        isTyping = false;
        isMuted = false;
        pageCountCache = 0;
        currentPage = 1;
        messageItems = new ArrayList<>();
    }

    /**
     * Receives send and receive events on the main looper. As a WeakReferenceHandler it gets a
     * null activity once the screen has been collected, and it returns at once in that case.
     */
    private static class ChatMessageHandler extends WeakReferenceHandler<KumanChatActivity> {

        ChatMessageHandler(Looper mainLooper, KumanChatActivity chatActivity) {
            super(mainLooper, chatActivity);
        }

        @Override
        protected void handleMessage(KumanChatActivity activity, Message msg) {
            if (activity == null) {
                return;
            }
            // Until the first history response sets historyLoaded, every event is dropped rather
            // than queued, so no live row is appended before the history rows are prepended.
            if (!activity.historyLoaded) {
                return;
            }
            Bundle data = msg.getData();
            // The Bundle flag is stored under "retry". True means the event belongs to a resend of
            // a row that already exists, so the send cases below update that row in place instead
            // of appending one.
            boolean isFailed = data.getBoolean("retry");
            // The page-relative position is converted with the page count at handling time; for
            // example, 7 at currentPage 3 becomes 47.
            int absolutePosition = activity.toAbsolutePosition(data.getInt("relativePosition"));
            // Codes 0 and -1 set the final status of the row at the position. Codes 21 to 28 build
            // an incoming row from msg.obj. Codes 11 to 17 are the user's own sends. Any other
            // code is ignored.
            switch (msg.what) {
                // 发送状态
                case 0: {
                    activity.chatAdapter.updateMessageStatus(absolutePosition, ChatContent.MsgStatus.SUCCESS);
                    break;
                }
                case -1: {
                    activity.chatAdapter.updateMessageStatus(absolutePosition, ChatContent.MsgStatus.FAILED);
                    break;
                }
                // 收信息
                case 21:{
                    // Incoming rows use the peer's avatar (replyPhoto) and outgoing rows use
                    // sendPhoto. msg.obj is cast to the class that matches the code, so an object
                    // of another type would throw ClassCastException.
                    PrivateTextMsg msg1 = (PrivateTextMsg) msg.obj;
                    TextContent content = new TextContent(ChatContent.ContentType.TEXT, msg1.getContent(), activity.replyPhoto);
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_INCOMING, content);
                    activity.chatAdapter.appendMessage(message);
                    break;
                }
                case 22: {
                    PrivateImageMsg msg1 = (PrivateImageMsg) msg.obj;
                    FileContent fileContent = msg1.getContent();
                    // A null file content gives an empty URL instead of a crash; the other media
                    // cases fall back the same way, using 0 for durations.
                    ImageContent imageContent = new ImageContent(fileContent != null ? fileContent.getTurl() : "", activity.replyPhoto);
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_INCOMING, imageContent);
                    activity.chatAdapter.appendMessage(message);
                    break;
                }
                case 23: {
                    PrivateAudioMsg msg1 = (PrivateAudioMsg) msg.obj;
                    FileContent fileContent = msg1.getContent();
                    VoiceContent voiceContent = new VoiceContent(fileContent != null ? fileContent.getAudioUrl() : "", fileContent == null ? 0 : fileContent.getAudioTime(), activity.replyPhoto, false);
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_INCOMING, voiceContent);
                    activity.chatAdapter.appendMessage(message);
                    break;
                }
                case 24: {
                    PrivateVideoMsg msg1 = (PrivateVideoMsg) msg.obj;
                    FileContent fileContent = msg1.getContent();
                    VideoContent videoContent = new VideoContent(fileContent == null ? "" : fileContent.getAudioUrl(), fileContent != null ? fileContent.getPoster() : "", fileContent != null ? fileContent.getAudioTime() : 0, activity.replyPhoto, false);
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_INCOMING, videoContent);
                    activity.chatAdapter.appendMessage(message);
                    break;
                }
                case 26: {
                    PrivateLocationMsg msg1 = (PrivateLocationMsg) msg.obj;
                    LocationContent locationContent = msg1.getContent();
                    LocationContent2 locationContent1 = new LocationContent2(activity.replyPhoto, locationContent == null ? "" : locationContent.getLatitude(), locationContent == null ? "" : locationContent.getLongitude(), locationContent == null ? "" : locationContent.getLocationName(), locationContent == null ? "" : locationContent.getLocationAddress(), locationContent != null ? locationContent.getMapImage() : "");
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_INCOMING, locationContent1);
                    activity.chatAdapter.appendMessage(message);
                    break;
                }
                case 28: {
                    PrivateLinkMsg msg1 = (PrivateLinkMsg) msg.obj;
                    LinkContent linkContent1 = msg1.getContent();
                    LinkContent2 linkContent2 = new LinkContent2(linkContent1 == null ? "" : linkContent1.getLinkImage(), linkContent1 == null ? "" : linkContent1.getTitle(), linkContent1 == null ? "" : linkContent1.getPrice(), linkContent1 != null ? linkContent1.getLink() : "", activity.replyPhoto);
                    // Link messages use TYPE_LINK rather than TYPE_INCOMING, so the adapter
                    // receives a separate row type for them.
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_LINK, linkContent2);
                    activity.chatAdapter.appendMessage(message);
                    break;
                }
                case 25: {
                    PrivateApplyMsg msg1 = (PrivateApplyMsg) msg.obj;
                    ApplyContent applyContent = new ApplyContent(msg1.getContent(), activity.replyPhoto);
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_INCOMING, applyContent);
                    activity.chatAdapter.appendMessage(message);
                    // The apply text sets the bottom bars. Text that starts with the prefix shown
                    // displays the friend-request bar and hides the add-friend bar; text that
                    // contains the phrase shown hides both.
                    if (msg1.getContent().startsWith("我是")) {
                        activity.friendRequestBar.setVisibility(View.VISIBLE);
                        activity.addFriendBar.setVisibility(View.GONE);
                    } else if (msg1.getContent().contains("你们已成功添加为好友")) {
                        activity.addFriendBar.setVisibility(View.GONE);
                        activity.friendRequestBar.setVisibility(View.GONE);
                    }
                    break;
                }
                case 27: {
                    PrivateRecFriendMsg msg1 = (PrivateRecFriendMsg) msg.obj;
                    RecFriendContent recFriendContent = msg1.getContent();
                    RecFriendContent2 recFriendContent2 = new RecFriendContent2(activity.replyPhoto, recFriendContent == null ? "" : recFriendContent.getFriendId(), recFriendContent == null ? "" : recFriendContent.getFriendName(), recFriendContent != null ? recFriendContent.getFriendAvatar() : "");
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_INCOMING, recFriendContent2);
                    activity.chatAdapter.appendMessage(message);
                    break;
                }
                // 发消息
                case 11: {
                    // A retried text row is already in the list, so only its status returns to
                    // LOADING and the list scrolls to that row.
                    if (isFailed){
                        activity.chatAdapter.updateMessageStatus(absolutePosition, ChatContent.MsgStatus.LOADING);
                        activity.scrollToPosition(absolutePosition);
                    } else {
                        PrivateTextMsg msg1 = (PrivateTextMsg) msg.obj;
                        TextContent content = new TextContent(ChatContent.ContentType.TEXT, msg1.getContent(), activity.sendPhoto);
                        ChatMessage message = new ChatMessage(ChatMessage.TYPE_OUTGOING, content);
                        activity.chatAdapter.appendMessage(message);
                    }
                    break;
                }
                // For a retried image the event carries only the upload progress and the done flag
                // for the existing row, and the list scrolls to that row.
                case 12: {
                    if (isFailed) {
                        int uploadProgress = data.getInt("uploadProgress");
                        boolean uploadIsDone = data.getBoolean("uploadIsDone");
                        activity.chatAdapter.updateMessageProgress(absolutePosition, uploadProgress, uploadIsDone, ChatContent.ContentType.IMAGE);
                        activity.scrollToPosition(absolutePosition);
                    } else {
                        PrivateImageMsg msg1 = (PrivateImageMsg) msg.obj;
                        // On a first send, a non-null obj means the upload has finished and the
                        // finished image is appended. A null obj carries only the progress and
                        // done flag for the row at the position.
                        if (msg1 != null) {
                            // 图片发送成功
                            FileContent fileContent = msg1.getContent();
                            ImageContent imageContent = new ImageContent(fileContent != null ? fileContent.getTurl() : "", activity.sendPhoto);
                            ChatMessage message = new ChatMessage(ChatMessage.TYPE_OUTGOING, imageContent);
                            activity.chatAdapter.appendMessage(message);
                        } else {
                            // 图片上传进度
                            int uploadProgress = data.getInt("uploadProgress");
                            Logger.i(TAG + ", upload image progress=" + uploadProgress);
                            boolean uploadIsDone = data.getBoolean("uploadIsDone");
                            activity.chatAdapter.updateMessageProgress(absolutePosition, uploadProgress, uploadIsDone, ChatContent.ContentType.IMAGE);
                        }
                        // Both first-send paths end scrolled to the bottom, while a retry scrolls
                        // to the retried row.
                        activity.scrollToBottom();
                    }
                    break;
                }
                case 13: {
                    if (isFailed) {
                        activity.chatAdapter.updateMessageStatus(absolutePosition, ChatContent.MsgStatus.LOADING);
                        activity.scrollToPosition(absolutePosition);
                    } else {
                        PrivateAudioMsg msg1 = (PrivateAudioMsg) msg.obj;
                        FileContent fileContent = msg1.getContent();
                        VoiceContent voiceContent = new VoiceContent(fileContent != null ? fileContent.getAudioUrl() : "", fileContent == null ? 0 : fileContent.getAudioTime(), activity.sendPhoto, false);
                        ChatMessage message = new ChatMessage(ChatMessage.TYPE_OUTGOING, voiceContent);
                        activity.chatAdapter.appendMessage(message);
                    }
                    break;
                }
                case 14: {
                    if (isFailed) {
                        int uploadProgress = data.getInt("uploadProgress");
                        boolean uploadIsDone = data.getBoolean("uploadIsDone");
                        activity.chatAdapter.updateMessageProgress(absolutePosition, uploadProgress, uploadIsDone, ChatContent.ContentType.VIDEO);
                        activity.scrollToPosition(absolutePosition);
                    } else {
                        PrivateVideoMsg msg1 = (PrivateVideoMsg) msg.obj;
                        if (msg1 != null) {
                            FileContent fileContent = msg1.getContent();
                            VideoContent videoContent = new VideoContent(fileContent == null ? "" : fileContent.getAudioUrl(), fileContent != null ? fileContent.getPoster() : "", fileContent != null ? fileContent.getAudioTime() : 0, activity.sendPhoto, false);
                            // Besides the remote poster, the outgoing row keeps the local cover
                            // bitmap from the file content as its thumbnail; incoming videos do
                            // not set one.
                            videoContent.setThumbnail(fileContent == null ? null : fileContent.getVideoCoverBitmap());
                            ChatMessage message = new ChatMessage(ChatMessage.TYPE_OUTGOING, videoContent);
                            activity.chatAdapter.appendMessage(message);
                        } else {
                            int uploadProgress = data.getInt("uploadProgress");
                            Logger.i(TAG + ", upload video progress=" + uploadProgress);
                            boolean uploadIsDone = data.getBoolean("uploadIsDone");
                            activity.chatAdapter.updateMessageProgress(absolutePosition, uploadProgress, uploadIsDone, ChatContent.ContentType.VIDEO);
                        }
                        activity.scrollToBottom();
                    }
                    break;
                }
                case 15: {
                    // Apply sends have no retry branch, so each event appends a new outgoing row.
                    // The same prefix and phrase checks as for incoming apply messages then set
                    // the bars.
                    PrivateApplyMsg msg1 = (PrivateApplyMsg) msg.obj;
                    ApplyContent applyContent = new ApplyContent(msg1.getContent(), activity.sendPhoto);
                    ChatMessage message = new ChatMessage(ChatMessage.TYPE_OUTGOING, applyContent);
                    activity.chatAdapter.appendMessage(message);
                    if (msg1.getContent().startsWith("我是")) {
                        activity.friendRequestBar.setVisibility(View.VISIBLE);
                        activity.addFriendBar.setVisibility(View.GONE);
                    } else if (msg1.getContent().contains("你们已成功添加为好友")) {
                        activity.addFriendBar.setVisibility(View.GONE);
                        activity.friendRequestBar.setVisibility(View.GONE);
                    }
                    break;
                }
                case 16: {
                    if (isFailed) {
                        activity.chatAdapter.updateMessageStatus(absolutePosition, ChatContent.MsgStatus.LOADING);
                        activity.scrollToPosition(absolutePosition);
                    } else {
                        PrivateLocationMsg msg1 = (PrivateLocationMsg) msg.obj;
                        LocationContent locationContent = msg1.getContent();
                        LocationContent2 locationContent1 = new LocationContent2(activity.sendPhoto, locationContent == null ? "" : locationContent.getLatitude(), locationContent == null ? "" : locationContent.getLongitude(), locationContent == null ? "" : locationContent.getLocationName(), locationContent == null ? "" : locationContent.getLocationAddress(), locationContent != null ? locationContent.getMapImage() : "");
                        ChatMessage message = new ChatMessage(ChatMessage.TYPE_OUTGOING, locationContent1);
                        activity.chatAdapter.appendMessage(message);
                    }
                    break;
                }
                case 17: {
                    if (isFailed) {
                        activity.chatAdapter.updateMessageStatus(absolutePosition, ChatContent.MsgStatus.LOADING);
                        activity.scrollToPosition(absolutePosition);
                    } else {
                        PrivateRecFriendMsg msg1 = (PrivateRecFriendMsg) msg.obj;
                        RecFriendContent recFriendContent = msg1.getContent();
                        RecFriendContent2 recFriendContent2 = new RecFriendContent2(activity.sendPhoto, recFriendContent == null ? "" : recFriendContent.getFriendId(), recFriendContent == null ? "" : recFriendContent.getFriendName(), recFriendContent != null ? recFriendContent.getFriendAvatar() : "");
                        ChatMessage message = new ChatMessage(ChatMessage.TYPE_OUTGOING, recFriendContent2);
                        activity.chatAdapter.appendMessage(message);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Pull-down is the only trigger for older pages, so turning off refresh and overscroll stops
     * further history requests; enableRefresh turns all three back on.
     */
    private void disableRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
    }

    private void enableRefresh() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableOverScrollBounce(true);
    }

    /**
     * Position for a new send, counted from the start of the newest page: 20 rows are subtracted
     * for each loaded page after the first. For example, 47 rows at currentPage 3 give 47 - 40 =
     * 7. The handler turns a relativePosition back into an adapter index with toAbsolutePosition.
     */
    private int getLatestPosition() {
        return this.chatAdapter.getItemCount() - (currentPage - 1) * 20;
    }

    /**
     * Inverse of getLatestPosition: it adds 20 rows for each loaded page after the first. For
     * example, relativePosition 7 at currentPage 3 gives 40 + 7 = 47. A page loaded between a send
     * and its callback changes the result.
     */
    private int toAbsolutePosition(int relativePosition) {
        return (currentPage - 1) * 20 + relativePosition;
    }

    /**
     * Besides hiding the keyboard, it makes the field unfocusable so that it cannot take focus by
     * itself; showInputKeyboard restores focusability first.
     */
    final void clearInputFocus() {
        inputEditText.clearFocus();
        inputEditText.setFocusable(false);
        inputEditText.setFocusableInTouchMode(false);
        KeyboardUtils.hideKeyboardView(inputEditText);
    }

    /**
     * Runs on every global layout of the root. When the visible window is shorter than the root,
     * as when the keyboard is up, it scrolls to the newest row, but only if the visible height
     * changed since the last call. For example, with a root of 2000 and a visible height of 1200
     * it scrolls and stores 1200; the next layout at 1200 returns at once.
     */
    private void onKeyboardLayout(LinearLayout linearlayout) {
        Rect rect = new Rect();
        linearlayout.getWindowVisibleDisplayFrame(rect);
        int visibleHeight = rect.bottom - rect.top;
        int rootHeight = linearlayout.getHeight();
        if (lastKeyboardHeight == visibleHeight) {
            return;
        }
        if (visibleHeight < rootHeight) {
            scrollToBottom();
        }
        lastKeyboardHeight = visibleHeight;
    }

    /**
     * Scrolls to the newest row whenever the bottom edge of the chat area moves up; a previous
     * bottom of -1 is skipped.
     */
    private void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != -1 && oldBottom > bottom) {
            scrollToBottom();
        }
    }

    /**
     * Bound to the image entry. It opens the system image picker with REQUEST_CAPTURE, and
     * onActivityResult handles the result after a read-permission check.
     */
    private void onCaptureClick(View view) {
        MediaCaptureHelper.pickImage(this.hostActivity, REQUEST_CAPTURE);
    }

    /**
     * Bound to the capture entry. It opens ChooseCaptureActivity; onActivityResult routes request
     * code 998 to handleCaptureResult.
     */
    private void onCameraClick(View view) {
        ChooseCaptureActivity.open(this);
    }

    private void onLocationClick(View view) {
        // Both location permissions go through the explanation prompt first;
        // LocationPermissionCallback then runs showMapNavigation through the dispatcher.
        PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new LocationPermissionCallback(this));
    }

    private void onRecommendClick(View view) {
        // Passes the sender's id and name and the current page-relative send position to the
        // recommend screen.
        RecommendFriendActivity.start(this, sendUser.getUserId(), sendUser.getName(), getLatestPosition());
    }

    private void onPeerInfoClick(View view) {
        // Fast double taps on the add-friend bar are ignored. Without a cached app config there is
        // no user-index base URL, so nothing opens; otherwise the peer's page is built from that
        // base and the peer id.
        if (CommonUtil.isFastDoubleClick(addFriendBar)) {
            return;
        }
        AppConfigModel currentAppConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
        if (currentAppConfig == null) {
            return;
        }
        String url = String.format("%s/im/f_test-%s.html", currentAppConfig.getUserIndex(), replyUser.getUserId());
        this.openDetailPage(url);
    }

    private void onAddFriendClick(View view) {
        // Asks the server to make the peer a friend; AddFriendCallback hides the request bar and
        // shows the result as a toast.
        chatController.updateFriend(sendUser.getUserId(), replyUser.getUserId(), new AddFriendCallback(this));
    }

    private void hideFriendBar(View view) {
        friendRequestBar.setVisibility(View.GONE);
    }

    private void onAvatarClick(ImageView imageView, View view) {
        if (CommonUtil.isFastDoubleClick(imageView)) {
            return;
        }
        AppConfigModel currentAppConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
        if (currentAppConfig == null) {
            return;
        }
        String url = String.format("%s/im/acc_info-%s.html", currentAppConfig.getUserIndex(), replyUser.getUserId());
        this.openDetailPage(url);
    }

    private void onInputClick(View view) {
        // Tapping the field closes the tool, record and emoji panels and unchecks their boxes, so
        // only the keyboard remains.
        moreCheckBox.setChecked(false);
        toolPanel.setVisibility(View.GONE);
        recordCheckBox.setChecked(false);
        recordView.setVisibility(View.GONE);
        faceCheckBox.setChecked(false);
        faceView.setVisibility(View.GONE);
        showInputKeyboard();
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the IME send action sends; null or empty text is logged and dropped. After a send
        // the field is cleared and the keyboard stays up. Returning false in every case leaves the
        // event unconsumed.
        if (EditorInfo.IME_ACTION_SEND == actionId) {
            if (inputEditText.getText() != null && !TextUtils.isEmpty(inputEditText.getText().toString())) {
                int latestPosition = getLatestPosition();
                KumanMsgKit.sendText(inputEditText.getText().toString(), latestPosition, false);
                inputEditText.setText("");
                showInputKeyboard();
            } else {
                Logger.i(TAG + ", 发送内容为空");
            }
        }
        return false;
    }

    private void onRecordToggle(View view) {
        // The click has already flipped the checkbox when this runs. RecordPermissionCallback
        // reads that state after the explanation prompt, and on confirm it flips the box again
        // before requesting the microphone.
        PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.RECORD_AUDIO}, new RecordPermissionCallback(this));
    }

    private void onFaceToggle(View view) {
        // Reads the checkbox after the click has flipped it. Checked drops keyboard focus and
        // shows the emoji panel; unchecked brings the keyboard back. The tool and record panels
        // close in both cases.
        moreCheckBox.setChecked(false);
        toolPanel.setVisibility(View.GONE);
        recordCheckBox.setChecked(false);
        recordView.setVisibility(View.GONE);
        if (faceCheckBox.isChecked()) {
            clearInputFocus();
            faceView.setVisibility(View.VISIBLE);
        } else {
            showInputKeyboard();
            faceView.setVisibility(View.GONE);
        }
    }

    private void onMoreToggle(View view) {
        // Always drops keyboard focus and closes the emoji and record panels, then shows or hides
        // the tool panel from the new checkbox state.
        clearInputFocus();
        faceCheckBox.setChecked(false);
        faceView.setVisibility(View.GONE);
        recordCheckBox.setChecked(false);
        recordView.setVisibility(View.GONE);
        if (moreCheckBox.isChecked()) {
            toolPanel.setVisibility(View.VISIBLE);
        } else {
            toolPanel.setVisibility(View.GONE);
        }
    }

    private boolean onListTouch(View view, MotionEvent motionEvent) {
        // Any touch on the message list closes every panel and the keyboard; returning false lets
        // the RecyclerView still scroll.
        moreCheckBox.setChecked(false);
        toolPanel.setVisibility(View.GONE);
        recordCheckBox.setChecked(false);
        recordView.setVisibility(View.GONE);
        faceCheckBox.setChecked(false);
        faceView.setVisibility(View.GONE);
        clearInputFocus();
        return false;
    }

    private void saveAlbumImage() {
        // saveAfterPrivacy is the only place that sets saveWithCallback, always to false, so in
        // the flows shown the saveImage branch runs with the path in shareTarget.
        if (saveWithCallback) {
            ImageSaveHelper.saveImageToAlbum(this, shareTarget, savedAlbumHint, null);
        } else {
            ImageSaveHelper.saveImage(this, shareTarget, savedAlbumHint);
        }
    }

    private void showSaveAlbumDialog(String previewImagePath) {
        // Shows the album-save sheet for a previewed image and passes the chosen path on to
        // saveAfterPrivacy. commitAllowingStateLoss lets the dialog be added even after the state
        // has been saved.
        SaveAlbumDialogFragment saveAlbumDialogFragment = SaveAlbumDialogFragment.newInstance(SaveAlbumDialogFragment.ALBUM_TYPE_IMAGE, previewImagePath);
        saveAlbumDialogFragment.setOnSaveListener(savePosition -> {
            saveAfterPrivacy(savePosition);
        });
        getSupportFragmentManager().beginTransaction().add(saveAlbumDialogFragment, "").commitAllowingStateLoss();
    }

    private void saveAfterPrivacy(String savePosition) {
        // The target is stored before any prompt so that the later callbacks can save it. If the
        // privacy notice has not been shown yet, the storage step waits until it has been.
        saveWithCallback = false;
        shareTarget = savePosition;
        if (AppPreferenceUtils.isPrivacyShown(getApplicationContext())) {
            // 存储权限
            saveOrRequestStorage();
        } else {
            showPrivacyPolicy(() -> saveOrRequestStorage());
        }
    }

    public static void startChat(Activity activity, KMUserInfo sendUser, KMUserInfo replyUser) {
        // A null activity does nothing, and a missing signed-in user id sends the user to sign-in
        // instead of the chat. Both users travel as Parcelable extras under the keys that initData
        // reads.
        if (activity == null) {
            return;
        }
        // 如果没有 uid，则跳转到登录
        if (TextUtils.isEmpty(UserSessionStore.getCurrentUserId(activity))) {
            BaseActivity.openSignIn(activity);
            return;
        }
        Intent intent = new Intent(activity, KumanChatActivity.class);
        intent.putExtra(SEND_USER_KEY, sendUser);
        intent.putExtra(REPLY_USER_KEY, replyUser);
        activity.startActivity(intent);
    }

    private void loadUserInfos() {
        // Empty ids skip both lookups. The two requests are independent and may finish in either
        // order. Each one stores its avatar URL and sets the name and avatar on its user,
        // preferring the nickname and falling back to the username. Failures are ignored.
        String sendUserId = sendUser.getUserId();
        String replyUserId = replyUser.getUserId();
        if (TextUtils.isEmpty(sendUserId) || TextUtils.isEmpty(replyUserId)) {
            return;
        }
        // 获取发送人，更新头像与昵称
        ServerApiClient serverApiClient = new ServerApiClient(this);
        serverApiClient.loadHnUserInfo(sendUserId, new ResultCallback<HNUserInfoResp, ApiError>() {
            @Override
            public void onSuccess(HNUserInfoResp hnUserInfoResp) {
                if (hnUserInfoResp == null) {
                    return;
                }
                KumanChatActivity.this.sendPhoto = hnUserInfoResp.getPhoto();
                String title = TextUtils.isEmpty(hnUserInfoResp.getNickname()) ? hnUserInfoResp.getUsername() : hnUserInfoResp.getNickname();
                sendUser.setName(title);
                sendUser.setAvatar(hnUserInfoResp.getPhoto());
            }

            @Override
            public void onFail(ApiError apiError) {
            }
        });
        // 获取聊天对象，更新头像与昵称
        serverApiClient.loadHnUserInfo(replyUserId, new ResultCallback<HNUserInfoResp, ApiError>() {
            @Override
            public void onSuccess(HNUserInfoResp hnUserInfoResp) {
                if (hnUserInfoResp == null) {
                    return;
                }
                Logger.i(TAG + "requestChatInfo, targetUser=" + JSON.toJSONString(hnUserInfoResp));
                KumanChatActivity.this.replyPhoto = hnUserInfoResp.getPhoto();
                String title = TextUtils.isEmpty(hnUserInfoResp.getNickname()) ? hnUserInfoResp.getUsername() : hnUserInfoResp.getNickname();
                // titleView is checked because this callback may answer before initView has
                // assigned it.
                if (KumanChatActivity.this.titleView != null) {
                    KumanChatActivity.this.titleView.setText(title);
                }
                replyUser.setName(title);
                replyUser.setAvatar(hnUserInfoResp.getPhoto());
            }

            @Override
            public void onFail(ApiError apiError) {
            }
        });
    }

    private void loadMoreHistory(int page, String senderId, String senderToken, String receiverToken) {
        // 获取更多聊天记录
        chatController.getPrivateHistory(senderId, senderToken, receiverToken, page, new ResultCallback<PageKMHistoryPrivateMsgResp, ApiError>() {
            @Override
            public void onSuccess(PageKMHistoryPrivateMsgResp pageKMHistoryPrivateMsgResp) {
                currentPage = page;
                List<KumanMessage> pageMsgList = pageKMHistoryPrivateMsgResp.getPageMsgList();
                if (pageMsgList == null || pageMsgList.isEmpty()) {
                    refreshLayout.finishRefresh();
                    // Clearing isRefreshing here keeps the next onLastItemAdded from skipping its
                    // scroll.
                    isRefreshing = false;
                    disableRefresh();
                    return;
                }
                enableRefresh();
                // Reusing messageItems means it always holds only the latest page when it is
                // handed to the adapter.
                messageItems.clear();
                messageItems.addAll(buildMessageItems(pageMsgList));
                chatAdapter.prependMessages(messageItems);
                refreshLayout.finishRefresh();
                if (currentPage >= totalPage) {
                    disableRefresh();
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                Logger.i(TAG + ", pullMoreHistoryPrivateMsgList faile" + " errMsg=" + apiError.getErrMsg());
                refreshLayout.finishRefresh();
            }
        });
    }

    private void handleImageUri(Intent data) {
        // Null data does nothing. ChatImageTask resolves the picked URI to a file path on the
        // thread-pool executor. On success the path is kept and sent as an image at the current
        // page-relative position; failures are only logged.
        if (data == null) {
            return;
        }
        Uri uri = data.getData();
        // get image file path async
        new ChatImageTask(getApplicationContext(), uri, new ResultCallback<String, ApiError>() {
            @Override
            public void onSuccess(String filePath) {
                imagePath = filePath;
                int latestPosition = getLatestPosition();
                KumanMsgKit.sendImage(imagePath, latestPosition, false);
            }

            @Override
            public void onFail(ApiError e) {
                Logger.i(TAG + "RequestChatImageTask failed, errCode:" + e.getErrCode() + "  errMsg:" + e.getErrMsg());
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void handleCaptureResult(Intent intent) {
        // Requires extras. Type 1 sends the file as an image, type 2 sends it as a video after a
        // size check, and any other type is ignored. An oversize video produces only a toast, and
        // videos are sent with duration 0.
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String path = intent.getStringExtra("cn.calsaza.uikit.ui.chat.ChooseCaptureActivity.filePath");
        int type = intent.getIntExtra("cn.calsaza.uikit.ui.chat.ChooseCaptureActivity.fileType", 0);
        switch (type) {
            case 1:
                int latestPosition_img = getLatestPosition();
                KumanMsgKit.sendImage(path, latestPosition_img, false);
                break;
            case 2:
                if (!FileSizeChecker.isFileUnderLimit(path)) {
                    Toast.makeText(getApplicationContext(), videoTooLargeText, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), uploadingVideoText, Toast.LENGTH_SHORT).show();
                int latestPosition_video = getLatestPosition();
                KumanMsgKit.sendVideo(path, 0, latestPosition_video, false);
                break;
            default:
                break;
        }
    }

    private List<ChatMessage> buildMessageItems(List<KumanMessage> kuManMessageList) {
        // Turns one server page into rows with ChatMessageConverter, passing the user id and both
        // avatar URLs. The list is reversed before it is returned, so its order is the opposite of
        // the page order. Null or empty input gives an empty list.
        List<ChatMessage> data = new ArrayList<>();
        if (kuManMessageList == null || kuManMessageList.isEmpty()) {
            return data;
        }
        for (KumanMessage kmPrivateMsg : kuManMessageList) {
            ChatMessage chatMessage = ChatMessageConverter.parseMessage(kmPrivateMsg.getMsgType(), kmPrivateMsg.getContent(), sendUser.getUserId(), sendPhoto, replyPhoto);
            data.add(chatMessage);
            // 是否允许加好友
            if ("apply".equals(kmPrivateMsg.getMsgType())) {
                PrivateApplyMsg privateApplyMsg = JSON.parseObject(kmPrivateMsg.getContent(), PrivateApplyMsg.class);
                if (privateApplyMsg != null && !privateApplyMsg.getSendId().equals(sendUser.getUserId())) {
                    // The time field is rewritten from seconds to milliseconds, so "120" becomes
                    // "120000"; an empty time stays empty and counts as 0 below. A non-numeric
                    // time makes Long.parseLong throw NumberFormatException.
                    privateApplyMsg.setTime(TextUtils.isEmpty(privateApplyMsg.getTime()) ? "" : String.valueOf(Long.parseLong(privateApplyMsg.getTime()) * 1000L));
                    long now = System.currentTimeMillis();
                    long sendTime = TextUtils.isEmpty(privateApplyMsg.getTime()) ? 0 : Long.parseLong(privateApplyMsg.getTime());
                    // The request bar replaces the add-friend bar only when the users are not
                    // friends and the request was sent less than 300 000 ms (5 minutes) ago.
                    // isFriend stays false until checkFriendStatus answers.
                    if (!isFriend && now - sendTime < 300 * 1000) {
                        addFriendBar.setVisibility(View.GONE);
                        friendRequestBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        Collections.reverse(data);
        Logger.i(TAG + ", reorganizeHistoryMsgList size=" + data.size());
        return data;
    }

    final void loadInitialHistory(int page, String senderId, String senderToken, String receiverToken) {
        // Called from RoomTokenCallback once both tokens exist. Success and failure both set
        // historyLoaded, which opens the handler to live events. An empty first page disables
        // refresh. Otherwise totalPage is stored, refresh is enabled only when there is more than
        // one page, the rows are prepended and the list scrolls to the newest row.
        chatController.getPrivateHistory(senderId, senderToken, receiverToken, page, new ResultCallback<PageKMHistoryPrivateMsgResp, ApiError>() {
            @Override
            public void onSuccess(PageKMHistoryPrivateMsgResp pageKMHistoryPrivateMsgResp) {
                historyLoaded = true;
                List<KumanMessage> pageMsgList = pageKMHistoryPrivateMsgResp.getPageMsgList();
                if (pageMsgList == null || pageMsgList.isEmpty()) {
                    disableRefresh();
                    return;
                }
                totalPage = pageKMHistoryPrivateMsgResp.getPageInfo().getTotalPage();
                if (totalPage > 1) {
                    enableRefresh();
                } else {
                    disableRefresh();
                }
                messageItems.clear();
                messageItems.addAll(buildMessageItems(pageMsgList));
                chatAdapter.prependMessages(messageItems);
                scrollToBottom();
            }

            @Override
            public void onFail(ApiError apiError) {
                Logger.i(TAG + ", requestInitPrivateMsg faile" + " errMsg=" + apiError.getErrMsg());
                refreshLayout.finishRefresh();
                historyLoaded = true;
            }
        });
    }

    private void checkFriendStatus(String uid, String userId) {
        // The answer is kept in isFriend for the apply-time check in buildMessageItems. Friends
        // see neither bottom bar, while non-friends or a failed check see the add-friend bar. This
        // method hides the request bar but never shows it.
        chatController.isFriend(uid, userId, new ResultCallback<Boolean, ApiError>() {
            @Override
            public void onSuccess(Boolean isfriend) {
                KumanChatActivity.this.isFriend = isfriend;
                // 已添加好友则不显示 addFriendBar
                if (addFriendBar == null) {
                    return;
                }
                if (isfriend) {
                    KumanChatActivity.this.friendRequestBar.setVisibility(View.GONE);
                    KumanChatActivity.this.addFriendBar.setVisibility(View.GONE);
                } else {
                    KumanChatActivity.this.addFriendBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(ApiError apiError) {
                isFriend = false;
                if (addFriendBar != null) {
                    addFriendBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void saveOrRequestStorage() {
        // From Android 11 (R) on, the image is saved without a permission request; below that,
        // WRITE_EXTERNAL_STORAGE goes through the prompt. On confirm the hint is attached first.
        // On cancel the dispatcher still checks, so onWriteStorageGranted runs at once if the
        // permission is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            saveAlbumImage();
        } else {
            PermissionHintHelper.checkPermissionResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    PermissionHintHelper.attachHintView(KumanChatActivity.this, saveAlbumPermissionHint2);
                    KumanChatActivityPermissionsDispatcher.onWriteStorageGrantedWithPermissionCheck(KumanChatActivity.this);
                }

                @Override
                public void onCancel() {
                    KumanChatActivityPermissionsDispatcher.onWriteStorageGrantedWithPermissionCheck(KumanChatActivity.this);
                }
            });
        }
    }

    private void requestToken(String userId, String targetId) {
        // 连接 KuMan 服务
        chatController.fetchToken(userId, new TokenRequestCallback(this, userId, targetId));
    }

    private void scrollToBottom() {
        // Passes the item count as the target, which is one past the last index.
        scrollToPosition(this.chatAdapter.getItemCount());
    }

    private void scrollToPosition(int position) {
        messageList.smoothScrollToPosition(position);
    }

    private void refreshText() {
        // Takes every label from the cached site config, or from the string resources when no
        // config is cached. It also builds the four permission hint views, so it must run before
        // any permission prompt uses them. The storage denied and never-ask texts are the same
        // string. Text views and the adapter are null-checked, and any that are still null keep
        // their labels unset.
        TextSiteConfigResp text = LanguageConfigCache.getSiteConfig(getApplicationContext());
        recordDeniedHint = text == null ? getString(R.string.record_request_permission_never_ask_hint) : text.getTextRecordRequestPermissionNeverAskHint();
        locationDeniedHint = text == null ? getString(R.string.location_request_permission_never_ask_hint) : text.getTextLocationRequestPermissionNeverAskHint();
        storageNeverAskHint = text == null ? getString(R.string.storage_request_permission_never_ask_hint) : text.getTextStorageRequestPermissionNeverAskHint();
        storageDeniedHint = storageNeverAskHint;
        savedAlbumHint = text == null ? getString(R.string.has_save_image_to_album) : text.getTextHasSaveImageToAlbum();
        addFriendSuccessText = text == null ? getString(R.string.add_friend_success) : text.getTextAddFriendSuccess();
        addFriendFailText = text == null ? getString(R.string.add_friend_failed) : text.getTextAddFriendFailed();
        uploadingVideoText = text == null ? getString(R.string.in_upload_video) : text.getTextInUploadVideo();
        videoTooLargeText = text == null ? getString(R.string.video_too_large) : text.getTextVideoTooLarge();
        // 权限
        recordPermissionHint = PermissionHintHelper.createHintView(this, text == null ? getString(R.string.record_request_permission_title) : text.getTextRecordRequestPermissionTitle(), text == null ? getString(R.string.record_request_permission_desc) : text.getTextRecordRequestPermissionDesc());
        locationPermissionHint = PermissionHintHelper.createHintView(this, text == null ? getString(R.string.location_request_permission_title) : text.getTextLocationRequestPermissionTitle(), text == null ? getString(R.string.location_request_permission_desc) : text.getTextLocationRequestPermissionDesc());
        albumPermissionHint = PermissionHintHelper.createHintView(this, text == null ? getString(R.string.storage_request_permission_title) : text.getTextStorageRequestPermissionTitle(), text == null ? getString(R.string.storage_request_permission_desc) : text.getTextStorageRequestPermissionDesc());
        saveAlbumPermissionHint2 = PermissionHintHelper.createHintView(this, text == null ? getString(R.string.storage_request_permission_title) : text.getTextStorageRequestPermissionTitle(), text == null ? getString(R.string.storage_request_permission_desc) : text.getTextStorageRequestPermissionDesc());
        // 图片
        if (imageTextView != null) {
            imageTextView.setText(text == null ? getString(R.string.image) : text.getTextImage());
        }
        if (agreeTextView != null) {
            agreeTextView.setText(text == null ? getString(R.string.agree) : text.getTextAgree());
        }
        if (applyTextView != null) {
            applyTextView.setText(text == null ? getString(R.string.apply_add_friend) : text.getTextApplyAddFriend());
        }
        if (addFriendTextView != null) {
            addFriendTextView.setText(text == null ? getString(R.string.add_friend) : text.getTextAddFriend());
        }
        if (locationTextView != null) {
            locationTextView.setText(text == null ? getString(R.string.location) : text.getTextLocation());
        }
        if (captureTextView != null) {
            captureTextView.setText(text == null ? getString(R.string.capture) : text.getTextCapture());
        }
        if (recommendTextView != null) {
            recommendTextView.setText(text == null ? getString(R.string.recommend_friend) : text.getTextRecommendFriend());
        }
        if (chatAdapter != null) {
            chatAdapter.refreshText(text);
        }
    }

    final void showInputKeyboard() {
        // Focusability is restored before requestFocus because clearInputFocus turned it off, and
        // an unfocusable view cannot take focus.
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        KeyboardUtils.showKeyboardView(inputEditText);
    }

    // Android 13 读取相册图片权限
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnPermissionDenied(Manifest.permission.READ_MEDIA_IMAGES)
    void onMediaDenied() {
        // When read access is denied, only the explanation hint is removed and the picked image in
        // pendingIntent is not sent.
        PermissionHintHelper.dismissHintView(albumPermissionHint);
    }

    /**
     * The never-ask handlers show their denied text after a delay through PermissionHintHelper,
     * each passing its own hint view; the later never-ask handlers work the same way with their
     * own texts.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain(Manifest.permission.READ_MEDIA_IMAGES)
    void onMediaNeverAsk() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, storageDeniedHint, albumPermissionHint);
    }

    // Android 13 以下 读取相册图片权限
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onReadStorageDenied() {
        // Below Android 13 the picker flow asks for READ_EXTERNAL_STORAGE instead, with the same
        // outcomes.
        PermissionHintHelper.dismissHintView(albumPermissionHint);
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    void onReadStorageNeverAsk() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, storageDeniedHint, albumPermissionHint);
    }

    // 存储权限
    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageDenied() {
        // When write access is denied the save is dropped, but shareTarget keeps its path until
        // another save sets it.
        PermissionHintHelper.dismissHintView(saveAlbumPermissionHint2);
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void onStorageNeverAsk() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, storageNeverAskHint, saveAlbumPermissionHint2);
    }

    // 定位权限
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showMapNavigation() {
        // Chooses the send-location screen from the configured map type, with baidu as the default
        // when there is no config or no type. Any other type opens nothing. Each screen receives
        // the page-relative send position.
        PermissionHintHelper.dismissHintView(locationPermissionHint);
        String mapType = null;
        AppConfigModel currentAppConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
        if (currentAppConfig != null && !TextUtils.isEmpty(currentAppConfig.getCurrentMapType())) {
            mapType = currentAppConfig.getCurrentMapType();
        } else {
            mapType = "baidu";
        }
        if ("baidu".equals(mapType)) {
            MapReflectionBridge.openSendLocationActivity(this, getLatestPosition());
        } else if ("amap".equals(mapType)) {
            AmapBridge.openSendLocationActivity(this, getLatestPosition());
        } else if ("google".equals(mapType)) {
            GoogleMapBridge.openGoogleSendLocation(this, getLatestPosition());
        }
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        PermissionHintHelper.dismissHintView(locationPermissionHint);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAsk() {
        PermissionHintHelper.showNeverAskDialogDelayed(this, locationDeniedHint, locationPermissionHint);
    }

    // 录音权限
    @NeedsPermission({Manifest.permission.RECORD_AUDIO})
    void onRecordGranted() {
        // When recording is granted, the tool and emoji panels and the keyboard close and the
        // recorder is shown. The record checkbox keeps the state the prompt callback gave it.
        PermissionHintHelper.dismissHintView(recordPermissionHint);
        moreCheckBox.setChecked(false);
        toolPanel.setVisibility(View.GONE);
        faceCheckBox.setChecked(false);
        faceView.setVisibility(View.GONE);
        clearInputFocus();
        recordView.setVisibility(View.VISIBLE);
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    void onRecordDenied() {
        // Denial unchecks the record box and hides the recorder so the UI matches the missing
        // permission; the never-ask handler below does the same and then explains after a delay.
        PermissionHintHelper.dismissHintView(recordPermissionHint);
        recordCheckBox.setChecked(false);
        recordView.setVisibility(View.GONE);
    }

    @OnNeverAskAgain(Manifest.permission.RECORD_AUDIO)
    void onRecordNeverAsk() {
        recordCheckBox.setChecked(false);
        recordView.setVisibility(View.GONE);
        PermissionHintHelper.showNeverAskDialogDelayed(this, recordDeniedHint, recordPermissionHint);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE})
    void onReadStorageGranted() {
        // Continues with the picker result held in pendingIntent once read permission is granted.
        PermissionHintHelper.dismissHintView(albumPermissionHint);
        handleImageUri(pendingIntent);
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission({Manifest.permission.READ_MEDIA_IMAGES})
    void onMediaImagesGranted() {
        PermissionHintHelper.dismissHintView(albumPermissionHint);
        handleImageUri(pendingIntent);
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onWriteStorageGranted() {
        PermissionHintHelper.dismissHintView(saveAlbumPermissionHint2);
        saveAlbumImage();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        sendUser = intent.getParcelableExtra(SEND_USER_KEY);
        replyUser = intent.getParcelableExtra(REPLY_USER_KEY);
        loadUserInfos();
    }

    @Override
    protected void initView() {
        // The root gets top padding equal to the status bar height, and its global layout listener
        // calls onKeyboardLayout on every layout pass.
        final LinearLayout linearLayout = (LinearLayout) getView(R.id.root_layout);
        linearLayout.setPadding(0, super.getStatusBarHeight(), 0, 0);
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            onKeyboardLayout(linearLayout);
        });
        View chatLayout = getView(R.id.chat_layout);
        chatLayout.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
        ImageView rightSettingBtn = (ImageView) getView(R.id.right_setting_btn);
        // The right header button closes the screen.
        rightSettingBtn.setOnClickListener(v -> {
            finish();
        });
        titleView = (TextView) getView(R.id.title_text);
        ImageView peerInfoBtn = (ImageView) getView(R.id.peer_info_btn);
        peerInfoBtn.setOnClickListener(v -> {
            onAvatarClick(peerInfoBtn, v);
        });
        inputEditText = (FaceEditText) getView(R.id.inputMessage);
        inputEditText.setOnClickListener(v -> {
            onInputClick(v);
        });
        // The keyboard shows a send key, and the no-fullscreen and no-extract flags keep the chat
        // visible when the keyboard is up in landscape.
        inputEditText.setImeOptions(EditorInfo.IME_ACTION_SEND | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputEditText.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });
        recordCheckBox = (CheckBox) getView(R.id.record_check_box);
        recordCheckBox.setOnClickListener(v -> {
            onRecordToggle(v);
        });
        faceCheckBox = (CheckBox) getView(R.id.face_check_box);
        faceCheckBox.setOnClickListener(v -> {
            onFaceToggle(v);
        });
        moreCheckBox = (CheckBox) getView(R.id.more_check_box);
        moreCheckBox.setOnClickListener(v -> {
            onMoreToggle(v);
        });
        recordHintView = (RecordHintView) getView(R.id.record_hint_view);
        // The recording hint starts hidden; the recorder's listener below shows success, failure
        // or the timed hint, or hides it again.
        recordHintView.hide();
        faceView = (FaceView) getView(R.id.face_view);
        faceView.setFaceViewListener(new FaceView.FaceViewListener() {
            @Override
            public void onDelete() {
                // Backspace
                inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }

            @Override
            public void onFaceSelected(FaceItem faceItem) {
                if (inputEditText == null || faceItem == null) {
                    return;
                }
                inputEditText.insertFace(faceItem);
            }

            @Override
            public void onSend() {
                if (inputEditText.getText() == null || TextUtils.isEmpty(inputEditText.getText().toString())) {
                    Logger.i(TAG + ", 发送内容为空");
                    return;
                }
                int latestPosition = getLatestPosition();
                KumanMsgKit.sendText(inputEditText.getText().toString(), latestPosition, false);
                inputEditText.setText("");
            }
        });
        recordView = (RecordView) getView(R.id.record_view);
        recordView.setShowRecordHintListener(new LifecycleListener() {
            @Override
            public void onStart() {
                recordHintView.showSuccess();
            }

            @Override
            public void onStop() {
                recordHintView.hide();
            }

            @Override
            public void onRefresh() {
                recordHintView.showFailure();
            }

            @Override
            public void onFinish() {
                recordHintView.showTimedHint();
            }
        });
        recordView.setupRecorders(this);
        recordView.setRecordDating(false);
        messageList = (RecyclerView) getView(R.id.message_list);
        // The layout manager is built with hostActivity, which onCreate sets before initView runs.
        ChatLayoutManager chatLayoutManager = new ChatLayoutManager(hostActivity, RecyclerView.VERTICAL, false);
        chatLayoutManager.setListener(new ChatLayoutManager.AdapterChangeListener() {
            @Override
            public void onLastItemAdded(int itemCount) {
                if (!isRefreshing) {
                    scrollToBottom();
                }
                isRefreshing = false;
            }

            @Override
            public void onItemsRangeUpdated(int startPos, int itemCount) {
            }
        });
        messageList.setLayoutManager(chatLayoutManager);
        chatAdapter = new ChatAdapter(getApplicationContext());
        messageList.setAdapter(chatAdapter);
        messageList.setOnTouchListener((v, event) -> {
            return onListTouch(v, event);
        });
        chatAdapter.setListener(new ChatAdapter.ChatListener() {
            @Override
            public void onAvatarClicked() {
                String url = String.format("%s/user-%s.html", AppUrls.getInstance().getBaseUrl(), sendUser.getUserId());
                openDetailPage(url);
            }

            @Override
            public void onAvatarLongClicked() {
                AppConfigModel currentAppConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
                if (currentAppConfig == null) {
                    return;
                }
                String url = String.format("%s/im/acc_info-%s.html", currentAppConfig.getUserIndex(), replyUser.getUserId());
                openDetailPage(url);
            }

            @Override
            public void onImageClicked(String url) {
                ViewLargeImagesDialogFragment viewLargeImagesDialogFragment = ViewLargeImagesDialogFragment.newInstance(0, Collections.singletonList(url));
                viewLargeImagesDialogFragment.setListener(imagePath -> {
                    saveImageAlbum(imagePath);
                });
                getSupportFragmentManager().beginTransaction().add(viewLargeImagesDialogFragment, "").commitAllowingStateLoss();
            }

            private void saveImageAlbum(String imagePath) {
                showSaveAlbumDialog(imagePath);
            }

            @Override
            public void onVideoClicked(String cachedVideoPath, String originalUrl, Bitmap initialBitmap) {
                 ViewChatVideoActivity.start(KumanChatActivity.this, cachedVideoPath, originalUrl, initialBitmap);
            }

            @Override
            public void onLocationClicked(LocationContent2 content) {
                AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
                if (appConfig != null && !TextUtils.isEmpty(appConfig.getCurrentMapType())) {
                    appConfig.getCurrentMapType();
                }
                String longitude = content == null ? "" : content.getLongitude();
                double latitude = content == null || TextUtils.isEmpty(content.getAddress()) ? 0 : Double.parseDouble(content.getAddress());
                double longitude1 = content == null || TextUtils.isEmpty(content.getLatitude()) ? 0 : Double.parseDouble(content.getLatitude());
                boolean openBaidu = CommonUtil.isPackageInstalled(getApplicationContext(), "com.baidu.BaiduMap");
                boolean openAmap = CommonUtil.isPackageInstalled(getApplicationContext(), "com.autonavi.minimap");
                boolean openGoogle = CommonUtil.isPackageInstalled(getApplicationContext(), "com.google.android.apps.maps");
                boolean openYandex = CommonUtil.isPackageInstalled(getApplicationContext(), "ru.yandex.yandexmaps");
                NavMapInfo navInfo = new NavMapInfo(longitude, latitude, longitude1, openBaidu, openAmap, openGoogle, openYandex);
                MapDialogFragment mapDialogFragment = MapDialogFragment.newInstance(navInfo, null);
                getSupportFragmentManager().beginTransaction().add(mapDialogFragment, "").commitAllowingStateLoss();
            }

            @Override
            public void onLinkClicked(String url) {
                openDetailPage(url);
            }

            @Override
            public void onRecFriendClicked(RecFriendContent2 content) {
                AppConfigModel currentAppConfig = AppPreferenceUtils.getAppConfig(getApplicationContext());
                if (currentAppConfig == null) {
                    return;
                }
                // The add-friend page URL is built from the card's nickname field.
                String url = String.format("%s/im/add_friend-%s.html", currentAppConfig.getUserIndex(), content.getNickname());
                openDetailPage(url);
            }

            @Override
            public void onTextClicked(String text) {
                // Tapping text dials only when a phone number can be extracted from it.
                String phoneNumber = CommonUtil.extractPhoneNumber(text);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    CommonUtil.dialPhone(KumanChatActivity.this, phoneNumber);
                }
            }

            @Override
            public void onVoiceClicked(int position, VoiceContent voiceContent, String voicePath) {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                // clear prev voice played
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    chatAdapter.resetVoicePlayedAt(playingPosition);
                }
                playingPosition = position;
                try {
                    String voiceUrl = voicePath == null ? "" : voicePath;
                    if (!TextUtils.isEmpty(voiceUrl) && voiceUrl.startsWith("http")) {
                        voiceUrl = VideoUrlCacheHelper.getProxy(KumanChatActivity.this.getApplicationContext()).getProxyUrl(voiceUrl);
                    }
                    mediaPlayer.setDataSource(voiceUrl);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    mediaPlayer.reset();
                    chatAdapter.resetVoicePlayed(position, voiceContent);
                }
                // The completion listener is set after start. When the clip ends it stops and
                // resets the shared player and resets the row.
                mediaPlayer.setOnCompletionListener(mp -> {
                    resetPlayer(position, voiceContent, mp);
                });
            }

            private void resetPlayer(int position, VoiceContent voiceContent, MediaPlayer mp) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                chatAdapter.resetVoicePlayed(position, voiceContent);
            }

            @Override
            public void onRetryClicked(int position, ChatContent.ContentType contentType, ChatMessage msg) {
                SendMsgRetryDialogFragment commonRetryDialogFragment = SendMsgRetryDialogFragment.newInstance();
                commonRetryDialogFragment.setCallback(new SendMsgRetryDialogFragment.Callback() {
                    @Override
                    public void onConfirm() {
                        int relativePosition = position - (currentPage - 1) * 20;
                        switch (contentType){
                            case TEXT:{
                                TextContent content = (TextContent) msg.getContent();
                                KumanMsgKit.sendText(content.getText(), relativePosition, true);
                                break;
                            }
                            case LOCATION:{
                                LocationContent2 content = (LocationContent2) msg.getContent();
                                KumanMsgKit.sendLocation(content.getLatitude(), content.getAddress(), content.getProvider(), content.getLongitude(), content.getThumbnail(), relativePosition, true);
                                break;
                            }
                            case VIDEO:{
                                VideoContent content = (VideoContent) msg.getContent();
                                KumanMsgKit.sendVideo(content.getPath(), content.getDuration(), relativePosition, true);
                                break;
                            }
                            case IMAGE:{
                                ImageContent content = (ImageContent) msg.getContent();
                                KumanMsgKit.sendImage(content.getUrl(), relativePosition, true);
                                break;
                            }
                            case VOICE:{
                                VoiceContent content = (VoiceContent) msg.getContent();
                                KumanMsgKit.sendVoice(content.getUrl(), content.getDuration(), relativePosition, true);
                                break;
                            }
                            case REC_FRIEND:{
                                RecFriendContent2 content = (RecFriendContent2) msg.getContent();
                                KumanMsgKit.sendFriendCard(content.getNickname(), content.getAvatar(), content.getRemark(), relativePosition, true);
                                break;
                            }
                            default:
                                break;
                        }
                        commonRetryDialogFragment.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onCancel() {
                        commonRetryDialogFragment.dismissAllowingStateLoss();
                    }
                });
                getSupportFragmentManager().beginTransaction().add(commonRetryDialogFragment, "").commitAllowingStateLoss();
            }
        });
        refreshLayout = (SmartRefreshLayout) getView(R.id.message_layout);
        // Only pull-down refresh does anything; load-more is left empty.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down requests the page after currentPage. isRefreshing is set first so
                // that the next onLastItemAdded skips its scroll, and empty ids stop here.
                isRefreshing = true;
                String senderId = sendUser.getUserId();
                String receiverId = replyUser.getUserId();
                if (TextUtils.isEmpty(senderId) || TextUtils.isEmpty(receiverId)) {
                    return;
                }
                loadMoreHistory(currentPage + 1, senderId, sendToken, replyToken);
            }
        });
        toolPanel = (TableLayout) getView(R.id.tool_panel);
        imageTextView = findViewById(R.id.image_text);
        imageTextView.setOnClickListener(v -> {
            onCaptureClick(v);
        });
        captureTextView = (TextView) getView(R.id.capture_text);
        captureTextView.setOnClickListener(v -> {
            onCameraClick(v);
        });
        locationTextView = (TextView) getView(R.id.location_text);
        locationTextView.setOnClickListener(v -> {
            onLocationClick(v);
        });
        recommendTextView = (TextView) getView(R.id.recommend_text);
        recommendTextView.setOnClickListener(v -> {
            onRecommendClick(v);
        });
        addFriendBar = (FrameLayout) getView(R.id.bottom_add_friend_bar);
        addFriendBar.setOnClickListener(v -> {
            onPeerInfoClick(v);
        });
        addFriendTextView = (TextView) getView(R.id.add_friend_text);
        friendRequestBar = (RelativeLayout) getView(R.id.bottom_friend_request_bar);
        applyTextView = (TextView) getView(R.id.apply_text);
        agreeTextView = (TextView) getView(R.id.agree_text);
        agreeTextView.setOnClickListener(v -> {
            onAddFriendClick(v);
        });
        ImageView closeBarBtn = (ImageView) getView(R.id.btn_close_bar);
        closeBarBtn.setOnClickListener(v -> {
            hideFriendBar(v);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results must be forwarded to the generated dispatcher; otherwise none of the annotated
        // granted, denied or never-ask methods runs after a system prompt.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KumanChatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAPTURE:
                // The picker result is held in pendingIntent until read permission resolves.
                // Android 13 (TIRAMISU) and later need READ_MEDIA_IMAGES, and older versions need
                // READ_EXTERNAL_STORAGE.
                pendingIntent = data;
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.READ_MEDIA_IMAGES} :
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionHintHelper.checkPermissionResult(this, permissions, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm attaches the explanation hint before the system request; cancel
                        // runs the same check without the hint.
                        PermissionHintHelper.attachHintView(KumanChatActivity.this, albumPermissionHint);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            KumanChatActivityPermissionsDispatcher.onMediaImagesGrantedWithPermissionCheck(KumanChatActivity.this);
                        } else {
                            KumanChatActivityPermissionsDispatcher.onReadStorageGrantedWithPermissionCheck(KumanChatActivity.this);
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            KumanChatActivityPermissionsDispatcher.onMediaImagesGrantedWithPermissionCheck(KumanChatActivity.this);
                        } else {
                            KumanChatActivityPermissionsDispatcher.onReadStorageGrantedWithPermissionCheck(KumanChatActivity.this);
                        }
                    }
                });
                break;
            case 998:
                handleCaptureResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. hostActivity must be set before initView builds the
        // layout manager, and the handler is registered before onPostCreate starts the token
        // chain. refreshText runs after initView so that the labels find their views.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        hostActivity = this;
        chatController = new ChatServerClient(this);
        setContentView(R.layout.activity_chat);
        messageHandler = new ChatMessageHandler(Looper.getMainLooper(), this);
        KumanMsgKit.addEventHandler(messageHandler);
        initData();
        initView();
        refreshText();
    }

    @Override
    protected void onDestroy() {
        // Teardown mirrors onCreate. EventBus is unregistered, the recorder and player are
        // released, pending handler messages are dropped and the handler is removed from
        // KumanMsgKit. The disconnect result only records the push status: failure stores false
        // and success stores true.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 释放录音
        recordView.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // 释放发送事件处理
        messageHandler.removeCallbacksAndMessages(null);
        // 释放事件监听
        KumanMsgKit.removeEventHandler(messageHandler);
        KumanMsgKit.disconnect(new KumanIMClient.StatusListener() {
            @Override
            public void onFail(int code, String errMsg) {
                //连接关闭
                UserSessionStore.setPushStatus(getApplicationContext(), false);
            }

            @Override
            public void onSuccess(Object obj) {

                //连接正常
                UserSessionStore.setPushStatus(getApplicationContext(), true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoSlide(EventOnIsPageCanSlide event) {
        // Passes the page-slide flag from the event to the recorder.
        recordView.setPagerSlide(event.isPageCanSlide());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 通过用户 id 获取 kuman token
        requestToken(sendUser.getUserId(), replyUser.getUserId());
        checkFriendStatus(sendUser.getUserId(), replyUser.getUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordFinish(EventOnRecordFinish event) {
        // Both onRecordFinish and onRecordStop subscribe to EventOnRecordFinish, so each event
        // runs both on the main thread. This one closes the recorder and sends the file as voice
        // when AudioFileHelper resolves the path; otherwise nothing is sent.
        recordCheckBox.setChecked(false);
        recordView.setVisibility(View.GONE);
        String inputPath = event.getRecordPath();
        if (AudioFileHelper.resolvePath(inputPath) == null) {
            return;
        }
        int latestPosition = getLatestPosition();
        KumanMsgKit.sendVoice(inputPath, event.getRecordTime(), latestPosition, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecordStop(EventOnRecordFinish event) {
        recordCheckBox.setChecked(false);
        recordView.setVisibility(View.GONE);
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    private @interface HiddenScope {
    }
}
