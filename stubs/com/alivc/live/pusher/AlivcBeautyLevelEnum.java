// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): beauty level.
package com.alivc.live.pusher;

/** Beauty level. */
public enum AlivcBeautyLevelEnum {
    BEAUTY_Professional
}
