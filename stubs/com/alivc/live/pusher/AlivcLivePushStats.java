// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): pusher state.
package com.alivc.live.pusher;

/** Pusher state. */
public enum AlivcLivePushStats {
    IDLE, INIT, PREVIEWED, PUSHED
}
