// Stand-in for vendor SDK Umeng one-key verify (not served, cannot run here): custom layout config.
package com.umeng.umverify.view;

/** A custom layout for the auth page. */
public class UMAuthRegisterXmlConfig {

    public int layoutId;
    public UMAbstractPnsViewDelegate delegate;

    public static class Builder {
        private final UMAuthRegisterXmlConfig config = new UMAuthRegisterXmlConfig();

        public Builder setLayout(int layoutId, UMAbstractPnsViewDelegate delegate) {
            config.layoutId = layoutId;
            config.delegate = delegate;
            return this;
        }

        public UMAuthRegisterXmlConfig build() {
            return config;
        }
    }
}
