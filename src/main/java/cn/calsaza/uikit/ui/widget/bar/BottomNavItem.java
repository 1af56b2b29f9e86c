/*
 * Contract for one bottom navigation tab: load its two icons and title from resources or server
 * data, then toggle the selected look.
 */
package cn.calsaza.uikit.ui.widget.bar;

import androidx.annotation.DrawableRes;

import cn.calsaza.nativeui.server.resp.BottomNavigationResp;

public interface BottomNavItem {
    void setItem(@DrawableRes int selectDrawableRes, @DrawableRes int unselectDrawableRes, String title);

    void setNavigationData(BottomNavigationResp navigation);

    void showSelected();

    void showUnselected();
}
