// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): camera side.
package com.aliyun.svideosdk.common.struct.recorder;

/** Which camera records. */
public enum CameraType {
    BACK, FRONT
}
