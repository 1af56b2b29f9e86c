/*
 * Shows a caller-supplied tip in a non-focusable popup centred horizontally below an anchor view.
 * showTip sets the text, shows the popup and schedules a dismiss 3000 ms later on a handler.
 * dismissPopup closes the popup at once and cancels that pending dismiss.
 */
package cn.calsaza.uikit.ui.recruit.widget;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.uikit.ui.recruit.RecruitResources;

public class TipPopup extends PopupWindow {

    private TipPopupHandler handler;
    private TextView tipText;

    public TipPopup(Context context) {
        super(context);
        initPopup(context);
    }

    private void initPopup(Context context) {
        View contentView = View.inflate(context, RecruitResources.layout.TIP_POPUP, null);
        setContentView(contentView);
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        // The handler is bound to the looper of the thread that builds the popup, so the delayed
        // dismiss runs on that thread.
        handler = new TipPopupHandler(Looper.myLooper(), this);
        tipText = contentView.findViewById(RecruitResources.id.TIP_TEXT);
    }

    public void dismissPopup() {
        dismiss();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * If tipText is null the text is left as it was, but the popup is still shown and the dismiss
     * is still scheduled.
     */
    public void showTip(String tip, View anchor, int xOffset, int yOffset) {
        if (tipText != null) tipText.setText(tip);
        showAsDropDown(anchor, xOffset, yOffset, Gravity.CENTER_HORIZONTAL);
        // Each call restarts the 3000 ms timer.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::dismiss, 3000);
    }

    static class TipPopupHandler extends WeakReferenceHandler<TipPopup> {

        public TipPopupHandler(Looper looper, TipPopup target) {
            super(looper, target);
        }

        @Override
        protected void handleMessage(TipPopup target, Message msg) {

        }
    }
}
