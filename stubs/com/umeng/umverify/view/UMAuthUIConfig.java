// Stand-in for vendor SDK Umeng one-key verify (not served, cannot run here): auth page look; the
// settings are accepted and dropped, since no auth page opens here.
package com.umeng.umverify.view;

/** The auth page look. */
public class UMAuthUIConfig {

    public static class Builder {

        public Builder setAppPrivacyOne(String a, String b) { return this; }
        public Builder setAppPrivacyTwo(String a, String b) { return this; }
        public Builder setNavHidden(boolean a) { return this; }
        public Builder setLogoHidden(boolean a) { return this; }
        public Builder setSloganHidden(boolean a) { return this; }
        public Builder setSwitchAccHidden(boolean a) { return this; }
        public Builder setPrivacyState(boolean a) { return this; }
        public Builder setCheckboxHidden(boolean a) { return this; }
        public Builder setLightColor(boolean a) { return this; }
        public Builder setStatusBarColor(int a) { return this; }
        public Builder setStatusBarUIFlag(int a) { return this; }
        public Builder setWebNavTextSizeDp(int a) { return this; }
        public Builder setNumberSizeDp(int a) { return this; }
        public Builder setNumFieldOffsetY(int a) { return this; }
        public Builder setNumberColor(int a) { return this; }
        public Builder setLogBtnOffsetY(int a) { return this; }
        public Builder setLogBtnText(String a) { return this; }
        public Builder setLogBtnTextSizeDp(int a) { return this; }
        public Builder setLogBtnTextColor(int a) { return this; }
        public Builder setLogBtnHeight(int a) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int a) { return this; }
        public Builder setLogBtnBackgroundPath(String a) { return this; }
        public Builder setCheckBoxWidth(int a) { return this; }
        public Builder setCheckBoxHeight(int a) { return this; }
        public Builder setUncheckedImgPath(String a) { return this; }
        public Builder setCheckedImgPath(String a) { return this; }
        public Builder setProtocolGravity(int a) { return this; }
        public Builder setVendorPrivacyPrefix(String a) { return this; }
        public Builder setVendorPrivacySuffix(String a) { return this; }
        public Builder setPrivacyBefore(String a) { return this; }
        public Builder setAppPrivacyColor(int a, int b) { return this; }
        public Builder setPrivacyTextSize(int a) { return this; }
        public Builder setPrivacyMargin(int a) { return this; }
        public Builder setScreenOrientation(int a) { return this; }
        public Builder setAuthPageActIn(String a, String b) { return this; }
        public Builder setAuthPageActOut(String a, String b) { return this; }
        public Builder setLogBtnToastHidden(boolean a) { return this; }
        public Builder setProtocolAction(String a) { return this; }
        public Builder setPackageName(String a) { return this; }
        /**
         * Unlike the SDK's builder, which carries these settings into the config that styles its
         * auth page, create() returns a new empty config, so nothing set on this builder can be
         * read back.
         */
        public UMAuthUIConfig create() {
            return new UMAuthUIConfig();
        }
    }
}
