/*
 * Builds a title bar with a back button, a title, a location label, a "more" check box and a
 * message badge, and reports taps to a TitleBarListener. Back and location taps go through a
 * fast-double-click filter. The more box reports every checked change, including those made from
 * code through setMoreChecked or setMoreCheckedDelayed. moreEnabled is shared state: turning it
 * off hides the more box and the badge, and setMsgTagVisible then keeps the badge hidden. The
 * setters expect initView to have run, apart from setLocAddress and the delayed update, which
 * check for null.
 */
package cn.calsaza.uikit.ui.takeout.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.takeout.TakeoutResources;

public class TakeoutTitleBar extends BaseView {

    /**
     * Starts true. It decides whether setMsgTagVisible may show the badge.
     */
    private boolean moreEnabled = true;

    private ImageView backButton;
    private TextView titleText;
    private TextView locationText;
    private CheckBox moreCheckBox;
    private ImageView msgTagImage;

    private TitleBarListener listener;

    public TakeoutTitleBar(@NonNull Context context) {
        super(context);
    }

    public TakeoutTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TakeoutTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initConfigBeforeView() {}

    @Override
    public void initView() {
        View content = inflate(context, TakeoutResources.LayoutIds.VIEW_TAKEOUT_TITLE_BAR, this);

        backButton = getView(content, TakeoutResources.ViewIds.BACK);
        backButton.setOnClickListener(this::onBackClick);

        titleText = getView(content, TakeoutResources.ViewIds.TITLE);
        titleText.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));

        locationText = getView(content, TakeoutResources.ViewIds.LOCATION);
        locationText.setOnClickListener(this::onLocationClick);

        msgTagImage = getView(content, TakeoutResources.ViewIds.MSG_TAG);

        moreCheckBox = getView(content, TakeoutResources.ViewIds.MORE);
        moreCheckBox.setOnCheckedChangeListener(this::onMoreCheckedChanged);
    }

    /**
     * Alpha is applied first. At 0 or below, both views become GONE so they take no space or taps,
     * and any positive value shows them again. For example, 0.3 leaves both visible at 30%
     * opacity.
     */
    public void setTitleAndLocAlpha(float alpha) {
        titleText.setAlpha(alpha);
        locationText.setAlpha(alpha);
        if (alpha <= 0.0f) {
            titleText.setVisibility(GONE);
            locationText.setVisibility(GONE);
        } else {
            titleText.setVisibility(VISIBLE);
            locationText.setVisibility(VISIBLE);
        }
    }
    /**
     * Only the badge's opacity changes; its visibility is set elsewhere.
     */
    public void setMsgTagAlpha(float alpha) {
        msgTagImage.setAlpha(alpha);
    }

    @Override
    public void refreshText(TextSiteConfigResp siteConfig) {}

    /**
     * While the more box is disabled, the badge stays hidden whatever visible says.
     */
    public void setMsgTagVisible(boolean visible) {
        if (moreEnabled) {
            msgTagImage.setVisibility(visible ? VISIBLE : GONE);
        } else {
            msgTagImage.setVisibility(GONE);
        }
    }

    /**
     * A disabled more box is made INVISIBLE, not GONE, so it keeps its space and the bar's layout
     * does not shift. Enabling it again does not bring back the badge; call setMsgTagVisible for
     * that.
     */
    public void setMoreEnabled(boolean enabled) {
        moreEnabled = enabled;
        if (moreEnabled) {
            moreCheckBox.setEnabled(true);
            moreCheckBox.setVisibility(VISIBLE);
        } else {
            moreCheckBox.setEnabled(false);
            moreCheckBox.setVisibility(INVISIBLE);
            msgTagImage.setVisibility(GONE);
        }
    }

    /**
     * This fires onMoreCheckedChanged, so the listener hears about changes made from code as well.
     */
    public void setMoreChecked(boolean checked) {
        moreCheckBox.setChecked(checked);
    }

    public void hideBackButton() {
        backButton.setVisibility(INVISIBLE);
        backButton.setEnabled(false);
        backButton.setClickable(false);
    }

    /**
     * Switches the more icon, back icon and both text colours as one set between the white and
     * default resources. The more icon goes on the start side of its box.
     */
    public void setWhiteStyle(boolean whiteStyle) {
        Drawable moreIcon = whiteStyle ? ImageUtils.getDrawableById(context, TakeoutResources.DrawableResources.MORE_WHITE) : ImageUtils.getDrawableById(context, TakeoutResources.DrawableResources.MORE_DEFAULT);
        moreCheckBox.setCompoundDrawablesRelativeWithIntrinsicBounds(moreIcon, null, null, null);

        backButton.setImageResource(whiteStyle ? TakeoutResources.DrawableResources.BACK_WHITE : TakeoutResources.DrawableResources.BACK_DEFAULT);
        titleText.setTextColor(ImageUtils.getColorById(context, whiteStyle ? TakeoutResources.ColorResources.TITLE_WHITE : TakeoutResources.ColorResources.TITLE_DEFAULT));
        locationText.setTextColor(ImageUtils.getColorById(context, whiteStyle ? TakeoutResources.ColorResources.TITLE_WHITE : TakeoutResources.ColorResources.TITLE_DEFAULT));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * The address must not be null, since its length is read. Anything over 10 characters is cut
     * to its first 9 plus "...". For example, a 12-character address shows 9 characters and the
     * dots, while a 10-character one is shown whole.
     */
    public void setLocAddress(String locationAddress) {
        if (locationText == null) {
            return;
        }
        if (locationAddress.length() > 10) {
            locationText.setText(TextUtils.concat(locationAddress.substring(0, 9), "..."));
        } else {
            locationText.setText(locationAddress);
        }
    }

    /**
     * Guards the delayed runnable in case the more box is null when it runs.
     */
    private void updateMoreChecked(boolean checked) {
        if (moreCheckBox == null) {
            return;
        }
        setMoreChecked(checked);
    }

    /**
     * The update is posted to the more box's message queue and runs on the UI thread after
     * delayMillis. It then goes through setMoreChecked, so the listener fires.
     */
    public void setMoreCheckedDelayed(boolean checked, int delayMillis) {
        moreCheckBox.postDelayed(() -> updateMoreChecked(checked), delayMillis);
    }

    /**
     * Rapid repeat taps on the back button are dropped before the listener is called.
     */
    private void onBackClick(View view) {
        if (CommonUtil.isFastDoubleClick(backButton)) {
            return;
        }
        if (listener != null) {
            listener.onBackClicked();
        }
    }

    private void onLocationClick(View view) {
        if (CommonUtil.isFastDoubleClick(locationText)) {
            return;
        }
        if (listener != null) {
            listener.onLocationClicked();
        }
    }

    /**
     * There is no double-click filter here; every checked change, from a tap or from code, is
     * passed on.
     */
    private void onMoreCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (listener != null) {
            listener.onMoreToggled(checked);
        }
    }

    public void setOnClickTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }


    /**
     * Implemented by the host; a callback is made only once a listener is set.
     */
    public interface TitleBarListener {

        void onBackClicked();

        void onMoreToggled(boolean checked);

        void onLocationClicked();

    }
}
