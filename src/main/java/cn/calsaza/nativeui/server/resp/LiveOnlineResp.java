/*
 * Holds a live-room online-user response: a state int and a raw info object whose
 * "TotalUserNumber" entry is read as the online count.
 */
package cn.calsaza.nativeui.server.resp;

import android.text.TextUtils;

import cn.calsaza.function.util.JsonUtils;

import com.google.gson.JsonElement;

public class LiveOnlineResp {
    private int state;
    private JsonElement info;

    public int getOnLineNum() {
        String str = JsonUtils.getString(info, "TotalUserNumber");
        // A missing or empty entry gives 0. Non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(str) ? 0 : Integer.parseInt(str);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
