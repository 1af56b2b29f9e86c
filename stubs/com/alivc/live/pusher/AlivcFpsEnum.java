// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): push frame rate.
package com.alivc.live.pusher;

/** Push frame rate. */
public enum AlivcFpsEnum {
    FPS_20
}
