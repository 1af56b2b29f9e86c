// Stand-in for vendor SDK Aliyun push (not served, cannot run here): the page a vendor-channel
// notification opens. It reads the intent extras "title", "summary" and "ext" (a JSON object of
// strings) and, when any is present, passes them to onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Opens a tapped system notification. */
public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null || !(intent.hasExtra("title") || intent.hasExtra("summary") || intent.hasExtra("ext"))) {
            return;
        }
        Map<String, String> ext = new HashMap<>();
        try {
            JSONObject object = new JSONObject(intent.getStringExtra("ext"));
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                ext.put(key, object.optString(key));
            }
        } catch (Exception ignored) {
            // no or malformed "ext": an empty map
        }
        onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), ext);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extMap);
}
