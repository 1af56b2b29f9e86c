// Stand-in for vendor SDK Aliyun short video (not served, cannot run here): HTTP set-up, does nothing.
package com.aliyun.common.httpfinal;

/** The recorder SDK's HTTP client set-up. */
public class QupaiHttpFinal {

    private static final QupaiHttpFinal INSTANCE = new QupaiHttpFinal();

    public static QupaiHttpFinal getInstance() {
        return INSTANCE;
    }

    public void initOkHttpFinal() {
    }
}
