// Stand-in for vendor SDK Umeng share (not served, cannot run here): the platforms the code names.
package com.umeng.socialize.bean;

/** Share and sign-in platforms. */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, FACEBOOK
}
