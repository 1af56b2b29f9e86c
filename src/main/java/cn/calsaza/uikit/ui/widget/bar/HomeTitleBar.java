/*
 * Draws a home title bar that switches between a transparent and a white style, with left, right
 * and back icons, a title and a short site name. The constructor decides compact mode, from
 * whether the site has a single city, before it inflates the views. initViews then hides the title
 * and the back icon in that mode. Taps on the left icon, the right icon and the central container
 * pass a fast-repeat check and are forwarded to one OnClickHomeTitleBarListener. The transparent
 * flag records the current style, so each style switch does its work only when the style actually
 * changes.
 */
package cn.calsaza.uikit.ui.widget.bar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.SiteCityUtils;
import res.AppResources;

public class HomeTitleBar extends FrameLayout {

    private final Context context;
    private ViewGroup container;
    private TextView shortNameText;
    private ImageView rightIcon;
    private ImageView leftIcon;
    private ImageView backIcon;
    /**
     * Starts true, so setTransparentStyle returns early until setWhiteStyle has made the bar white
     * at least once.
     */
    private boolean transparent = true;
    private TextView titleText;
    /**
     * Set in the constructor before initViews, which reads it. It is true when the site has a
     * single city.
     */
    private boolean compact;
    /**
     * Public, and also settable through setOnClickHomeTitleBarListener. While it is null, taps are
     * dropped after the fast-repeat check.
     */
    public OnClickHomeTitleBarListener listener;

    private void initViews() {
        View rootView = View.inflate(context, AppResources.LayoutIds.view_home_title_bar, this);
        titleText = rootView.findViewById(AppResources.ViewIds.tv_home_title);
        // 站点是单城市的情况下，需要单独处理
        titleText.setVisibility(compact ? GONE : VISIBLE);
        backIcon = rootView.findViewById(AppResources.ViewIds.iv_home_back);
        backIcon.setVisibility(compact ? GONE : VISIBLE);

        leftIcon = rootView.findViewById(AppResources.ViewIds.iv_home_left);
        HomeTitleBar self = this;
        // The left icon reports onBackClick. The back icon itself gets no listener here.
        leftIcon.setOnClickListener(v -> self.onLeftClick(v));

        rightIcon = rootView.findViewById(AppResources.ViewIds.iv_home_right);
        rightIcon.setOnClickListener(v -> self.onRightClick(v));

        shortNameText = rootView.findViewById(AppResources.ViewIds.tv_short_name);
        AppConfigModel appConfigModel = AppPreferenceUtils.getAppConfig(context);
        // A missing config or an empty short name falls back to the app name from CommonUtil.
        String shortName = appConfigModel == null ? "" : appConfigModel.getShortName();
        shortNameText.setText(TextUtils.isEmpty(shortName) ? CommonUtil.getAppName(context) : shortName);

        container = rootView.findViewById(AppResources.ViewIds.layout_home_container);
        container.setOnClickListener(v -> self.onContainerClick(v));
    }

    private void onLeftClick(View view) {
        // A tap rejected by the fast-repeat check never reaches the listener.
        if (CommonUtil.isFastDoubleClick(leftIcon)) {
            return;
        }
        if (listener != null) {
            listener.onBackClick();
        }
    }

    private void onRightClick(View view) {
        if (CommonUtil.isFastDoubleClick(rightIcon)) {
            return;
        }
        if (listener != null) {
            listener.onRightClick();
        }
    }

    private void onContainerClick(View view) {
        if (CommonUtil.isFastDoubleClick(container)) {
            return;
        }
        if (listener != null) {
            listener.onContainerClick();
        }
    }

    /**
     * Returns early when already white. Otherwise it sets an opaque white background, shows the
     * short name, and swaps every icon and the title colour to their dark variants.
     */
    public void setWhiteStyle() {
        if (!transparent) {
            return;
        }
        transparent = false;
        setBackgroundColor(Color.argb(255, 255, 255, 255));
        shortNameText.setVisibility(VISIBLE);
        rightIcon.setImageResource(AppResources.DrawableRes2.ic_home_right_dark);
        leftIcon.setImageResource(AppResources.DrawableRes2.ic_home_left_dark);
        titleText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.home_title_dark));
        backIcon.setImageResource(AppResources.DrawableRes2.ic_home_back_dark);
    }

    public void setTransparentStyle() {
        if (transparent) {
            return;
        }
        transparent = true;
        // Hides the short name and swaps the icons and title colour back to their light variants.
        shortNameText.setVisibility(GONE);
        rightIcon.setImageResource(AppResources.DrawableRes2.ic_home_right_light);
        leftIcon.setImageResource(AppResources.DrawableRes2.ic_home_left_light);
        titleText.setTextColor(ImageUtils.getColorById(context, AppResources.ColorIds.home_title_light));
        backIcon.setImageResource(AppResources.DrawableRes2.ic_home_back_light);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnClickHomeTitleBarListener(OnClickHomeTitleBarListener listener) {
        this.listener = listener;
    }

    /**
     * Needs existing layout params, so the bar must already sit in a parent. The height becomes
     * the top inset plus a 44dp bar, and the inset is also applied as top padding so the content
     * sits below it. For example, a 72px inset with 44dp at 3x density (132px) gives a height of
     * 204px.
     */
    public void setPaddingTop(int paddingTop) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = paddingTop + DensityUtil.dp2px(context, 44.0F);
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
        setLayoutParams(lp);
    }

    public HomeTitleBar(Context context) {
        this(context, null);
    }

    public HomeTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must be computed before initViews, which reads compact when it sets the title and back
        // icon visibility.
        compact = SiteCityUtils.isSingleSiteCity(context);
        initViews();
    }

    public interface OnClickHomeTitleBarListener {
        void onBackClick();

        void onRightClick();

        void onContainerClick();
    }
}
