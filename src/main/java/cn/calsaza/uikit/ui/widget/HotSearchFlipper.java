/*
 * Shows hot-search entries as views in a ViewFlipper that advances every 3000 ms, and maps the
 * child on screen back to its HotSearchResp. initView takes the flipper from the binding and turns
 * off auto start, so flipping runs only after updateItems or startFlipping. hotSearchList and the
 * flipper children are matched by index, which getCurrentHotSearch uses to find the current entry.
 */
package cn.calsaza.uikit.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.HotSearchResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewHotSearchFlipperBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜轮播组件
 */
public class HotSearchFlipper extends BaseBindingView<ViewHotSearchFlipperBinding> {
    private ViewFlipper flipper;
    /**
     * Entries in the same order as the flipper children, indexed by child position.
     */
    private List<HotSearchResp> hotSearchList;

    private final int flipIntervalMs = 3000;

    public HotSearchFlipper(@NonNull Context context) {
        super(context);
        this.hotSearchList = new ArrayList<>();
    }

    public HotSearchFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.hotSearchList = new ArrayList<>();
    }

    public HotSearchFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hotSearchList = new ArrayList<>();
    }

    @Override
    protected ViewHotSearchFlipperBinding createBinding() {
        return ViewHotSearchFlipperBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The caller supplies both the data and the views built for it; itemViews is expected to line
     * up with list so child positions match list positions.
     */
    public void updateItems(Activity activity, List<HotSearchResp> list, List<View> itemViews) {
        if (activity == null || activity.isDestroyed()) {
            //页面消失了，直接终止后面的操作
            return;
        }
        hotSearchList.clear();
        // An empty or null list hides the flipper and removes its children, leaving hotSearchList
        // empty.
        if (list == null || list.isEmpty()) {
            flipper.setVisibility(GONE);
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.removeAllViewsInLayout();
            return;
        }
        hotSearchList.addAll(list);
        flipper.setVisibility(VISIBLE);
        // Flipping stops before the children are swapped and restarts after all new views are
        // added.
        flipper.stopFlipping();
        //先移除旧的Item，再添加新的Item
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
        for (View itemView : itemViews) {
            if (itemView == null) {
                continue;
            }
            flipper.addView(itemView);
        }
        //开始轮播
        flipper.startFlipping();
    }

    public void startFlipping() {
        if (flipper != null) {
            flipper.startFlipping();
        }
    }

    public void stopFlipping() {
        if (flipper != null) {
            flipper.stopFlipping();
        }
    }


    /**
     * Returns the entry whose index equals the shown child's index: with the third child shown
     * (index 2) and 5 entries it returns element 2; with fewer entries than that index it returns
     * null. Callable only after initView has set flipper.
     */
    public HotSearchResp getCurrentHotSearch() {
        View currentView = flipper.getCurrentView();
        if (currentView != null) {
            int indexOfChild;
            indexOfChild = flipper.indexOfChild(currentView);
            if (indexOfChild >= 0 && hotSearchList.size() > indexOfChild) {
                return hotSearchList.get(indexOfChild);
            }
        }
        return null;
    }

    @Override
    protected void initAttr(AttributeSet attrs) {
        super.initAttr(attrs);
    }

    @Override
    public void initView() {
        super.initView();
        flipper = getBinding().flipper;
        // With auto start off, the flipper does not begin cycling on attach; updateItems starts
        // it.
        flipper.setAutoStart(false);
        flipper.setFlipInterval(flipIntervalMs);
    }

    @Override
    public void refreshText(TextSiteConfigResp textConfigResp) {

    }

    @Override
    public void initConfigBeforeView() {

    }
}
