// Stand-in for vendor SDK Umeng share (not served, cannot run here): share result listener.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Receives the result of a share. */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
