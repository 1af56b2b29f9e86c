// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): recorded segments.
package com.aliyun.svideosdk.recorder;

/** The recorded segments. */
public interface AliyunIClipManager {

    void setMinDuration(int millis);

    void setMaxDuration(int millis);

    int getPartCount();

    void deleteAllPart();

    void deletePart();

    int getDuration();
}
