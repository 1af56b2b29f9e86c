/*
 * Drives a RecyclerView chat list from an in-memory list of ChatMessage objects, choosing the
 * incoming, outgoing or link/hint row layout, or a fallback layout, from each message's type.
 * onCreateViewHolder inflates the layout and caches its views in a holder. onBindViewHolder
 * formats the timestamp, compares it with the previous message's time, and hands off to a
 * per-layout bind method that hides every optional view and then shows only the one matching the
 * content type. Clicks go through small handlers that debounce some views and forward to the
 * ChatListener, if one is set. Callers change the list only through the public append, prepend and
 * update methods, each of which fires the matching notify call so the affected rows are rebound.
 */
package cn.calsaza.uikit.ui.chat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import res.AppResources;
import res.AppResources.ViewIds;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.databinding.RecyclerItemChatUnknownBinding;
import cn.calsaza.uikit.ui.chat.model.ApplyContent;
import cn.calsaza.uikit.ui.chat.model.ChatContent;
import cn.calsaza.uikit.ui.chat.model.ChatMessage;
import cn.calsaza.uikit.ui.chat.model.HintContent;
import cn.calsaza.uikit.ui.chat.model.ImageContent;
import cn.calsaza.uikit.ui.chat.model.LinkContent2;
import cn.calsaza.uikit.ui.chat.model.LocationContent2;
import cn.calsaza.uikit.ui.chat.model.RecFriendContent2;
import cn.calsaza.uikit.ui.chat.model.TextContent;
import cn.calsaza.uikit.ui.chat.model.VideoContent;
import cn.calsaza.uikit.ui.chat.model.VoiceContent;
import cn.calsaza.uikit.ui.widget.ChatMsgStatusView;
import cn.calsaza.uikit.ui.widget.FaceTextView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Like any RecyclerView adapter, its public mutators notify the RecyclerView directly, so they are
 * meant to be called on the main thread.
 */
public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Minimum gap of 300,000 ms (5 × 60 × 1000) between a message and the one above it before the
     * row shows its own timestamp. The comparison is strict, so a gap of exactly five minutes
     * keeps the time hidden.
     */
    private static final long TIME_GAP_MS = 5 * 60 * 1000;
    private final Context context;
    /**
     * Backing list in display order, with index 0 at the top. getItemCount, getItemViewType and
     * every bind read positions straight from it, so any change must be followed by a notify call
     * or the RecyclerView's positions go stale.
     */
    private final List<ChatMessage> messages = new ArrayList<>();
    /**
     * May stay null; every click handler checks for it and drops the event when none is set.
     */
    private ChatListener listener;

    /**
     * Site texts set by refreshText and read at bind time, so a refresh only shows on rows after
     * they are rebound.
     */
    private String applyMsgText;
    private String copySuccessText;
    private String recommendFriendText;
    /**
     * Fixed at construction: the format for the recommendation info line and the time zone name
     * given to the date formatter. Unlike the three texts above, refreshText does not change them.
     */
    private final String recommendFormat;
    private final String timeZoneName;

    public ChatAdapter(Context context) {
        this.context = context;
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // Falls back to an empty zone name when no app config is stored; how an empty name is
        // handled is left to DateFormatUtils.
        timeZoneName = appConfigModel == null ? "" : appConfigModel.getTimeZoneName();
        recommendFormat = context.getString(AppResources.StringRes2.chat_rec_friend_format);
        // 刷新apply_msg 和 copy_success
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }
    /**
     * Empties the list without notifying; prependMessages is its only caller and issues its own
     * range notify afterwards.
     */
    private void clearMessages() {
        if (!this.messages.isEmpty()) {
            this.messages.clear();
        }
    }


    /**
     * Puts content on the system clipboard as plain text and shows the copy-success toast only if
     * the clipboard then reports a primary clip.
     */
    private void copyToClipboard(String content) {
        android.content.ClipboardManager clipboardManager = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clipData = android.content.ClipData.newPlainText("textContent", content);
        clipboardManager.setPrimaryClip(clipData);
        if (clipboardManager.hasPrimaryClip()) {
            Toast.makeText(context, copySuccessText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds an incoming voice row: the bubble width grows with duration, the length label shows
     * the seconds, and the GIF's running state mirrors the content's played flag.
     */
    private void bindVoiceLeft(TextViewHolder leftHolder, int position, @NonNull ChatContent content) {
        VoiceContent voiceContent = (VoiceContent) content;
        leftHolder.voiceContainer.setVisibility(View.VISIBLE);
        int second = voiceContent.getDuration();
        // text view width
        ViewGroup.LayoutParams layoutParams = leftHolder.voiceDurationText.getLayoutParams();
        // The width is 60 dp plus 3 dp per second, converted to pixels. A 10 s clip gives 90 dp
        // and a 40 s clip gives 180 dp.
        int margin = second * 3;
        int dp = DensityUtil.dp2px(context, 60 + margin);
        layoutParams.width = dp;
        leftHolder.voiceDurationText.setLayoutParams(layoutParams);

        leftHolder.voiceLengthText.setText(context.getResources().getString(AppResources.StringRes2.chat_voice_seconds, String.valueOf(second)));
        // Uses getAdapterPosition at click time rather than a position captured now, so the value
        // stays right if rows were inserted above after binding.
        leftHolder.rootView.setOnClickListener(view -> onVoiceLeftClick(voiceContent, leftHolder.getAdapterPosition(), view));

        // The cast expects the layout to give the GIF view a GifDrawable. A played clip restarts
        // the animation from frame 0. Otherwise the animation is stopped and parked at its end, so
        // a rebind after resetVoicePlayed shows a still icon.
        GifDrawable gifDrawable = (GifDrawable) leftHolder.voiceGif.getDrawable();
        if (voiceContent.isPlayed()) {
            gifDrawable.seekToFrame(0);
            gifDrawable.start();
        } else {
            int numberOfFrames = gifDrawable.getNumberOfFrames();
            gifDrawable.stop();
            gifDrawable.seekToFrame(numberOfFrames);
        }
    }

    /**
     * Outgoing counterpart of bindVoiceLeft. Here the click is attached to the voice container
     * rather than the whole row.
     */
    private void bindVoiceRight(RightViewHolder rightHolder, int position, @NonNull ChatContent content) {
        VoiceContent voiceContent = (VoiceContent) content;
        rightHolder.voiceContainer.setVisibility(View.VISIBLE);
        int second = voiceContent.getDuration();

        // text view width
        ViewGroup.LayoutParams layoutParams = rightHolder.voiceDurationText.getLayoutParams();
        int margin = second * 3;
        int dp = DensityUtil.dp2px(context, 60 + margin);
        layoutParams.width = dp;
        rightHolder.voiceDurationText.setLayoutParams(layoutParams);
        rightHolder.voiceLengthText.setText(context.getResources().getString(AppResources.StringRes2.chat_voice_seconds, String.valueOf(second)));
        rightHolder.voiceContainer.setOnClickListener(view -> onVoiceRightClick(voiceContent, rightHolder.getAdapterPosition(), view));
        GifDrawable gifDrawable = (GifDrawable) rightHolder.voiceGif.getDrawable();
        if (voiceContent.isPlayed()) {
            gifDrawable.seekToFrame(0);
            gifDrawable.start();
        } else {
            int numberOfFrames = gifDrawable.getNumberOfFrames();
            gifDrawable.stop();
            gifDrawable.seekToFrame(numberOfFrames);
        }
    }

    /**
     * Ignores taps while the clip is marked played, so a second tap does not start playback again.
     * Otherwise it notifies the listener first, then marks the clip played and rebinds the row,
     * which restarts the GIF in bindVoiceLeft. The flag stays set until resetVoicePlayed or
     * resetVoicePlayedAt clears it.
     */
    private void onVoiceLeftClick(VoiceContent voiceContent, int position, View v) {
        if (voiceContent.isPlayed()) {
            // 已在播放, 不再重复处理点击
            return;
        }
        if (listener != null) {
            listener.onVoiceClicked(position, voiceContent, voiceContent.getUrl());
        }
        voiceContent.setPlayed(true);
        notifyItemChanged(position);
    }

    /**
     * Right-side twin of onVoiceLeftClick, with the same played-flag guard and rebind.
     */
    private void onVoiceRightClick(VoiceContent voiceContent, int position, View v) {
        if (voiceContent.isPlayed()) {
            // 已在播放, 不再重复处理点击
            return;
        }
        if (listener != null) {
            listener.onVoiceClicked(position, voiceContent, voiceContent.getUrl());
        }
        voiceContent.setPlayed(true);
        notifyItemChanged(position);
    }

    /**
     * Drops the tap when CommonUtil.isFastDoubleClick reports a repeat on the link card, then
     * passes the link content's icon value to the listener.
     */
    private void onLinkClick(LinkViewHolder linkViewHolder, LinkContent2 content, View v) {
        if (CommonUtil.isFastDoubleClick(linkViewHolder.linkContainer)) {
            return;
        }
        if (listener != null) {
            listener.onLinkClicked(content.getIcon());
        }
    }

    /**
     * Debounced on the avatar view. This incoming-side handler reports through
     * onAvatarLongClicked, while the outgoing side uses onAvatarClicked.
     */
    private void onAvatarLeftClick(TextViewHolder viewHolder, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.avatarImage)) {
            return;
        }
        if (listener != null) {
            listener.onAvatarLongClicked();
        }
    }

    /**
     * Plain forward of the text. Unlike image, location and avatar taps, text taps are not
     * debounced.
     */
    private void onTextLeftClick(TextContent content, View v) {
        if (listener != null) {
            listener.onTextClicked(content.getText());
        }
    }

    /**
     * Copies the text and returns false, which leaves the long press unconsumed, so the framework
     * may still deliver the ordinary click to onTextLeftClick when the finger lifts.
     */
    private boolean onTextLeftLongClick(TextContent content, View v) {
        copyToClipboard(content.getText());
        return false;
    }

    /**
     * Debounced on the image view, then forwards the image URL.
     */
    private void onImageLeftClick(TextViewHolder viewHolder, ImageContent content, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.messageImage)) {
            return;
        }
        if (listener != null) {
            listener.onImageClicked(content.getUrl());
        }
    }

    /**
     * Forwards the video content's path, title and thumbnail unchanged; video taps are not
     * debounced.
     */
    private void onVideoLeftClick(VideoContent content, View v) {
        if (listener != null) {
            listener.onVideoClicked(content.getPath(), content.getTitle(), content.getThumbnail());
        }
    }



    /**
     * Debounced on the location card, then hands the whole location model to the listener.
     */
    private void onLocationLeftClick(TextViewHolder viewHolder, LocationContent2 chatModel, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.locationContainer)) {
            return;
        }
        if (listener != null) {
            listener.onLocationClicked(chatModel);
        }
    }

    /**
     * Debounced on the recommendation card, then hands the whole recommendation model to the
     * listener.
     */
    private void onRecFriendLeftClick(TextViewHolder viewHolder, RecFriendContent2 content, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.recFriendContainer)) {
            return;
        }
        if (listener != null) {
            listener.onRecFriendClicked(content);
        }
    }

    /**
     * Passes the position captured when the row was bound, together with the type and the message,
     * so the listener can resend it. If rows were prepended after that bind, the position is still
     * the one from bind time.
     */
    private void onRetryLeftClick(int position, ChatContent.ContentType type, ChatMessage contentItem, View v) {
        if (listener != null) {
            listener.onRetryClicked(position, type, contentItem);
        }
    }

    /**
     * Outgoing copy of onTextLeftLongClick, with the same unconsumed return.
     */
    private boolean onTextRightLongClick(TextContent content, View v) {
        copyToClipboard(content.getText());
        return false;
    }

    /**
     * Debounced on the outgoing image view, then forwards the image URL.
     */
    private void onImageRightClick(RightViewHolder rightHolder, ImageContent content, View v) {
        if (CommonUtil.isFastDoubleClick(rightHolder.messageImage)) {
            return;
        }
        if (listener != null) {
            listener.onImageClicked(content.getUrl());
        }
    }

    private void onVideoRightClick(VideoContent content, View v) {
        if (listener != null) {
            listener.onVideoClicked(content.getPath(), content.getTitle(), content.getThumbnail());
        }
    }

    private void onLocationRightClick(RightViewHolder rightHolder, LocationContent2 chatModel, View v) {
        if (CommonUtil.isFastDoubleClick(rightHolder.locationContainer)) {
            return;
        }
        if (listener != null) {
            listener.onLocationClicked(chatModel);
        }
    }

    private void onRecFriendRightClick(RightViewHolder rightHolder, RecFriendContent2 content, View v) {
        if (CommonUtil.isFastDoubleClick(rightHolder.recFriendContainer)) {
            return;
        }
        if (listener != null) {
            listener.onRecFriendClicked(content);
        }
    }

    /**
     * Debounced on the outgoing avatar and reported through onAvatarClicked.
     */
    private void onAvatarRightClick(RightViewHolder viewHolder, View v) {
        if (CommonUtil.isFastDoubleClick(viewHolder.avatarImage)) {
            return;
        }
        if (listener != null) {
            listener.onAvatarClicked();
        }
    }



    private void onTextRightClick(TextContent content, View v) {
        if (listener != null) {
            listener.onTextClicked(content.getText());
        }
    }

    private void onRetryRightClick(int position, ChatContent.ContentType type, ChatMessage contentItem, View v) {
        if (listener != null) {
            listener.onRetryClicked(position, type, contentItem);
        }
    }

    /**
     * Binds a row of the link layout: a link card for LINK content and a hint line for any other
     * type. The non-LINK branch casts to HintContent, so messages with the link view type must
     * carry either LinkContent2 or HintContent.
     */
    private void bindLinkItem(LinkViewHolder holder, ChatMessage contentItem, @NonNull ChatContent content, ChatContent.ContentType type, long lastMsgTimeMs, long msgTimeMs, String finalTimeStampString) {
        // The timestamp shows only when this message is more than five minutes after the one
        // above. With the previous message at 12:00:00, this one at 12:04:59 stays hidden and one
        // at 12:05:01 shows its time. The first row compares against 0, so it shows whenever its
        // time is positive.
        if (msgTimeMs - lastMsgTimeMs > TIME_GAP_MS) {
            holder.systemTime.setVisibility(View.VISIBLE);
            holder.systemTime.setText(finalTimeStampString);
        } else {
            holder.systemTime.setVisibility(View.GONE);
        }
        // Holders are recycled, so both optional views are reset before one is shown again.
        // Without this, a hint row could keep a previous row's link card.
        holder.hideOptionalViews();
        if (ChatContent.ContentType.LINK.equals(type)) {
            holder.linkContainer.setVisibility(View.VISIBLE);
            LinkContent2 linkContent = (LinkContent2) content;
            // The card image is loaded from the content's title value at 70×70 with all corners
            // rounded, showing the link placeholder meanwhile. The URL value goes into the title
            // text below.
            ImageLoader.loadStringSizedScaled(context, linkContent.getTitle(), 70, 70, 4F, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.placeholder_link, holder.linkImage);
            holder.linkTitle.setText(linkContent.getUrl());
            // A null description becomes empty so Html.fromHtml always gets a string. The text is
            // parsed as legacy-mode HTML, so tags in it render as formatting.
            String description = linkContent.getDescription();
            if (description == null) {
                description = "";
            }
            holder.linkDesc.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY, null, null));
            holder.linkContainer.setOnClickListener(v -> onLinkClick(holder, linkContent, v));
        } else {
            holder.tipText.setVisibility(View.VISIBLE);
            HintContent hintContent = (HintContent) contentItem.getContent();
            holder.tipText.setText(hintContent.getText());
        }
    }

    /**
     * Binds an incoming row: timestamp, avatar and avatar click, then exactly one content view
     * chosen by type. A type not listed below leaves every content view hidden, so only the time
     * and the avatar show.
     */
    private void bindLeftItem(int position, TextViewHolder holder, @NonNull ChatContent content, ChatContent.ContentType type, long lastMsgTimeMs, long msgTimeMs, String finalTimeStampString) {
        // time view
        if (msgTimeMs - lastMsgTimeMs > TIME_GAP_MS) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(finalTimeStampString);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        // load avatar
        ImageLoader.loadCircleString(context, content.getSenderAvatar(), 40, 40, 22, AppResources.DrawableRes2.placeholder_avatar, holder.avatarImage);
        // avatar on click
        holder.avatarImage.setOnClickListener(v -> onAvatarLeftClick(holder, v));
        // content
        holder.hideOptionalViews();
        // Each branch shows its own view after hideOptionalViews has reset them all, and sets its
        // click listeners again, because a recycled holder still carries the listeners from its
        // last message.
        if (ChatContent.ContentType.TEXT.equals(type)) {
            holder.messageText.setVisibility(View.VISIBLE);
            TextContent textContent = (TextContent) content;
            holder.messageText.setMixedText(textContent.getText());
            holder.messageText.setOnClickListener(v -> onTextLeftClick(textContent, v));
            holder.messageText.setOnLongClickListener(v -> onTextLeftLongClick(textContent, v));
        } else if (ChatContent.ContentType.IMAGE.equals(type)) {
            holder.messageImage.setVisibility(View.VISIBLE);
            ImageContent imageContent = (ImageContent) content;
            // -1 is passed where the avatar, link and location loads pass a placeholder drawable.
            ImageLoader.loadStringSizedScaled(context, imageContent.getUrl(), 144F, 144F, 4F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.messageImage);
            holder.messageImage.setOnClickListener(v -> onImageLeftClick(holder, imageContent, v));
        } else if (ChatContent.ContentType.VOICE.equals(type)) {
            bindVoiceLeft(holder, position, content);
        } else if (ChatContent.ContentType.VIDEO.equals(type)) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            VideoContent videoModel = (VideoContent) content;
            // Incoming video covers are always loaded from the content's title value; the outgoing
            // side also has a bitmap fallback.
            ImageLoader.loadStringSizedScaled(context, videoModel.getTitle(), 150, 150, 4F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.videoCover);
            holder.videoContainer.setOnClickListener(v -> onVideoLeftClick(videoModel, v));
        } else if (ChatContent.ContentType.APPLY.equals(type)) {
            holder.applyText.setVisibility(View.VISIBLE);
            ApplyContent applyContent = (ApplyContent) content;
            // The row shows the localized apply prefix followed by the remark. TextUtils.concat
            // keeps any span styling from either part.
            holder.applyText.setText(TextUtils.concat(applyMsgText, applyContent.getRemark()));
        } else if (ChatContent.ContentType.LOCATION.equals(type)) {
            holder.locationContainer.setVisibility(View.VISIBLE);
            LocationContent2 locationModel = (LocationContent2) content;
            // The text fields are filled from the getters shown. The map strip is loaded at 246×74
            // with only its bottom corners rounded.
            holder.locationName.setText(locationModel.getLongitude());
            holder.locationAddress.setText(locationModel.getThumbnail());
            ImageLoader.loadStringSizedScaled(context, locationModel.getProvider(), 246, 74, 4F, RoundedCornersTransformation.CornerType.BOTTOM, 22, AppResources.DrawableRes2.placeholder_location, holder.locationMap);
            holder.locationContainer.setOnClickListener(v -> onLocationLeftClick(holder, locationModel, v));
        } else if (ChatContent.ContentType.REC_FRIEND.equals(type)) {
            // The tip text comes from refreshText, so it follows the site config. The info line
            // fills recommendFormat with the nickname value.
            holder.recFriendTip.setText(recommendFriendText);
            holder.recFriendContainer.setVisibility(View.VISIBLE);
            RecFriendContent2 recFriendModel = (RecFriendContent2) content;
            holder.recFriendName.setText(recFriendModel.getAvatar());
            holder.recFriendInfo.setText(String.format(recommendFormat, recFriendModel.getNickname()));
            ImageLoader.loadCircleString(context, recFriendModel.getRemark(), 56, 56, 22, AppResources.DrawableRes2.placeholder_avatar, holder.recFriendAvatar);
            holder.recFriendContainer.setOnClickListener(v -> onRecFriendLeftClick(holder, recFriendModel, v));
        }
    }

    /**
     * Drives the upload overlays for outgoing images and videos only. LOADING hides the send
     * indicator and shows a progress count taken from the image's size field or the video's
     * progress field, both written by updateMessageProgress. FAILED shows the send indicator with
     * a retry click and hides the overlays. SUCCESS hides all of them. Any other status changes
     * nothing here.
     */
    private void bindRightStatus(RightViewHolder rightHolder, int position, @NonNull ChatMessage contentItem, ChatContent.ContentType type) {
        if (contentItem.getStatus() == ChatContent.MsgStatus.LOADING) {
            rightHolder.sendStatusView.setVisibility(View.GONE);
            if (ChatContent.ContentType.IMAGE.equals(type)) {
                // 正在上传图片
                rightHolder.imageStatusContainer.setVisibility(View.VISIBLE);
                rightHolder.imageStatusView.setVisibility(View.VISIBLE);
                rightHolder.imageStatusView.showSentIcon();
                ImageContent content = (ImageContent) contentItem.getContent();
                rightHolder.imageStatusView.showCountText(content.getSize());
            } else if (ChatContent.ContentType.VIDEO == type) {
                // 正在上传视频
                rightHolder.videoStatusView.setVisibility(View.VISIBLE);
                rightHolder.videoStatusView.showSentIcon();
                rightHolder.videoStatusIcon.setVisibility(View.GONE);
                VideoContent content = (VideoContent) contentItem.getContent();
                rightHolder.videoStatusView.showCountText(content.getProgress());
            }
        } else if (contentItem.getStatus() == ChatContent.MsgStatus.FAILED) {
            rightHolder.sendStatusView.setVisibility(View.VISIBLE);
            rightHolder.sendStatusView.showSendingIcon();
            rightHolder.sendStatusView.setOnClickListener(v -> onRetryLeftClick(position, type, contentItem, v));
            rightHolder.imageStatusContainer.setVisibility(View.GONE);
            rightHolder.imageStatusView.setVisibility(View.GONE);
            rightHolder.videoStatusView.setVisibility(View.GONE);
        } else if (contentItem.getStatus() == ChatContent.MsgStatus.SUCCESS) {
            rightHolder.sendStatusView.setVisibility(View.GONE);
            rightHolder.imageStatusContainer.setVisibility(View.GONE);
            rightHolder.imageStatusView.setVisibility(View.GONE);
            rightHolder.videoStatusView.setVisibility(View.GONE);
            // Only this branch shows the video status icon. LOADING hides it and FAILED leaves it
            // as it was.
            if (ChatContent.ContentType.VIDEO == type) {
                rightHolder.videoStatusIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds an outgoing row. It follows bindLeftItem's layout logic and adds delivery state: text,
     * voice, location and recommendation rows use the shared send indicator via
     * bindRightSendStatus, image and video rows use bindRightStatus's overlays, and apply rows
     * show no status.
     */
    private void bindRightItem(int position, RightViewHolder holder, @NonNull ChatMessage contentItem, @NonNull ChatContent content, ChatContent.ContentType type, long lastMsgTimeMs, long msgTimeMs, String finalTimeStampString) {
        // time view
        if (msgTimeMs - lastMsgTimeMs > TIME_GAP_MS) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(finalTimeStampString);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        // load avatar
        ImageLoader.loadCircleString(context, content.getSenderAvatar(), 40, 40, 22, AppResources.DrawableRes2.placeholder_avatar, holder.avatarImage);
        // avatar on click
        holder.avatarImage.setOnClickListener(v -> onAvatarRightClick(holder, v));
        // content
        holder.hideOptionalViews();
        // hideOptionalViews has just hidden the send indicator and the image overlay, so each
        // status call comes after that reset; called earlier, the reset would hide the indicator
        // again.
        if (ChatContent.ContentType.TEXT.equals(type)) {
            bindRightSendStatus(holder, position, contentItem, type);
            holder.messageText.setVisibility(View.VISIBLE);
            TextContent textContent = (TextContent) content;
            holder.messageText.setMixedText(textContent.getText());
            holder.messageText.setOnClickListener(v -> onTextRightClick(textContent, v));
            holder.messageText.setOnLongClickListener(v -> onTextRightLongClick(textContent, v));
        } else if (ChatContent.ContentType.IMAGE.equals(type)) {
            holder.messageImage.setVisibility(View.VISIBLE);
            ImageContent imageContent = (ImageContent) content;
            ImageLoader.loadStringSizedScaled(context, imageContent.getUrl(), 144F, 144F, 4F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.messageImage);
            bindRightStatus(holder, position, contentItem, type);
            holder.messageImage.setOnClickListener(v -> onImageRightClick(holder, imageContent, v));
        } else if (ChatContent.ContentType.VOICE.equals(type)) {
            bindRightSendStatus(holder, position, contentItem, type);
            bindVoiceRight(holder, position, content);
        } else if (ChatContent.ContentType.VIDEO.equals(type)) {
            holder.videoContainer.setVisibility(View.VISIBLE);
            VideoContent videoModel = (VideoContent) content;
            // Cover sources in order: a non-empty title value is loaded as a URL, otherwise the
            // in-memory thumbnail bitmap is used. If neither exists, no load starts for this bind.
            if (!TextUtils.isEmpty(videoModel.getTitle())) {
                ImageLoader.loadStringSizedScaled(context, videoModel.getTitle(), 150, 150, 4F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.videoCover);
            } else if (videoModel.getThumbnail() != null) {
                ImageLoader.loadBitmapSized(context, videoModel.getThumbnail(), 150, 150, 4F, RoundedCornersTransformation.CornerType.ALL, 20, -1, holder.videoCover);
            }
            bindRightStatus(holder, position, contentItem, type);
            holder.videoContainer.setOnClickListener(v -> onVideoRightClick(videoModel, v));
        } else if (ChatContent.ContentType.APPLY.equals(type)) {
            holder.applyText.setVisibility(View.VISIBLE);
            ApplyContent applyContent = (ApplyContent) content;
            holder.applyText.setText(TextUtils.concat(applyMsgText, applyContent.getRemark()));
        } else if (ChatContent.ContentType.LOCATION.equals(type)) {
            bindRightSendStatus(holder, position, contentItem, type);
            holder.locationContainer.setVisibility(View.VISIBLE);
            LocationContent2 locationModel = (LocationContent2) content;
            holder.locationName.setText(locationModel.getLongitude());
            holder.locationAddress.setText(locationModel.getThumbnail());
            ImageLoader.loadStringSizedScaled(context, locationModel.getProvider(), 246, 74, 4F, RoundedCornersTransformation.CornerType.BOTTOM, 22, AppResources.DrawableRes2.placeholder_location, holder.locationMap);
            holder.locationContainer.setOnClickListener(v -> onLocationRightClick(holder, locationModel, v));
        } else if (ChatContent.ContentType.REC_FRIEND.equals(type)) {
            bindRightSendStatus(holder, position, contentItem, type);
            holder.recFriendTip.setText(recommendFriendText);
            holder.recFriendContainer.setVisibility(View.VISIBLE);
            RecFriendContent2 recFriendModel = (RecFriendContent2) content;
            holder.recFriendName.setText(recFriendModel.getAvatar());
            holder.recFriendInfo.setText(String.format(recommendFormat, recFriendModel.getNickname()));
            ImageLoader.loadCircleString(context, recFriendModel.getRemark(), 56, 56, 22, AppResources.DrawableRes2.placeholder_avatar, holder.recFriendAvatar);
            holder.recFriendContainer.setOnClickListener(v -> onRecFriendRightClick(holder, recFriendModel, v));
        }
    }

    /**
     * Shared send indicator for non-media outgoing rows. LOADING and FAILED each show it with
     * their own ChatMsgStatusView icon call, and FAILED also adds a retry click. SUCCESS clears
     * the icon and hides the view. Any other status leaves it hidden, as hideOptionalViews set it.
     */
    private void bindRightSendStatus(RightViewHolder rightHolder, int position, @NonNull ChatMessage contentItem, ChatContent.ContentType type) {
        if (contentItem.getStatus() == ChatContent.MsgStatus.LOADING) {
            rightHolder.sendStatusView.setVisibility(View.VISIBLE);
            rightHolder.sendStatusView.showFailedIcon();
        } else if (contentItem.getStatus() == ChatContent.MsgStatus.FAILED) {
            rightHolder.sendStatusView.setVisibility(View.VISIBLE);
            rightHolder.sendStatusView.showSendingIcon();
            rightHolder.sendStatusView.setOnClickListener(v -> onRetryRightClick(position, type, contentItem, v));
        } else if (contentItem.getStatus() == ChatContent.MsgStatus.SUCCESS) {
            rightHolder.sendStatusView.hideIcon();
            rightHolder.sendStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the message at the bottom and forces LOADING status whatever status it carried, so
     * every appended message starts with a pending indicator until updateMessageStatus or
     * updateMessageProgress changes it. Its index is the old list size; a later prepend shifts
     * that index.
     */
    public void appendMessage(ChatMessage chatMessage) {
        chatMessage.setStatus(ChatContent.MsgStatus.LOADING);
        this.messages.add(chatMessage);
        notifyItemInserted(this.messages.size() - 1);
    }

    /**
     * Inserts older messages above the current ones and keeps the items in their given order. With
     * existing [C, D] and items [A, B], the list becomes [A, B, C, D] and rows 0–1 are reported
     * inserted. Every existing position grows by items.size(), so positions held elsewhere for
     * progress, status or voice updates must be shifted by the caller.
     */
    public void prependMessages(List<ChatMessage> items) {
        // The existing messages are copied first, because clearMessages empties the same list they
        // would otherwise be read from.
        List<ChatMessage> chatMessages = new ArrayList<>(messages);
        clearMessages();
        this.messages.addAll(items);
        this.messages.addAll(chatMessages);
        // An empty items list reports a zero-length insert and leaves the order unchanged.
        notifyItemRangeInserted(0, items.size());
    }

    /**
     * Marks the message SUCCESS when completed and LOADING otherwise, then stores the progress on
     * the content. Images keep the progress in size and the completed flag in original; videos
     * keep them in progress and playing. The type argument, not the stored content, picks the
     * cast, so it must match the message's content class. Positions at or past the end are
     * ignored.
     */
    public void updateMessageProgress(int position, int progress, boolean completed, ChatContent.ContentType type) {
        if (position >= this.messages.size()) {
            return;
        }
        ChatMessage item = this.messages.get(position);
        if (completed) {
            item.setStatus(ChatContent.MsgStatus.SUCCESS);
        } else {
            item.setStatus(ChatContent.MsgStatus.LOADING);
        }
        if (ChatContent.ContentType.IMAGE.equals(type)) {
            ImageContent content = (ImageContent) (item.getContent());
            content.setSize(progress);
            content.setOriginal(completed);
        } else if (ChatContent.ContentType.VIDEO.equals(type)) {
            VideoContent content = (VideoContent) (item.getContent());
            content.setProgress(progress);
            content.setPlaying(completed);
        }
        // set writes back the same object; the rebind comes from the notifyItemChanged that
        // follows.
        this.messages.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Replaces only the status and rebinds the row. As in updateMessageProgress, positions at or
     * past the end are ignored.
     */
    public void updateMessageStatus(int position, ChatContent.MsgStatus status) {
        if (position >= this.messages.size()) {
            return;
        }
        ChatMessage item = this.messages.get(position);
        item.setStatus(status);
        this.messages.set(position, item);
        notifyItemChanged(position);
    }

    /**
     * Clears the played flag of the voice message at position. The content is cast to
     * VoiceContent, so the position must hold a voice message. Positions past the end and null
     * entries are ignored.
     */
    public void resetVoicePlayedAt(int position) {
        if (position >= this.messages.size()) {
            return;
        }
        ChatMessage item = this.messages.get(position);
        if (item == null) {
            return;
        }
        resetVoicePlayed(position, (VoiceContent) item.getContent());
    }

    /**
     * Clearing the flag and rebinding makes the voice bind stop the GIF at its end and lets the
     * next tap play the clip again. The position must be the row that holds this content, or a
     * different row is rebound.
     */
    public void resetVoicePlayed(int position, VoiceContent content) {
        if (content == null) {
            return;
        }
        content.setPlayed(false);
        notifyItemChanged(position);
    }
    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * A null entry maps to ChatMessage.NO_TYPE. Any type other than the three handled in
     * onCreateViewHolder gets the fallback layout.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessage chatMessage = messages.get(position);
        return chatMessage == null ? ChatMessage.NO_TYPE : chatMessage.getType();
    }

    /**
     * Reads the position from the holder rather than from the argument, fetches the message and
     * the one above it, and passes both times and a formatted timestamp to the bind method for the
     * view type. A row whose message or content is null keeps what it showed from its last bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        int viewType = getItemViewType(holder.getAdapterPosition());
        int position = holder.getAdapterPosition();
        ChatMessage data = this.messages.get(position);
        if (data == null || data.getContent() == null) {
            return; // no data
        }
        ChatContent content = data.getContent();
        ChatContent.ContentType type = content.getContentType();
        // A new formatter is built on every bind from the configured time zone name, with a
        // month-day hour:minute:second pattern. A null formatter yields an empty timestamp.
        DateFormat format = DateFormatUtils.createDateFormat("MM-dd HH:mm:ss", timeZoneName);
        long msgTimeMs = 0L;
        String timeStampString = null;
        // A time of 0 leaves the string null. Such a row never shows a timestamp, because 0 minus
        // any earlier time is not more than the gap.
        if (0L != data.getTime()) {
            timeStampString = format == null ? "" : format.format(new Date(data.getTime()));
        }
        ChatMessage lastItem = null;
        // Row 0 has no predecessor, so lastMsgTimeMs stays 0 and the first row shows its time
        // whenever the timestamp is more than five minutes past the epoch.
        if (position != 0) {
            lastItem = this.messages.get(position - 1);
        }
        long lastMsgTimeMs = 0;
        if (lastItem != null) {
            lastMsgTimeMs = lastItem.getTime();
        }
        msgTimeMs = data.getTime();
        switch (viewType) {
            case ChatMessage.TYPE_INCOMING:
                bindLeftItem(position, (TextViewHolder) holder, content, type, lastMsgTimeMs, msgTimeMs, timeStampString);
                break;
            case ChatMessage.TYPE_OUTGOING:
                bindRightItem(position, (RightViewHolder) holder, data, content, type, lastMsgTimeMs, msgTimeMs, timeStampString);
                break;
            case ChatMessage.TYPE_LINK:
                bindLinkItem((LinkViewHolder) holder, data, content, type, lastMsgTimeMs, msgTimeMs, timeStampString);
                break;
            // Unknown view types bind nothing and keep the fallback layout as inflated.
            default:
                break;
        }
    }

    /**
     * Inflates one of the three row layouts into a new holder, passing attachToRoot false because
     * RecyclerView attaches rows itself. Any other type gets the unknown-row layout through its
     * view binding.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup itemView = parent;
        int layoutId = -1;
        switch (viewType) {
            case ChatMessage.TYPE_INCOMING: {
                layoutId = AppResources.LayoutIds.recycler_item_chat_left;
                return new TextViewHolder(LayoutInflater.from(context).inflate(layoutId, itemView, false));
            }
            case ChatMessage.TYPE_OUTGOING: {
                layoutId = AppResources.LayoutIds.recycler_item_chat_right;
                return new RightViewHolder(LayoutInflater.from(context).inflate(layoutId, itemView, false));
            }
            case ChatMessage.TYPE_LINK: {
                layoutId = AppResources.LayoutIds.recycler_item_chat_link;
                return new LinkViewHolder(LayoutInflater.from(context).inflate(layoutId, itemView, false));
            }
            default: {
                RecyclerItemChatUnknownBinding binding = RecyclerItemChatUnknownBinding.inflate(LayoutInflater.from(context), parent, false);
                return new UnknownViewHolder(binding);
            }
        }
    }

    /**
     * Takes the three display texts from the site config, or from the app's string resources when
     * the config is null, then rebinds every row so apply and recommendation rows pick up the new
     * wording. With an empty list, as during construction, no notify is sent. Values from a
     * non-null config are used as given.
     */
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
        applyMsgText = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.apply_msg) : textSiteConfigResp.getTextApplyMsg();
        copySuccessText = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.copy_success) : textSiteConfigResp.getTextCopySuccess();
        recommendFriendText = textSiteConfigResp == null ? context.getString(AppResources.StringRes2.recommend_friend) : textSiteConfigResp.getTextRecommendFriend();
        int itemCount = getItemCount();
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount);
        }
    }

    /**
     * Callbacks for user actions on chat rows. The adapter calls them from view click listeners
     * and uses no result from them.
     */
    public interface ChatListener {
        void onLinkClicked(String text);

        void onTextClicked(String text);

        void onRecFriendClicked(RecFriendContent2 content);

        /**
         * position is the adapter position captured when the row was bound.
         */
        void onRetryClicked(int position, ChatContent.ContentType type, ChatMessage data);

        void onAvatarClicked();

        void onImageClicked(String image);

        void onAvatarLongClicked();

        /**
         * Receives the video content's path, title and thumbnail bitmap, in that order.
         */
        void onVideoClicked(String video, String image, Bitmap thumbnail);

        /**
         * Called before the adapter marks the clip played. The row ignores further taps until
         * resetVoicePlayed or resetVoicePlayedAt clears the flag.
         */
        void onVoiceClicked(int position, VoiceContent voiceContent, String url);

        void onLocationClicked(LocationContent2 chatModel);
    }

    /**
     * Holds the views of the link layout, looked up once per inflation so rebinding needs no
     * repeated findViewById calls.
     */
    static class LinkViewHolder extends RecyclerView.ViewHolder {

        private final TextView systemTime;
        private final TextView tipText;
        private final ImageView linkImage;
        private final TextView linkTitle;
        private final TextView linkDesc;
        private final LinearLayout linkContainer;

        LinkViewHolder(View itemView) {
            super(itemView);
            this.systemTime = itemView.findViewById(ViewIds.tv_time);
            this.tipText = itemView.findViewById(ViewIds.tv_tip);
            this.linkImage = itemView.findViewById(ViewIds.iv_link_image);
            this.linkTitle = itemView.findViewById(ViewIds.tv_link_title);
            this.linkDesc = itemView.findViewById(ViewIds.tv_link_desc);
            this.linkContainer = itemView.findViewById(ViewIds.layout_link);
        }

        /**
         * Reset used before each bind, so a recycled row shows only the view chosen for its new
         * content.
         */
        void hideOptionalViews() {
            this.tipText.setVisibility(View.GONE);
            this.linkContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Cached views of the incoming layout; the layout must contain every id looked up here.
     * rootView is the whole row and serves as the click target for voice messages.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        private final TextView timeText;
        private final ImageView avatarImage;
        private final FaceTextView messageText;
        private final ImageView messageImage;
        private final FrameLayout voiceContainer;
        private final TextView voiceDurationText;
        private final TextView voiceLengthText;
        private final GifImageView voiceGif;
        private final TextView applyText;
        private final LinearLayout locationContainer;
        private final TextView locationName;
        private final TextView locationAddress;
        private final LinearLayout recFriendContainer;
        private final ImageView locationMap;
        private final ImageView recFriendAvatar;
        private final TextView recFriendName;
        private final TextView recFriendInfo;
        private final TextView recFriendTip;
        private final android.widget.RelativeLayout videoContainer;
        private final ImageView videoCover;

        TextViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.timeText = itemView.findViewById(ViewIds.tv_time);
            this.avatarImage = itemView.findViewById(ViewIds.iv_avatar);
            this.messageText = itemView.findViewById(ViewIds.tv_message);
            this.messageImage = itemView.findViewById(ViewIds.iv_message_image);
            this.voiceContainer = itemView.findViewById(ViewIds.layout_voice);
            this.voiceDurationText = itemView.findViewById(ViewIds.tv_voice_duration);
            this.voiceGif = itemView.findViewById(ViewIds.gif_voice);
            this.voiceLengthText = itemView.findViewById(ViewIds.tv_voice_length);
            this.applyText = itemView.findViewById(ViewIds.tv_apply);
            this.locationContainer = itemView.findViewById(ViewIds.layout_location);
            this.locationName = itemView.findViewById(ViewIds.tv_location_name);
            this.locationAddress = itemView.findViewById(ViewIds.tv_location_address);
            this.locationMap = itemView.findViewById(ViewIds.iv_location_map);
            this.recFriendContainer = itemView.findViewById(ViewIds.layout_rec_friend);
            this.recFriendAvatar = itemView.findViewById(ViewIds.iv_rec_friend_avatar);
            this.recFriendName = itemView.findViewById(ViewIds.tv_rec_friend_name);
            this.recFriendInfo = itemView.findViewById(ViewIds.tv_rec_friend_info);
            this.recFriendTip = itemView.findViewById(ViewIds.tv_rec_friend_tip);
            this.videoContainer = itemView.findViewById(ViewIds.layout_video);
            this.videoCover = itemView.findViewById(ViewIds.iv_video_cover);
        }

        /**
         * Hides every content view; the bind method handles the time and the avatar separately.
         */
        void hideOptionalViews() {
            this.messageText.setVisibility(View.GONE);
            this.messageImage.setVisibility(View.GONE);
            this.voiceContainer.setVisibility(View.GONE);
            this.applyText.setVisibility(View.GONE);
            this.locationContainer.setVisibility(View.GONE);
            this.recFriendContainer.setVisibility(View.GONE);
            this.videoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback for view types the adapter does not recognise; no data is bound to it.
     */
    static class UnknownViewHolder extends RecyclerView.ViewHolder {

        public UnknownViewHolder(@NonNull RecyclerItemChatUnknownBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Cached views of the outgoing layout: the incoming set plus the send indicator, the image and
     * video upload overlays and the video status icon.
     */
    static class RightViewHolder extends RecyclerView.ViewHolder {

        private final TextView timeText;
        private final ImageView avatarImage;
        private final FaceTextView messageText;
        private final ImageView messageImage;
        private final FrameLayout voiceContainer;
        private final TextView voiceDurationText;
        private final TextView voiceLengthText;
        private final GifImageView voiceGif;
        private final ChatMsgStatusView sendStatusView;
        private final ChatMsgStatusView imageStatusView;
        private final ChatMsgStatusView videoStatusView;
        private final TextView applyText;
        private final LinearLayout locationContainer;
        private final TextView locationName;
        private final TextView locationAddress;
        private final LinearLayout recFriendContainer;
        private final ImageView locationMap;
        private final ImageView recFriendAvatar;
        private final TextView recFriendName;
        private final TextView recFriendInfo;
        private final TextView recFriendTip;
        private final android.widget.RelativeLayout videoContainer;
        private final ImageView videoCover;
        private final ImageView videoStatusIcon;
        private final FrameLayout imageStatusContainer;

        RightViewHolder(View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(ViewIds.tv_time);
            this.avatarImage = itemView.findViewById(ViewIds.iv_avatar);
            this.messageText = itemView.findViewById(ViewIds.tv_message);
            this.messageImage = itemView.findViewById(ViewIds.iv_message_image);
            this.voiceContainer = itemView.findViewById(ViewIds.layout_voice);
            this.voiceDurationText = itemView.findViewById(ViewIds.tv_voice_duration);
            this.voiceLengthText = itemView.findViewById(ViewIds.tv_voice_length);
            this.voiceGif = itemView.findViewById(ViewIds.gif_voice);
            this.applyText = itemView.findViewById(ViewIds.tv_apply);
            this.locationContainer = itemView.findViewById(ViewIds.layout_location);
            this.locationName = itemView.findViewById(ViewIds.tv_location_name);
            this.locationAddress = itemView.findViewById(ViewIds.tv_location_address);
            this.locationMap = itemView.findViewById(ViewIds.iv_location_map);
            this.recFriendContainer = itemView.findViewById(ViewIds.layout_rec_friend);
            this.recFriendAvatar = itemView.findViewById(ViewIds.iv_rec_friend_avatar);
            this.recFriendName = itemView.findViewById(ViewIds.tv_rec_friend_name);
            this.recFriendInfo = itemView.findViewById(ViewIds.tv_rec_friend_info);
            this.recFriendTip = itemView.findViewById(ViewIds.tv_rec_friend_tip);
            this.videoContainer = itemView.findViewById(ViewIds.layout_video);
            this.videoCover = itemView.findViewById(ViewIds.iv_video_cover);
            this.sendStatusView = itemView.findViewById(ViewIds.status_send);
            this.imageStatusView = itemView.findViewById(ViewIds.status_image);
            this.videoStatusView = itemView.findViewById(ViewIds.status_video);
            this.imageStatusContainer = itemView.findViewById(ViewIds.layout_image_status);
            this.videoStatusIcon = itemView.findViewById(ViewIds.iv_video_status);
        }

        /**
         * Also hides the send indicator and the image overlay; bindRightSendStatus and
         * bindRightStatus show them again as the status requires.
         */
        void hideOptionalViews() {
            this.messageText.setVisibility(View.GONE);
            this.messageImage.setVisibility(View.GONE);
            this.voiceContainer.setVisibility(View.GONE);
            this.applyText.setVisibility(View.GONE);
            this.locationContainer.setVisibility(View.GONE);
            this.recFriendContainer.setVisibility(View.GONE);
            this.videoContainer.setVisibility(View.GONE);
            this.sendStatusView.setVisibility(View.GONE);
            this.imageStatusContainer.setVisibility(View.GONE);
            this.imageStatusView.setVisibility(View.GONE);
        }
    }
}
