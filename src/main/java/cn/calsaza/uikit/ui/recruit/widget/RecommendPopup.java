/*
 * Shows a non-focusable hint popup below an anchor view, aligned to its end edge. Its text comes
 * from the cached site config, or from a string resource when there is none. Each showAtAnchor
 * call schedules an automatic dismiss 3000 ms later on a handler. dismissPopup closes the popup at
 * once and cancels that pending dismiss.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class RecommendPopup extends PopupWindow {

    private RecommendPopupHandler handler;

    public RecommendPopup(Context context) {
        super(context);
        initPopup(context);
    }

    private void initPopup(Context context) {
        View contentView = View.inflate(context, RecruitResources.layout.RECOMMEND_POPUP, null);
        setContentView(contentView);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        setAnimationStyle(RecruitResources.style.POPUP_ANIMATION);
        // The handler is bound to the looper of the thread that builds the popup, so the delayed
        // dismiss runs on that thread.
        handler = new RecommendPopupHandler(Looper.myLooper(), this);
        TextView textView = contentView.findViewById(RecruitResources.id.TIP_TEXT);
        TextSiteConfigResp siteConfigResp = LanguageConfigCache.getSiteConfig(context);
        textView.setText(null == siteConfigResp ? context.getString(RecruitResources.string.RECOMMEND_HINT)
                : siteConfigResp.getTextRecommendPositionWithIntentionHint());
    }

    public void dismissPopup() {
        dismiss();
        // Removing every callback drops a pending auto-dismiss, so it does not run after the popup
        // has already been closed.
        handler.removeCallbacksAndMessages(null);
    }

    public void showAtAnchor(View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset, Gravity.END);
        // Each show restarts the 3000 ms timer.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismiss, 3000);
    }

    static class RecommendPopupHandler extends WeakReferenceHandler<RecommendPopup> {

        public RecommendPopupHandler(Looper looper, RecommendPopup target) {
            super(looper, target);
        }

        @Override
        protected void handleMessage(RecommendPopup target, Message msg) {

        }
    }
}
