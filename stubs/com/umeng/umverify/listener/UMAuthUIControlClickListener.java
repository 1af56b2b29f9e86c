// Stand-in for vendor SDK Umeng one-key verify (not served, cannot run here): auth page click listener.
package com.umeng.umverify.listener;

import android.content.Context;

/** Hears clicks on the auth page controls. */
public interface UMAuthUIControlClickListener {

    void onClick(String code, Context context, String json);
}
