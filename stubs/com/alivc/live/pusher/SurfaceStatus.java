// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): preview surface state.
package com.alivc.live.pusher;

/** Preview surface state. */
public enum SurfaceStatus {
    UNINITED, CHANGED, DESTROYED
}
