/*
 * Callbacks a paging layout manager raises when its first page is laid out, when a page is
 * released and when a new page is selected.
 */
package cn.calsaza.uikit.ui.friendcircle;

import android.view.View;

public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete(View itemView);

    /**
     * 释放
     *
     * @param isNext 是否是下一个视频
     */
    void onPageRelease(boolean isNext, int position, View itemView);

    /**
     * 选中
     */
    void onPageSelected(int position, boolean isNext, View itemView);
}
