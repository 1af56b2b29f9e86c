// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): audio profile.
package com.alivc.live.pusher;

/** Audio profile. */
public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
