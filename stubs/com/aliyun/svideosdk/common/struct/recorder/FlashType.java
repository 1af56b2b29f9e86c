// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): torch state.
package com.aliyun.svideosdk.common.struct.recorder;

/** Torch state. */
public enum FlashType {
    ON, OFF
}
