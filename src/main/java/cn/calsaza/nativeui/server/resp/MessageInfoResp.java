/*
 * Describes one conversation in a message list: an id, a raw userinfo object, a raw lastMessage
 * object and a last-message timestamp in seconds. Getters parse the nested JSON into LastMessage
 * or UserInfo on each call and reduce it to display text, an unread number or a relative time
 * label. setUnreadCount edits the lastMessage JSON object in place, and getUnreadCount reads that
 * same "unread" property back.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.DateFormatUtils;
import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class MessageInfoResp {
    /**
     * Content is kept as raw JSON because getMessageContent handles it both as a primitive text
     * value and as an object.
     */
    static class LastMessage {
        private String type;
        private JsonElement content;
        private String unread;

        public JsonElement getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getUnread() {
            return unread;
        }

        public void setContent(JsonElement content) {
            this.content = content;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnread(String unread) {
            this.unread = unread;
        }
    }

    static class UserInfo {
        @SerializedName("friend")
        private String sendUserId;
        @SerializedName("uid")
        private String targetUserId;

        @SerializedName("photo")
        private String avatar;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            // A null name becomes an empty string so callers can show it directly.
            return name == null ? "" : name;
        }

        public String getSendUserId() {
            return sendUserId;
        }

        public String getTargetUserId() {
            return targetUserId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public void setTargetUserId(String targetUserId) {
            this.targetUserId = targetUserId;
        }
    }

    private String id;
    @SerializedName("userinfo")
    private JsonElement userInfoJE;
    @SerializedName("lastMessage")
    private JsonElement lastMessageElement;
    @SerializedName("lastMessageTime")
    private String timeMillis;

    public String getId() {
        return id;
    }

    public JsonElement getLastMessageElement() {
        return lastMessageElement;
    }

    public String getLastMessageTimeMillis() {
        return timeMillis;
    }

    public String getMessageContent() {
        // Parses lastMessage again on each call.
        LastMessage lastMessage = JsonUtils.parseObject(getLastMessageElement(), LastMessage.class);
        String type = lastMessage == null ? "" : lastMessage.getType();
        JsonElement contentJE = lastMessage == null ? new JsonObject() : lastMessage.getContent();

        // A "link" type or object content gives a fixed link label. Primitive content is returned
        // as its string, and anything else, such as an array, gives an empty string.
        if ("link".equals(type) || JsonUtils.isObject(contentJE)) {
            return "[链接消息]";
        } else if (JsonUtils.isPrimitiveElement(contentJE)) {
            return contentJE.getAsString();
        } else {
            return "";
        }
    }

    public String getSendUserId() {
        // Parses userinfo twice per call. A null parse result gives null here, while getUserName
        // and getUserAvatar give an empty string.
        return getUserInfo() == null ? null : getUserInfo().getSendUserId();
    }

    public String getTargetUserId() {
        return getUserInfo() == null ? null : getUserInfo().getTargetUserId();
    }

    /**
     * The stored value is in seconds. Checks run from the coarsest to the finest and the first
     * match wins. Year and midnight come from the default zone, while the timeZone argument only
     * affects formatting.
     */
    public String getTimeMillis(String timeZone) {
        if (TextUtils.isEmpty(timeMillis) || !TextUtils.isDigitsOnly(timeMillis)) {
            return "";
        }

        long currentTimeMillis = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(currentTimeMillis);

        long lastMessageTimeMillis = Long.parseLong(timeMillis) * 1000;
        Date date = new Date(lastMessageTimeMillis);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date);

        // A message from an earlier calendar year always shows the full date, even when it was
        // sent minutes before New Year.
        if (c2.get(Calendar.YEAR) < c.get(Calendar.YEAR)) {
            return DateFormatUtils.formatDateInZone(date, "yyyy/MM/dd", timeZone);
        }

        long between = currentTimeMillis - lastMessageTimeMillis;
        long sevenDaysMillis = 1000 * 60 * 60 * 24 * 7;
        // A message older than seven days (604,800,000 ms) shows only month and day.
        if (between > sevenDaysMillis) {
            return DateFormatUtils.formatDateInZone(date, "MM/dd", timeZone);
        }

        long twoDaysMillis = 1000 * 60 * 60 * 24 * 2;
        // From two to seven days old, the label is whole days with a days-ago suffix, so 3.6 days
        // gives 3.
        if (between >= twoDaysMillis) {
            return ((int) Math.floor(between / (double) (1000 * 60 * 60 * 24))) + "天前";
        }

        Calendar tc = Calendar.getInstance();
        // tc is today's midnight in the default zone, and the window below is the 24 hours before
        // it, that is, yesterday.
        tc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // This runs before the five-minute rule, so a message sent at 23:58 yesterday and viewed
        // at 00:01 shows as yesterday with its time, not as just now.
        if (lastMessageTimeMillis >= (tc.getTimeInMillis() - twoDaysMillis / 2) &&
                lastMessageTimeMillis <= tc.getTimeInMillis()) {
            return DateFormatUtils.formatDateInZone(date, "昨天 HH:mm", timeZone);
        }

        // 5分钟内
        long fiveMinutesMillis = 1000 * 60 * 5;
        // Also catches future timestamps, whose difference is negative.
        if (between <= fiveMinutesMillis) {
            return "刚刚";
        }

        // A message sent today after midnight and more than five minutes ago shows only hour and
        // minute.
        if (lastMessageTimeMillis > tc.getTimeInMillis()) {
            return DateFormatUtils.formatDateInZone(date, "HH:mm", timeZone);
        }

        // Reached by messages 24 to 48 hours old that fall before yesterday's midnight. Viewed at
        // 10:00, a message 36 hours old (22:00 two days earlier) gets the full date and time.
        return DateFormatUtils.formatDateInZone(date, "yyyy/MM/dd HH:mm:ss", timeZone);
    }

    public int getUnreadCount() {
        LastMessage lastMessage = JsonUtils.parseObject(getLastMessageElement(), LastMessage.class);
        String unread = lastMessage == null ? null : lastMessage.getUnread();
        // An empty or missing unread value reads as 0, and text that is not a number makes
        // parseInt throw.
        return TextUtils.isEmpty(unread) ? 0 : Integer.parseInt(unread);
    }

    public String getUserAvatar() {
        return getUserInfo() == null ? "" : getUserInfo().getAvatar();
    }

    public UserInfo getUserInfo() {
        return JsonUtils.parseObject(userInfoJE, UserInfo.class);
    }

    public String getUserName() {
        return getUserInfo() == null ? "" : getUserInfo().getName();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastMessageElement(JsonElement lastMessageElement) {
        this.lastMessageElement = lastMessageElement;
    }

    public void setTimeMillis(String timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setUnreadCount(int unreadCount) {
        // Only an existing JSON object is updated; otherwise the call does nothing, so the count
        // cannot be set before a lastMessage object exists.
        if (!JsonUtils.isObject(getLastMessageElement())) {
            return;
        }

        JsonObject jo = getLastMessageElement().getAsJsonObject();
        // Written as a string, the type that LastMessage.unread holds and getUnreadCount parses.
        jo.addProperty("unread", String.valueOf(unreadCount));
        setLastMessageElement(jo);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfoJE = JsonUtils.toJsonTree2(userInfo);
    }
}
