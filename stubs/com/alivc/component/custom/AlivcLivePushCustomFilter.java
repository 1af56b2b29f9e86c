// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): beauty filter hook.
package com.alivc.component.custom;

/** A custom video filter for the pusher. */
public interface AlivcLivePushCustomFilter {

    void customFilterCreate();

    void customFilterUpdateParam(float fSkinSmooth, float fWhiten, float fWholeFacePink, float fThinFaceLevel, float fShortenFaceLevel, float fBigEye, float reserved);

    void customFilterSwitch(boolean on);

    int customFilterProcess(int texture, int width, int height, long extra);

    void customFilterDestroy();
}
