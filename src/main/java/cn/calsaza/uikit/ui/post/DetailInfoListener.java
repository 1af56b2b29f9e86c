/*
 * Relays callbacks from the post detail view into the owning activity by reading and writing its
 * package-level fields directly. When the page finishes loading, it hides the shimmer, loads the
 * ad and, if a comment is to be located, starts the layout watcher. Up and collect changes are
 * mirrored into the cached post, the checkboxes and any recorded share dialog. Image-save requests
 * and fullscreen video also go through the activity's shared fields.
 */
package cn.calsaza.uikit.ui.post;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.calsaza.uikit.ui.post.widget.TiebaDetailInfoView;

import ad.TencentAdHelper;

class DetailInfoListener implements TiebaDetailInfoView.PostDetailListener {
    final TiebaInfoActivity tiebaActivity;

    DetailInfoListener(TiebaInfoActivity tiebaActivity) {
        this.tiebaActivity = tiebaActivity;
    }

    /**
     * Runs 500 ms after progress reaches 100, so the binding check covers the activity being gone
     * by then. The layout watcher is added only when locateMessage is set, and it removes itself
     * once the layout settles.
     */
    private void onPageLoaded() {
        if(tiebaActivity.getBinding() == null) {
            return;
        }
        tiebaActivity.getBinding().shimmerView.hideShimmer();
        if(tiebaActivity.adView != null) {
            TencentAdHelper.loadExpressAd(tiebaActivity.adView, 1);
        }
        if(tiebaActivity.locateMessage) {
            //定位首条留言
            tiebaActivity.getBinding().scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        }
    }

    @Override
    public void onMoreClick() {
        //拉起分享界面
        tiebaActivity.openShareDialog();
    }

    @Override
    public void onUpChanged(boolean isUp) {
        if(tiebaActivity.postDetail != null) {
            tiebaActivity.postDetail.setUp(isUp);
        }
        if(tiebaActivity.getBinding() != null) {
            tiebaActivity.getBinding().checkBoxSecond.setChecked(isUp);
            // Only the change to up plays the checkbox animation; clearing it just unchecks the
            // box.
            if(isUp) {
                tiebaActivity.animateCheckBox(tiebaActivity.getBinding().checkBoxSecond);
            }
        }
    }

    @Override
    public void onCollectChanged(boolean isCollected) {
        if(tiebaActivity.postDetail != null) {
            tiebaActivity.postDetail.setCollect(isCollected);
        }
        if(tiebaActivity.getBinding() != null) {
            tiebaActivity.getBinding().checkBoxFirst.setChecked(isCollected);
            if(isCollected) {
                tiebaActivity.animateCheckBox(tiebaActivity.getBinding().checkBoxFirst);
            }
        }
        // shareDialog is recorded only after a star click inside the share dialog, so this does
        // nothing until then.
        if(tiebaActivity.shareDialog != null) {
            tiebaActivity.shareDialog.setStarred(isCollected);
        }
    }

    @Override
    public void onCollectRequested(boolean isCollected, String result) {
        // Stores the inputs for the activity's dispatchPendingAction. result is used as the image
        // URL, and true picks saveImageFromUrl while false picks saveImageFromUrlSilently.
        tiebaActivity.pendingAction = TiebaInfoActivity.ACTION_COMMENT;
        tiebaActivity.anonymousComment = isCollected;
        tiebaActivity.commentText = result;
        tiebaActivity.requestSaveImage();
    }

    @Override
    public void onPageProgress(WebView webView, int progress) {
        if(progress == 100 && tiebaActivity.handler != null) {
            tiebaActivity.handler.postDelayed(this::onPageLoaded, 500);
        }
    }

    @Override
    public void onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // Only one fullscreen view is held at a time, so a second request is declined at once by
        // telling its own callback it is hidden.
        if(tiebaActivity.fullscreenView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        tiebaActivity.addFullscreenVideo(view);
        tiebaActivity.fullscreenView = view;
        tiebaActivity.customViewCallback = customViewCallback;
    }

    @Override
    public void onCustomViewHidden() {
        if(tiebaActivity.fullscreenView == null) {
            return;
        }
        // The view is removed before the stored callback is told, so the web content gets the
        // hidden signal only after orientation is back to portrait.
        tiebaActivity.removeFullscreenVideo(tiebaActivity.fullscreenView);
        tiebaActivity.fullscreenView = null;
        if(tiebaActivity.customViewCallback != null) {
            tiebaActivity.customViewCallback.onCustomViewHidden();
        }
    }
}
