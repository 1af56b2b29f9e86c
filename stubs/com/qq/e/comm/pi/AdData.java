// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): data of a loaded ad.
package com.qq.e.comm.pi;

/** What a loaded ad holds (none load here). */
public interface AdData {

    String getTitle();

    String getDesc();

    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
