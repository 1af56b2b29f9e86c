// Stand-in for vendor SDK Tencent GDT ads (not served, cannot run here): an ad failure.
package com.qq.e.comm.util;

/** Why no ad came. */
public class AdError {

    /** The answer every stand-in ad gives: no ad to fill the slot. */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public static AdError noAd() {
        return new AdError(NO_AD, "no ad");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
