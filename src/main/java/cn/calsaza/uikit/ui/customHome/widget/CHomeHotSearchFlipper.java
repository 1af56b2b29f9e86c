/*
 * Shows hot search keywords one at a time in a ViewFlipper that rotates every 3 seconds. initView
 * takes the flipper from the binding and turns off auto start, so rotation only begins through
 * startFlipping. updateKeywords keeps its own copy of the keyword data and replaces the flipper's
 * children with the caller's views. getCurrentSearchKeyword maps the shown child's index back into
 * that copy, so the views must be passed in the same order as the keywords.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.nativeui.server.resp.CustomHomeTitleBarSearchKeywordResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.databinding.ViewHotSearchFlipperBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标题栏 - 热搜关键词
 * 使用flipper控件滚动显示关键词
 */
public class CHomeHotSearchFlipper extends BaseBindingView<ViewHotSearchFlipperBinding> {


    /**
     * Set in initView. updateKeywords and getCurrentSearchKeyword use it without a null check, so
     * initView must have run before they are called.
     */
    private ViewFlipper flipper;
    // flipper内的关键词
    private final List<CustomHomeTitleBarSearchKeywordResp> searchKeywords = new ArrayList<>();

    public CHomeHotSearchFlipper(@NonNull Context context) {
        super(context);
    }

    public CHomeHotSearchFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeHotSearchFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewHotSearchFlipperBinding createBinding() {
        return ViewHotSearchFlipperBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 更新Flipper内的关键词
     *
     * @param activity 需要用到的Activity
     * @param data     关键词列表
     * @param views    替换Flipper内关键词的View列表
     */
    public void updateKeywords(Activity activity, List<CustomHomeTitleBarSearchKeywordResp> data, List<View> views) {
        // A null or destroyed activity returns early and leaves the stored keywords and the
        // flipper's children unchanged.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Cleared before branching, so an empty list leaves zero keywords and turns startFlipping
        // and stopFlipping into no-ops.
        searchKeywords.clear();
        if (data == null || data.isEmpty()) {
            flipper.setVisibility(GONE);
            // 先停止flipper的滚动
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.removeAllViewsInLayout();
        } else {
            searchKeywords.addAll(data);

            flipper.setVisibility(VISIBLE);
            // 先停止flipper的滚动
            flipper.stopFlipping();
            flipper.removeAllViews();
            flipper.removeAllViewsInLayout();
            // Null views are skipped, so every later view sits one child index lower than its
            // keyword in searchKeywords.
            for (View view : views) {
                if (view == null) continue;
                flipper.addView(view);
            }

            // Goes through the guarded method, so a single keyword stays still instead of flipping
            // to itself.
            startFlipping();
        }
    }

    /**
     * 开始flipper的滚动
     * 只有关键词多于一个时才开始滚动
     */
    public void startFlipping() {
        if (flipper != null && searchKeywords.size() > 1) {
            flipper.startFlipping();
        }
    }

    /**
     * 暂停flipper的滚动
     * 只有关键词多于一个时才暂停滚动
     */
    public void stopFlipping() {
        if (flipper != null && searchKeywords.size() > 1) {
            flipper.stopFlipping();
        }
    }

    /**
     * 获取当前正在显示的搜索关键词
     */
    public CustomHomeTitleBarSearchKeywordResp getCurrentSearchKeyword() {
        View current = flipper.getCurrentView();
        if (current != null) {
            // Example: with three keywords and the second child shown, index is 1 and the second
            // keyword is returned. An index at or past the list's size returns null.
            int index = flipper.indexOfChild(current);
            if (index >= 0 && searchKeywords.size() > index) {
                return searchKeywords.get(index);
            }
        }
        return null;
    }

    @Override
    protected void initAttr(AttributeSet attrs) {
        super.initAttr(attrs);

    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void initView() {
        super.initView();

        flipper = getBinding().flipper;

        flipper.setAutoStart(false);  // 取消自动播放
        // Interval is in milliseconds, so each keyword stays for 3 seconds.
        flipper.setFlipInterval(3000);  // 设置轮播间隔时长
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {

    }
}
