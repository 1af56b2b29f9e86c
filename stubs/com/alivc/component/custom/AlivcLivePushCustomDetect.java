// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): face detect hook.
package com.alivc.component.custom;

/** A custom face detector for the pusher. */
public interface AlivcLivePushCustomDetect {

    void customDetectCreate();

    long customDetectProcess(long data, int width, int height, int rotation, int format, long extra);

    void customDetectDestroy();
}
