// Stand-in for vendor SDK Alivc live pusher (not served, cannot run here): push settings, kept and not used.
package com.alivc.live.pusher;

/** Push settings. */
public class AlivcLivePushConfig {

    public AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    public AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    public boolean beautyOn;

    public void setResolution(AlivcResolutionEnum resolution) { this.resolution = resolution; }
    /**
     * Unlike the SDK's config, which keeps the frame rate for the push, this stub ignores the fps
     * argument.
     */
    public void setFps(AlivcFpsEnum fps) { }
    public void setEnableBitrateControl(boolean enable) { }
    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) { this.previewOrientation = orientation; }
    public void setAudioProfile(AlivcAudioAACProfileEnum profile) { }
    public void setQualityMode(AlivcQualityModeEnum mode) { }
    public void setPreviewDisplayMode(AlivcPreviewDisplayMode mode) { }
    public void setBeautyOn(boolean on) { this.beautyOn = on; }
    public void setBeautyLevel(AlivcBeautyLevelEnum level) { }
    public void setBeautyShortenFace(int value) { }
    public void setBeautyThinFace(int value) { }
}
