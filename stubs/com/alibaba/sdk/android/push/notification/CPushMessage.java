// Stand-in for vendor SDK Aliyun push (not served, cannot run here): a pushed message.
package com.alibaba.sdk.android.push.notification;

/** A pushed message with title and content. */
public class CPushMessage {

    private final String title;
    private final String content;

    public CPushMessage(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
