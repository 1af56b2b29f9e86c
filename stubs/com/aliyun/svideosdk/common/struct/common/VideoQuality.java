// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): output quality.
package com.aliyun.svideosdk.common.struct.common;

/** Output video quality. */
public enum VideoQuality {
    SSD
}
