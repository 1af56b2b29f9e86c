/*
 * Opens the Umeng share board for an image or a web link. shareImage accepts either a valid URL or
 * a data string whose base64 payload follows a comma. Both forms become a UMImage, the platform
 * list is chosen by language, and the board opens with the caller's listener. shareWeb builds a
 * UMWeb card and adds a copy-link custom button. It routes board clicks through onShareboardClick,
 * which shares to real platforms and handles the custom button itself.
 */
package cn.calsaza.function.receiver;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import cn.calsaza.R;
import cn.calsaza.function.command.base.CommandTarget;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.Logger;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;

public class ShareReceiver extends CommandTarget {

    /**
     * A null context or an unset language counts as Chinese. Otherwise only the exact code "zh-CN"
     * matches, so for example "zh-TW" or "en" is treated as non-Chinese.
     */
    private boolean isChineseLocale(Context context) {
        if (context == null) return true;
        String locale = AppPreferenceUtils.getLanguage(context);
        return TextUtils.isEmpty(locale) || "zh-CN".equals(locale);
    }

    /**
     * The custom copy-link button arrives with share_media null and is recognized by its keyword
     * matching label. A real platform is shared directly on the same ShareAction, which keeps the
     * listener set by the caller.
     */
    private static void onShareboardClick(String label, Activity context, ShareAction shareAction,
                                          SnsPlatform share_media_enum, SHARE_MEDIA share_media) {
        if (share_media == null) {
            if (share_media_enum.mKeyword.equals(label)) {
                Toast.makeText(context, "add button success", Toast.LENGTH_LONG).show();
            }
        } else {
            shareAction.setPlatform(share_media).share();
        }
    }

    private void shareBitmap(Activity activity, byte[] bitmapByte, UMShareListener shareListener) {
        if (activity == null) return;
        // A null byte array opens nothing, and the listener is never called.
        if (bitmapByte != null) {
            ShareAction mShareAction = new ShareAction(activity);
            UMImage image = new UMImage(activity, bitmapByte);
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            mShareAction.withMedia(image);

            boolean isChineseLocale = isChineseLocale(activity);
            // Facebook is offered only outside the Chinese locale; the other five platforms appear
            // in both lists, in the same order.
            if (isChineseLocale) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.FACEBOOK);
            }
            mShareAction.setCallback(shareListener).open();
        }
    }

    private void shareImageUrl(Activity activity, String imageUrl, UMShareListener shareListener) {
        if (activity == null) return;
        // Same flow as shareBitmap but with the image loaded from a URL; an empty URL opens
        // nothing.
        if (!TextUtils.isEmpty(imageUrl)) {
            ShareAction mShareAction = new ShareAction(activity);
            UMImage image = new UMImage(activity, imageUrl);
            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
            mShareAction.withMedia(image);

            boolean isChineseLocale = isChineseLocale(activity);
            if (isChineseLocale) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.FACEBOOK);
            }
            mShareAction.setCallback(shareListener).open();
        }
    }

    public void shareImage(Activity activity, String imageUrl, UMShareListener shareListener) {

        Logger.i(ShareReceiver.class.getSimpleName() + ", shareImage imageUrl=" + imageUrl);

        // Any string URLUtil accepts as a URL goes to shareImageUrl. Anything else is treated as a
        // data string such as "data:image/png;base64,<payload>", split on commas, and the second
        // piece is decoded.
        if (URLUtil.isValidUrl(imageUrl)) {
            shareImageUrl(activity, imageUrl, shareListener);
        } else {
            if (TextUtils.isEmpty(imageUrl))  return;
            String[] imageUrlArr = imageUrl.split(",");
            // A string without a comma has no payload, so nothing is shared and the listener is
            // not called.
            if (imageUrlArr.length < 2) return;
            String base64 = imageUrlArr[1];
            Logger.i(ShareReceiver.class.getSimpleName() + ", shareImage base64=" + base64);

            // Base64.decode throws IllegalArgumentException on malformed input, which is
            // dropped without sharing.
            byte[] bitmapByte;
            try {
                bitmapByte = Base64.decode(base64, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                Logger.i(ShareReceiver.class.getSimpleName() + ", shareImage invalid base64");
                return;
            }
            BitmapFactory.decodeByteArray(bitmapByte, 0, bitmapByte.length);
            // The decoded bytes, not a Bitmap, are handed to shareBitmap and wrapped in a UMImage
            // there.
            this.shareBitmap(activity, bitmapByte, shareListener);
        }
    }


    /**
     * imageRes uses -1 to mean "no drawable". The title decides whether a link card or just the
     * image is shared.
     */
    public void shareWeb(Activity activity, String title, String description, String link, String imageUrl,
                         @DrawableRes int imageRes, UMShareListener shareListener) {
        if (activity == null) return;
        ShareAction mShareAction = new ShareAction(activity);
        UMImage image;

        // The thumbnail is chosen in this order: a non-empty imageUrl wins; otherwise an imageRes
        // of -1 uses the link itself as the image source; otherwise the drawable resource is
        // loaded.
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, imageUrl);
        } else if (imageRes == -1){
            image = new UMImage(activity, link);
        } else {
            image = new UMImage(activity, imageRes);
        }

        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        UMWeb web = new UMWeb(link);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述

        // With an empty title, only the image is shared and the web card is dropped; the
        // description still travels as plain text through withText.
        if (TextUtils.isEmpty(title)) {
            mShareAction.withMedia(image);
        } else {
            mShareAction.withMedia(web);
        }
        mShareAction.withText(description);

        boolean isChineseLocale = isChineseLocale(activity);
        if (isChineseLocale) {
            mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.FACEBOOK);
        }

        // The localized copy-link string serves as both the button's display text and its keyword,
        // which is how onShareboardClick recognizes a click on it.
        String label = activity.getString(R.string.copy_link);
        mShareAction.addButton(label, label, "img_copy_link", "img_copy_link");
        mShareAction.setCallback(shareListener);
        // Board clicks go through onShareboardClick, which calls share on this same mShareAction,
        // so the listener set above still receives the result.
        mShareAction.setShareboardclickCallback((share_media_enum, share_media) -> ShareReceiver.onShareboardClick(label, activity, mShareAction, share_media_enum, share_media));
        mShareAction.open();
    }
}
