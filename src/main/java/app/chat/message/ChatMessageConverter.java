/*
 * Turns a raw private-chat payload, identified by a type string, into a ChatMessage for the chat
 * UI. parseMessage picks the message class for the type, deserialises the JSON with fastjson,
 * rescales the time field by 1000 and hands the object to the matching private builder. Each
 * builder compares the message's sender id with the caller's own id to choose the outgoing or
 * incoming side and the display name, then wraps the payload in the content class the UI expects.
 * An unknown type, or JSON that parses to null, yields null.
 */
package app.chat.message;

import android.text.TextUtils;

import cn.calsaza.nativeui.common.kumanIM.FileContent;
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

import com.alibaba.fastjson.JSON;

public class ChatMessageConverter {

    /**
     * The type must equal one of the eight exact lowercase strings checked below, or the result is
     * null. selfId is the local user's id, which the builders use to decide direction, and
     * selfName and otherName are the names shown for each side.
     */
    public static ChatMessage parseMessage(String type, String msg, String selfId, String selfName, String otherName) {
        ChatMessage item = null;
        if ("text".equals(type)) {
            PrivateTextMsg txt = JSON.parseObject(msg, PrivateTextMsg.class);
            if (txt != null) {
                // The time field arrives as a numeric string and is rewritten in place as that
                // value times 1000, so "1700" becomes "1700000"; the builder then reads the
                // rescaled string back. An empty time stays empty and later becomes 0. A
                // non-numeric time makes Long.parseLong throw NumberFormatException, which reaches
                // the caller. Every branch below repeats this step.
                txt.setTime(!TextUtils.isEmpty(txt.getTime()) ? String.valueOf(Long.parseLong(txt.getTime()) * 1000) : "");
                item = textItem(txt, selfId, selfName, otherName);
            }
        } else if ("image".equals(type)) {
            PrivateImageMsg ig = JSON.parseObject(msg, PrivateImageMsg.class);
            if (ig != null) {
                ig.setTime(!TextUtils.isEmpty(ig.getTime()) ? String.valueOf(Long.parseLong(ig.getTime()) * 1000) : "");
                item = imageItem(ig, selfId, selfName, otherName);
            }
        } else if ("audio".equals(type)) {
            PrivateAudioMsg audio = JSON.parseObject(msg, PrivateAudioMsg.class);
            if (audio != null) {
                audio.setTime(!TextUtils.isEmpty(audio.getTime()) ? String.valueOf(Long.parseLong(audio.getTime()) * 1000) : "");
                item = audioItem(audio, selfId, selfName, otherName);
            }
        } else if ("video".equals(type)) {
            PrivateVideoMsg video = JSON.parseObject(msg, PrivateVideoMsg.class);
            if (video != null) {
                video.setTime(!TextUtils.isEmpty(video.getTime()) ? String.valueOf(Long.parseLong(video.getTime()) * 1000) : "");
                item = videoItem(video, selfId, selfName, otherName);
            }
        } else if ("apply".equals(type)) {
            PrivateApplyMsg apply = JSON.parseObject(msg, PrivateApplyMsg.class);
            if (apply != null) {
                apply.setTime(!TextUtils.isEmpty(apply.getTime()) ? String.valueOf(Long.parseLong(apply.getTime()) * 1000) : "");
                item = applyItem(apply, selfId, selfName, otherName);
            }
        } else if ("mapshare".equals(type)) {
            PrivateLocationMsg mapshare = JSON.parseObject(msg, PrivateLocationMsg.class);
            if (mapshare != null) {
                mapshare.setTime(!TextUtils.isEmpty(mapshare.getTime()) ? String.valueOf(Long.parseLong(mapshare.getTime()) * 1000) : "");
                item = locationItem(mapshare, selfId, selfName, otherName);
            }
        } else if ("recfriend".equals(type)) {
            PrivateRecFriendMsg recfriend = JSON.parseObject(msg, PrivateRecFriendMsg.class);
            if (recfriend != null) {
                recfriend.setTime(!TextUtils.isEmpty(recfriend.getTime()) ? String.valueOf(Long.parseLong(recfriend.getTime()) * 1000) : "");
                item = recFriendItem(recfriend, selfId, selfName, otherName);
            }
        } else if ("link".equals(type)) {
            PrivateLinkMsg link = JSON.parseObject(msg, PrivateLinkMsg.class);
            if (link != null) {
                link.setTime(!TextUtils.isEmpty(link.getTime()) ? String.valueOf(Long.parseLong(link.getTime()) * 1000) : "");
                item = linkItem(link, selfId, selfName, otherName);
            }
        }
        // Stays null when no branch matched or the JSON parsed to null.
        return item;
    }

    private static ChatMessage applyItem(PrivateApplyMsg push, String sendId, String selfName, String otherName) {
        if (push == null) {
            return null;
        }
        String sendID = push.getSendId();
        // Reads the string already multiplied by parseMessage; an empty value maps to 0L.
        long time = TextUtils.isEmpty(push.getTime()) ? 0L : Long.parseLong(push.getTime());
        // A message whose sender id equals the caller's id gets selfName, and any other gets
        // otherName. The payload's sender id is dereferenced here, so every message must carry
        // one.
        ApplyContent application = new ApplyContent(push.getContent(), !sendID.equals(sendId) ? otherName : selfName);
        // The same comparison picks the side: equal ids give TYPE_OUTGOING, and anything else
        // gives TYPE_INCOMING.
        return new ChatMessage(sendID.equals(sendId) ? ChatMessage.TYPE_OUTGOING : ChatMessage.TYPE_INCOMING, time, application);
    }

    private static ChatMessage audioItem(PrivateAudioMsg audio, String sendId, String selfName, String otherName) {
        if (audio == null) {
            return null;
        }
        String sendID = audio.getSendId();
        long time = TextUtils.isEmpty(audio.getTime()) ? 0L : Long.parseLong(audio.getTime());
        // A missing content object still yields a message, with an empty URL and a zero duration
        // instead.
        FileContent content = audio.getContent();
        VoiceContent voiceContent = new VoiceContent(
                content == null ? "" : content.getAudioUrl(),
                content == null ? 0 : content.getAudioTime(),
                !sendID.equals(sendId) ? otherName : selfName,
                false);
        return new ChatMessage(sendID.equals(sendId) ? ChatMessage.TYPE_OUTGOING : ChatMessage.TYPE_INCOMING, time, voiceContent);
    }

    private static ChatMessage imageItem(PrivateImageMsg image, String sendId, String selfName, String otherName) {
        if (image == null) {
            return null;
        }
        String sendID = image.getSendId();
        long time = TextUtils.isEmpty(image.getTime()) ? 0L : Long.parseLong(image.getTime());
        FileContent content = image.getContent();
        ImageContent imageContent = new ImageContent(
                content == null ? "" : content.getTurl(),
                !sendID.equals(sendId) ? otherName : selfName);
        return new ChatMessage(sendID.equals(sendId) ? ChatMessage.TYPE_OUTGOING : ChatMessage.TYPE_INCOMING, time, imageContent);
    }

    private static ChatMessage linkItem(PrivateLinkMsg push, String sendId, String selfName, String otherName) {
        // Unlike the other builders, a link without content is dropped, because every LinkContent2
        // field comes from it.
        if (push == null || push.getContent() == null) {
            return null;
        }
        String sendID = push.getSendId();
        long time = TextUtils.isEmpty(push.getTime()) ? 0L : Long.parseLong(push.getTime());
        LinkContent content = push.getContent();
        LinkContent2 linkContent = new LinkContent2(
                content.getLinkImage(),
                content.getTitle(),
                content.getPrice(),
                content.getLink(),
                sendID.equals(sendId) ? selfName : otherName
        );
        // Links always use TYPE_LINK, so outgoing and incoming links share one type and only the
        // name argument reflects the sender.
        return new ChatMessage(ChatMessage.TYPE_LINK, time, linkContent);
    }

    private static ChatMessage locationItem(PrivateLocationMsg push, String sendId, String selfName, String otherName) {
        if (push == null) {
            return null;
        }
        String sendID = push.getSendId();
        long time = TextUtils.isEmpty(push.getTime()) ? 0L : Long.parseLong(push.getTime());
        LocationContent content = push.getContent();
        // Coordinates, name, address and map image each fall back to an empty string when the
        // payload has no content object.
        LocationContent2 location = new LocationContent2(
                sendID.equals(sendId) ? selfName : otherName,
                content == null ? "" : content.getLatitude(),
                content == null ? "" : content.getLongitude(),
                content == null ? "" : content.getLocationName(),
                content == null ? "" : content.getLocationAddress(),
                content == null ? "" : content.getMapImage()
        );
        return new ChatMessage(sendID.equals(sendId) ? ChatMessage.TYPE_OUTGOING : ChatMessage.TYPE_INCOMING, time, location);
    }

    private static ChatMessage recFriendItem(PrivateRecFriendMsg push, String sendId, String selfName, String otherName) {
        if (push == null) {
            return null;
        }
        String sendID = push.getSendId();
        long time = TextUtils.isEmpty(push.getTime()) ? 0L : Long.parseLong(push.getTime());
        RecFriendContent content = push.getContent();
        // Friend id, name and avatar default to empty strings when content is absent; here the
        // sender-based name comes first, ahead of the payload fields.
        RecFriendContent2 recFriendContent = new RecFriendContent2(
                !sendID.equals(sendId) ? otherName : selfName,
                content == null ? "" : content.getFriendId(),
                content == null ? "" : content.getFriendName(),
                content == null ? "" : content.getFriendAvatar()
        );
        return new ChatMessage(sendID.equals(sendId) ? ChatMessage.TYPE_OUTGOING : ChatMessage.TYPE_INCOMING, time, recFriendContent);
    }

    private static ChatMessage textItem(PrivateTextMsg text, String sendId, String selfName, String otherName) {
        if (text == null) {
            return null;
        }
        String sendID = text.getSendId();
        long time = TextUtils.isEmpty(text.getTime()) ? 0L : Long.parseLong(text.getTime());
        // The text body is passed through unchanged and tagged TEXT; a null body is not replaced.
        TextContent textContent = new TextContent(
                ChatContent.ContentType.TEXT,
                text.getContent(),
                !sendID.equals(sendId) ? otherName : selfName
        );
        return new ChatMessage(sendID.equals(sendId) ? ChatMessage.TYPE_OUTGOING : ChatMessage.TYPE_INCOMING, time, textContent);
    }

    private static ChatMessage videoItem(PrivateVideoMsg video, String sendId, String selfName, String otherName) {
        if (video == null) {
            return null;
        }
        String sendID = video.getSendId();
        long time = TextUtils.isEmpty(video.getTime()) ? 0L : Long.parseLong(video.getTime());
        FileContent content = video.getContent();
        // URL, poster and duration come from the shared FileContent class, with empty or zero
        // defaults when content is missing.
        VideoContent videoContent = new VideoContent(
                content == null ? "" : content.getAudioUrl(),
                content == null ? "" : content.getPoster(),
                content == null ? 0 : content.getAudioTime(),
                sendID.equals(sendId) ? selfName : otherName,
                false
        );
        return new ChatMessage(sendID.equals(sendId) ? ChatMessage.TYPE_OUTGOING : ChatMessage.TYPE_INCOMING, time, videoContent);
    }
}
