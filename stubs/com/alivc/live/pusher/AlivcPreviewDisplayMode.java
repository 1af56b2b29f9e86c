// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): preview scaling.
package com.alivc.live.pusher;

/** Preview scaling. */
public enum AlivcPreviewDisplayMode {
    ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FILL
}
