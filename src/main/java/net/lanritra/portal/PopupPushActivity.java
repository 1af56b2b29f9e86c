/*
 * Handles a push notification opened from the system tray by routing the user into HomeActivity.
 * When the notification's extras mark it as an IM message, it opens a chat built from the sender
 * and target ids. Any other type opens the URL from the extras with the current skin.
 */
package net.lanritra.portal;

import android.os.Bundle;
import android.text.TextUtils;

import cn.calsaza.function.util.Logger;
import cn.calsaza.nativeui.common.kumanIM.KMUserInfo;
import cn.calsaza.uikit.common.helper.SkinHelper;
import cn.calsaza.uikit.ui.home.HomeActivity;

import com.alibaba.sdk.android.push.AndroidPopupActivity;

import java.util.Map;

public class PopupPushActivity extends AndroidPopupActivity {
    static final String TAG = "PopupPushActivity";

    public static final String VALUE_TYPE_IM = "im";

    public static final String KEY_TYPE = "type";
    public static final String KEY_TARGET_ID = "from";
    public static final String KEY_SEND_ID = "to";
    public static final String KEY_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        Logger.i(TAG + ", onSysNoticeOpened title: " + title + ", content: " + summary + ", extMap: " + extMap);
        // extMap is read without a null check, so the push SDK must pass a non-null map here.
        String actionType = extMap.get(KEY_TYPE);
        if (!TextUtils.isEmpty(actionType) && VALUE_TYPE_IM.equals(actionType)) {
            // The "to" value becomes the first user and the "from" value the second. Names and
            // avatars are passed empty.
            HomeActivity.startWithChat(this, new KMUserInfo(extMap.get(KEY_SEND_ID), "", ""), new KMUserInfo(extMap.get(KEY_TARGET_ID), "", ""));
        } else {
            HomeActivity.startWithUrl(this, extMap.get(KEY_URL), SkinHelper.getSkin(getApplicationContext()));
        }
    }
}
