/*
 * Wraps a response state code and a raw info tree that getInfo hands to JsonUtils to map onto
 * ChatInfoResp on each call.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;

public class ChatResultResp {

    private String state;

    private JsonElement info;

    public ChatInfoResp getInfo() {
        return JsonUtils.parseObject(info, ChatInfoResp.class);
    }

    public int getState() {
        // Null or empty state yields 0; non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(state) ? 0 : Integer.parseInt(state);
    }

    public void setInfo(JsonElement info) {
        this.info = info;
    }

    public void setState(String state) {
        this.state = state;
    }
}
