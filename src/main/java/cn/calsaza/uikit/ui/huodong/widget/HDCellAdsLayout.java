/*
 * Shows image ads in a two-column grid inside this frame. setData passes the ad list to the
 * adapter, and a tap on an item sends that item's link to the owning fragment's openLoadPage.
 */
package cn.calsaza.uikit.ui.huodong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.nativeui.server.resp.ImageAdResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.huodong.adapter.HDCellAdsAdapter;

import java.util.List;

/**
 * 活动首页图片广告 (广告二), two to a row; a tap opens the ad's link in the owning fragment.
 */
public class HDCellAdsLayout extends FrameLayout {

    private final HDCellAdsAdapter adapter;
    private BaseFragment possessFragment;

    public HDCellAdsLayout(@NonNull Context context) {
        this(context, null);
    }

    public HDCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDCellAdsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView list = new RecyclerView(context);
        // The span count of 2 places two ads on each row.
        list.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new HDCellAdsAdapter(context);
        adapter.setOnItemClickListener((position, code, link) -> {
            // Until setPossessFragment is called, taps are ignored.
            if (possessFragment != null) possessFragment.openLoadPage(link);
        });
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Replaces the adapter's content with the given ads.
     */
    public void setData(List<ImageAdResp> ads) {
        adapter.refresh(ads);
    }

    /**
     * Taps use this fragment to open links; it can be replaced at any time.
     */
    public void setPossessFragment(BaseFragment fragment) {
        this.possessFragment = fragment;
    }
}
