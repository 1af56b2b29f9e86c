// Stand-in for vendor SDK Umeng share (not served, cannot run here): keeps what is to be shared;
// no platform app can receive it here, so share() answers the callback's onCancel and open() (the
// share board, closed without a choice) answers onCancel(null), both on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

/** One share: platform, text, media and callback. */
public class ShareAction {

    public final Activity activity;
    public SHARE_MEDIA platform;
    public String text;
    public Object media;
    public SHARE_MEDIA[] displayList;
    public UMShareListener callback;
    public ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        cancel(platform);
    }

    public void open() {
        cancel(null);
    }

    private void cancel(SHARE_MEDIA media) {
        UMShareListener listener = callback;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onCancel(media));
    }
}
