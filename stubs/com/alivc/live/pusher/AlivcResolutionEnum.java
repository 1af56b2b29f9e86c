// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): push resolution.
package com.alivc.live.pusher;

/** Push resolution. */
public enum AlivcResolutionEnum {
    RESOLUTION_480P, RESOLUTION_540P, RESOLUTION_720P
}
