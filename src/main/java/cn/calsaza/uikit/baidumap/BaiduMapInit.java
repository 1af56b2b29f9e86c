/*
 * Passes the user's privacy consent choice on to the Baidu location client SDK.
 */
package cn.calsaza.uikit.baidumap;

import com.baidu.location.LocationClient;

public class BaiduMapInit {
    public static void setAgreePrivacy(boolean agree) {
        LocationClient.setAgreePrivacy(agree);
    }
}
