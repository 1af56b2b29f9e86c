// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): reward check data.
package com.qq.e.ads.rewardvideo;

/** Custom data sent along with a reward check. */
public class ServerSideVerificationOptions {

    public String customData;

    public static class Builder {
        private final ServerSideVerificationOptions options = new ServerSideVerificationOptions();

        public Builder setCustomData(String data) {
            options.customData = data;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return options;
        }
    }
}
