// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): quality mode.
package com.alivc.live.pusher;

/** Quality mode. */
public enum AlivcQualityModeEnum {
    QM_RESOLUTION_FIRST
}
