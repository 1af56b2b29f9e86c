/*
 * Shows a hint panel saying location is off, with a turn-on button whose taps go to a listener,
 * and a pointer triangle placed by a start or end margin. Texts come from the site config, or from
 * local strings when it is null, through refreshText. Its null checks let it run before or after
 * the views are found. The panel's root takes clicks itself so they do not pass through.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public class TakeoutTurnOnLocatePermissionHintView extends BaseView {
    private TextView turnOnButton;
    private TextView locationNotEnabledText;
    private TextView hintText;
    private ImageView triangleImage;

    private LocatePermissionHintListener listener;

    public TakeoutTurnOnLocatePermissionHintView(@NonNull Context context) {
        super(context);
    }

    /**
     * Passes defStyleAttr 0 on to the three-argument constructor, so this path runs refreshText
     * too. The one-argument constructor does not call it.
     */
    public TakeoutTurnOnLocatePermissionHintView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakeoutTurnOnLocatePermissionHintView(@NonNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Runs after super returns. Because refreshText checks each view for null, this call does
        // nothing to views not found yet.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initConfigBeforeView() {}

    @Override
    public void initView() {
        View content = inflate(context, TakeoutResources.LayoutIds.VIEW_TAKEOUT_TURN_ON_LOCATE_PERMISSION_HINT, this);

        // An empty listener keeps clicks on the hint from reaching the views below it
        content.setOnClickListener(TakeoutTurnOnLocatePermissionHintView::onRootClick);

        turnOnButton = getView(content, TakeoutResources.ViewIds.TURN_ON);
        turnOnButton.setOnClickListener(this::onTurnOnClick);

        locationNotEnabledText = getView(content, TakeoutResources.ViewIds.LOCATION_NOT_ENABLED);

        hintText = getView(content, TakeoutResources.ViewIds.TURN_ON_HINT);

        triangleImage = getView(content, TakeoutResources.ViewIds.TRIANGLE);
    }

    private static void onRootClick(View v) {}

    /**
     * Rapid repeat taps are dropped before the listener is told.
     */
    private void onTurnOnClick(View v) {
        if (CommonUtil.isFastDoubleClick(turnOnButton)) {
            return;
        }
        if (listener != null) {
            listener.onTurnOnClicked();
        }
    }

    /**
     * Each view is checked on its own, and each text falls back to its local string when
     * siteConfig is null.
     */
    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {
        if (turnOnButton != null) {
            turnOnButton.setText(siteConfig == null ? context.getString(TakeoutResources.StringRes.TURN_ON) : siteConfig.getTextTurnOn());
        }
        if (locationNotEnabledText != null) {
            locationNotEnabledText.setText(siteConfig == null ? context.getString(TakeoutResources.StringRes.LOCATION_NOT_ENABLED) : siteConfig.getTextLocationNotEnabled());
        }
        if (hintText != null) {
            hintText.setText(siteConfig == null ? context.getString(TakeoutResources.StringRes.TURN_ON_LOCATION_BEFORE_YOU_CAN_CHECK_NEARBY_BUSINESS) : siteConfig.getTextTurnOnLocationBeforeYouCanCheckNearbyBusiness());
        }
    }

    /**
     * The triangle's layout params are cast to LinearLayout.LayoutParams, so it must sit directly
     * in a LinearLayout. Gravity END pins it to the end edge, and the margin moves it in from
     * there; for example 24 puts it 24 pixels from the end. Setting the params again makes the new
     * values take effect.
     */
    public void setTriangleMarginEnd(int end) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) triangleImage.getLayoutParams();
        layoutParams.setMarginEnd(end);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
        linearParams.gravity = Gravity.END;
        triangleImage.setLayoutParams(linearParams);
    }

    /**
     * Mirrors setTriangleMarginEnd: gravity START, with the offset measured from the start edge.
     */
    public void setTriangleMarginStart(int start) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) triangleImage.getLayoutParams();
        layoutParams.setMarginStart(start);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layoutParams;
        linearParams.gravity = Gravity.START;
        triangleImage.setLayoutParams(linearParams);
    }

    /**
     * GONE also frees the triangle's space in the layout.
     */
    public void setTriangleVisible(boolean visible) {
        triangleImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnClickTurnOnLocateListener(LocatePermissionHintListener listener) {
        this.listener = listener;
    }


    /**
     * Implemented by the host to act when the turn-on button is tapped.
     */
    public interface LocatePermissionHintListener {
        void onTurnOnClicked();
    }
}
