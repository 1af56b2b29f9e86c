/*
 * Shows a small dropdown with scan, quick publish and coupon entries, and each entry acts through
 * the fragment given to setFragment. Every click is first filtered by CommonUtil.isFastDoubleClick
 * on its own button, and does nothing while no fragment is set. Scan opens the capture screen
 * directly. The other two entries ask UserSessionStore for the login state, and in the
 * asynchronous callback they either open a page under the app's base URL or start sign-in. Labels
 * are set by updateTexts, which falls back to string resources when no config is given.
 */
package cn.calsaza.uikit.ui.widget.popupWindow;

import app.AppUrls;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.UserSessionStore;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.ui.scan.CaptureActivity;

import res.AppResources;

public class ScanPublishPopup extends PopupWindow {
    private final Context context;
    private TextView scanButton;
    private TextView quickPublishButton;
    private TextView couponsButton;

    private BaseFragment fragment;

    public ScanPublishPopup(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        ScanPublishPopup self = this;
        View contentView = View.inflate(context, AppResources.LayoutIds.popup_scan_publish, null);
        setContentView(contentView);

        // Focusable plus outside-touchable lets a tap outside the popup dismiss it, and no
        // background drawable is set.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        // The size is fixed in dp and converted to pixels for the current screen density.
        setWidth(DensityUtil.dp2px(context, 115.0F));
        setHeight(DensityUtil.dp2px(context, 150.0F));

        scanButton = contentView.findViewById(AppResources.ViewIds.tv_scan);
        scanButton.setOnClickListener(v -> self.onScanClick(v));

        quickPublishButton = contentView.findViewById(AppResources.ViewIds.tv_quick_publish);
        quickPublishButton.setOnClickListener(v -> self.onQuickPublishClick(v));

        couponsButton = contentView.findViewById(AppResources.ViewIds.tv_coupons);
        couponsButton.setOnClickListener(v -> self.onCouponsClick(v));
    }

    private void onScanClick(View v) {
        if (CommonUtil.isFastDoubleClick(scanButton)) {
            return;
        }

        // Without a fragment the click is ignored and the popup stays open.
        if (fragment != null) {
            CaptureActivity.openFromFragment(fragment);
            dismiss();
        }

    }

    private void onQuickPublishClick(View v) {
        if (CommonUtil.isFastDoubleClick(quickPublishButton)) {
            return;
        }

        if (fragment == null) {
            return;
        }

        // The answer arrives in a callback, so dismiss runs only after the login check replies, in
        // both branches.
        UserSessionStore.getInstance().isLoggedIn(
                (joined) -> {
                    if (joined) {
                        fragment.openLoadPage(AppUrls.getInstance().getBaseUrl() + "/u/fabuJoin_touch_popup_3.4.html");
                    } else {
                        fragment.startSignIn();
                    }
                    dismiss();
                }
        );
    }

    private void onCouponsClick(View v) {
        if (CommonUtil.isFastDoubleClick(couponsButton)) {
            return;
        }

        if (fragment == null) {
            return;
        }

        UserSessionStore.getInstance().isLoggedIn(
                (joined) -> {
                    if (joined) {
                        fragment.openLoadPage(AppUrls.getInstance().getBaseUrl() + "/u/quan.html");
                        dismiss();
                    } else {
                        fragment.startSignIn();
                        dismiss();
                    }
                }
        );
    }

    /**
     * A null config switches all three labels to the built-in strings, and a non-null config
     * supplies all three values as given.
     */
    public void updateTexts(TextSiteConfigResp textConfig) {
        if (scanButton != null) {
            scanButton.setText(textConfig == null ?
                    context.getString(AppResources.StringRes2.scan) : textConfig.getTextScan());
        }

        if (quickPublishButton != null) {
            quickPublishButton.setText(textConfig == null ?
                    context.getString(AppResources.StringRes2.quick_publish) : textConfig.getTextQuickPublish());
        }

        if (couponsButton != null) {
            couponsButton.setText(textConfig == null ?
                    context.getString(AppResources.StringRes2.coupons) : textConfig.getTextCoupons());
        }
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The popup drops below the anchor, lines up with its end edge, and is then moved by the
     * offsets.
     */
    public void showAt(View anchor, int xOff, int yOff) {
        showAsDropDown(anchor, xOff, yOff, Gravity.END);
    }
}
