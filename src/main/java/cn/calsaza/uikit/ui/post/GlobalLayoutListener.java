/*
 * Watches layout passes of the scroll view and keeps scrolling to the comment view until the
 * scroll view's bottom edge stops moving, then unregisters itself.
 */
package cn.calsaza.uikit.ui.post;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final DetailInfoListener listener;

    GlobalLayoutListener(DetailInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if(listener.tiebaActivity.getBinding() == null) {
            return;
        }
        int webTop = listener.tiebaActivity.getBinding().scrollView.getBottom();
        // Stops only when the bottom matches the previous value on two passes in a row. With
        // lastBottom 0, bottoms of 1200, 1200 and 1200 give atBottom false, then true, then
        // removal on the third pass.
        if (listener.tiebaActivity.lastBottom == webTop && listener.tiebaActivity.atBottom) {
            // 布局已稳定，停止监听
            listener.tiebaActivity.getBinding().scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            listener.tiebaActivity.getBinding().scrollView.scrollToChild(listener.tiebaActivity.getBinding().commentView);
        } else {
            listener.tiebaActivity.atBottom = webTop == listener.tiebaActivity.lastBottom;
            listener.tiebaActivity.lastBottom = webTop;
            listener.tiebaActivity.getBinding().scrollView.scrollToChild(listener.tiebaActivity.getBinding().commentView);
        }
    }
}
