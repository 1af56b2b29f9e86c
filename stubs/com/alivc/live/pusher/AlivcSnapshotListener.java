// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): snapshot listener.
package com.alivc.live.pusher;

import android.graphics.Bitmap;

/** Receives a preview snapshot. */
public interface AlivcSnapshotListener {

    void onSnapshot(Bitmap bitmap);
}
