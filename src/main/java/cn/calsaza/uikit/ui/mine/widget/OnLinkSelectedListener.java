/*
 * Callback interface that receives a chosen link's info response together with its link string.
 */
package cn.calsaza.uikit.ui.mine.widget;

import cn.calsaza.nativeui.server.resp.CustomHomeLinkInfoResp;

public interface OnLinkSelectedListener {

    void onLinkSelected(CustomHomeLinkInfoResp linkInfoResp, String link);

}
