// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): preview orientation.
package com.alivc.live.pusher;

/** Preview orientation. */
public enum AlivcPreviewOrientationEnum {
    ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE_HOME_RIGHT
}
