package cn.calsaza.uikit.ui.home.adapter;

import android.view.View;

import java.util.List;

/**
 * Pager over banner page views (including the loop copies the banner adds at both ends).
 */
public class BannerPagerAdapter extends FuncPagerAdapter {

    public BannerPagerAdapter() {
    }

    public void setData(List<View> views) {
        setViews(views);
    }
}
