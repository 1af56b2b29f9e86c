// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): video ad options, dropped.
package com.qq.e.ads.cfg;

/** Video ad playback options. */
public class VideoOption {

    public static class AutoPlayPolicy {
        public static final int WIFI = 0;
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setMinVideoDuration(int seconds) {
            return this;
        }

        public Builder setMaxVideoDuration(int seconds) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
