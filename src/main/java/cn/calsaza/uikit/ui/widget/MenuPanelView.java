/*
 * Drives a full-screen navigation panel that slides down from the top over a fading overlay and
 * slides back up to hide. It shows a grid of function entries, four per row, with an optional
 * report entry added last. It also holds fixed home, message, member and share tabs with an unread
 * badge. Taps become FuncResp values sent to OnClickModuleListener, and the panel then hides after
 * a short delay posted to a main-looper handler. Overriding setVisibility means that every move to
 * GONE collapses the grid back to its short height.
 */
package cn.calsaza.uikit.ui.widget;

import app.AppUrls;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.calsaza.business.model.AppConfigModel;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.function.util.PaintFactory;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.FuncResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseView;
import cn.calsaza.uikit.ui.home.adapter.FuncAdapter;
import cn.calsaza.uikit.ui.widget.divider.HorizontalDividerItemDecoration;
import cn.calsaza.uikit.ui.widget.divider.VerticalDividerItemDecoration;

import java.util.List;

import res.R;

/**
 * 功能菜单面板
 */
public class MenuPanelView extends BaseView {

    private OnClickModuleListener moduleListener;
    /**
     * Main-looper handler used only to post the delayed hide after a selection.
     */
    private MenuHandler handler;

    private ViewGroup statusBarContainer;
    private ViewGroup panel;
    private View overlay;
    private TextView titleText;
    /**
     * Tap area over the collapsed grid; tapping it expands the grid and hides this area until the
     * next hide.
     */
    private ViewGroup backdrop;
    private RecyclerView funcRecycler;
    private FuncAdapter funcAdapter;
    private TextView homeText;
    private TextView messageText;
    private TextView badgeText;
    private TextView vipText;
    private TextView shareText;

    /**
     * Records whether the last accepted function list ended with the appended report entry, so
     * refreshText knows the last grid item is the report label.
     */
    private boolean reportEnabled = false;
    /**
     * Code given to the appended report entry; onFuncClick compares item codes with it to tell
     * report taps from other functions.
     */
    private final String reportCode = "HN_report";

    public interface OnClickModuleListener {
        /**
         * 用户点击了某个模块的结果后触发
         */
        void onFuncSelected(@NonNull FuncResp funcResp);

        /**
         * 用户点击了举报模块
         */
        void onReportSelected();

        void onCloseSelected();
    }

    public MenuPanelView(@NonNull Context context) {
        super(context);
    }

    public MenuPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuPanelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void toggle() {
        // Only GONE counts as closed; VISIBLE and INVISIBLE both start the hide animation.
        if (GONE == getVisibility()) {
            showAnimated();
        } else {
            hideAnimated();
        }
    }

    private void hideAnimated() {
        // Over 300ms the panel slides up by the full window height, and at the same time the
        // overlay fades out over 150ms.
        ObjectAnimator panelObjectAnimator = ObjectAnimator.ofFloat(panel, "translationY", 0f, -BaseActivity.windowHeight);
        panelObjectAnimator.setDuration(300);

        ObjectAnimator overObjectAnimator = ObjectAnimator.ofFloat(overlay, "alpha", 1f, 0f);
        overObjectAnimator.setDuration(150);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(panelObjectAnimator, overObjectAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Visibility becomes GONE only when the slide finishes, and that runs the collapse
                // reset in setVisibility.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    @Override
    public void initConfigBeforeView() {
        handler = new MenuHandler(Looper.getMainLooper(), this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.menu_panel_layout, this);
        // Tapping the root outside the panel's children toggles the panel, which closes it while
        // it is showing.
        view.setOnClickListener((v) -> onBackdropClick(v));

        panel = getView(view, R.id.main_func_layout);
        overlay = getView(view, R.id.menu_over_view);

        statusBarContainer = getView(view, R.id.fake_status_bar);

        backdrop = getView(view, R.id.more_expand_above_backdrop);
        backdrop.setOnClickListener((v) -> onExpandClick(view, v));

        titleText = getView(view, R.id.app_name_text_view);

        View closeImage = getView(view, R.id.close_panel_image);
        closeImage.setOnClickListener((v) -> onCloseClick(v));

        homeText = getView(view, R.id.menu_home_text);
        homeText.setOnClickListener((v) -> onHomeClick(v));

        messageText = getView(view, R.id.home_menu_message_tab);
        messageText.setOnClickListener((v) -> onMessageClick(v));

        badgeText = getView(view, R.id.notify_count_badge_text_view);

        vipText = getView(view, R.id.vip_text_view);
        vipText.setOnClickListener((v) -> onMemberClick(v));

        shareText = getView(view, R.id.home_menu_share_tab);
        shareText.setOnClickListener((v) -> onShareClick(v));

        funcRecycler = getView(view, R.id.menu_func_recycler);
        // Four columns, matching the column count given to FuncAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        funcRecycler.setLayoutManager(layoutManager);

        VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.VerticalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, R.color.menu_divider_color, 1f))
                .showLastDivider(true)
                .build();
        // Both dividers use the same 1px-wide paint and draw after the last item as well. The
        // horizontal one is also told about the vertical one, and both are added to the list.
        HorizontalDividerItemDecoration dividerItemDecoration = new HorizontalDividerItemDecoration.HorizontalDividerBuilder(context)
                .paint(PaintFactory.createColorResPaint(context, R.color.menu_divider_color, 1f))
                .withVerticalDivider(verticalDividerItemDecoration)
                .showLastDivider(true)
                .build();
        funcRecycler.addItemDecoration(dividerItemDecoration);
        funcRecycler.addItemDecoration(verticalDividerItemDecoration);

        funcAdapter = new FuncAdapter(context, 4);
        funcRecycler.setAdapter(funcAdapter);
        funcAdapter.setOnClickItemListener((position, sortId, data) -> onFuncClick(position, sortId, data));

        setFuncs(null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshText(TextSiteConfigResp textSiteConfig) {
        if (null != titleText) {
            String title = (null == textSiteConfig ? context.getString(R.string.overall_nav) : textSiteConfig.getTextOverallNav());
            titleText.setText(title);
        }

        if (null != homeText) {
            String homeContent = (null == textSiteConfig ? context.getString(R.string.homepage) : textSiteConfig.getTextHomepage());
            homeText.setText(homeContent);
        }

        if (null != messageText) {
            String messageContent = (null == textSiteConfig ? context.getString(R.string.message) : textSiteConfig.getTextMessage());
            messageText.setText(messageContent);
        }

        if (null != vipText) {
            String vipContent = (null == textSiteConfig ? context.getString(R.string.vip_center) : textSiteConfig.getTextVipCenter());
            vipText.setText(vipContent);
        }

        if (null != shareText) {
            String shareContent = (null == textSiteConfig ? context.getString(R.string.share) : textSiteConfig.getTextShare());
            shareText.setText(shareContent);
        }

        if (reportEnabled && null != funcAdapter) {
            // Renames the last grid item, which is where appendReportFunc puts the report entry,
            // so the report label follows the config text like the tabs do.
            funcAdapter.updateName(funcAdapter.getItemCount() - 1, (null == textSiteConfig ? context.getString(R.string.report) : textSiteConfig.getTextReport()));
        }
    }

    public void setOnClickModuleListener(OnClickModuleListener l) {
        moduleListener = l;
    }

    /**
     * 更新顶部的高度，如安全区域的高度
     */
    public void setStatusBarHeight(int statusBarHeight) {
        // The height is added to whatever top padding is already there, so repeated calls add up.
        // For example, a 20px padding plus a 60px status bar gives 80px.
        statusBarContainer.setPaddingRelative(statusBarContainer.getPaddingStart(),
                statusBarContainer.getPaddingTop() + statusBarHeight,
                statusBarContainer.getPaddingEnd(),
                statusBarContainer.getPaddingBottom());
    }

    @Override
    public void setVisibility(int visibility) {
        // Any hide, whether animated or immediate, restores the collapsed state: the expand area
        // is visible again, the grid is 254dp tall and scrolled to its first item. This reads
        // backdrop and funcRecycler, so it needs the views from initView.
        if (GONE == visibility) {

            backdrop.setVisibility(VISIBLE);
            int minHeight = DensityUtil.dp2px(context, 254);
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight);
            funcRecycler.setLayoutParams(layoutParams);

            funcRecycler.scrollToPosition(0);
        }
        super.setVisibility(visibility);
    }

    private void showAnimated() {
        // Made visible before the animation starts so the slide can be seen; the panel starts one
        // window height above its resting place.
        setVisibility(VISIBLE);
        ObjectAnimator panelObjectAnimator = ObjectAnimator.ofFloat(panel, "translationY", -BaseActivity.windowHeight, 0f);
        panelObjectAnimator.setDuration(300);

        ObjectAnimator overObjectAnimator = ObjectAnimator.ofFloat(overlay, "alpha", 0f, 1f);
        overObjectAnimator.setDuration(150);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(panelObjectAnimator, overObjectAnimator);
        animatorSet.start();
    }

    private void hidePanel() {
        // Hides at once, without the slide-up animation.
        setVisibility(GONE);
    }

    /**
     * 设置菜单中的功能模块
     */
    public void setFuncs(List<FuncResp> funcList) {
        setFuncsWithReport(funcList, false);
    }

    public void setFuncsWithReport(List<FuncResp> funcList, boolean hasReport) {
        // A null or empty list is ignored, and the grid and reportEnabled keep their previous
        // values.
        if (null == funcList || funcList.isEmpty()) {
            return;
        }
        reportEnabled = hasReport;

        // The list replaces the grid contents before the report entry is appended, so report is
        // always the last item.
        funcAdapter.refresh(funcList);

        if (hasReport) {
            appendReportFunc();
        }
    }

    public void setShareVisible(boolean visible) {
        shareText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 显示消息数目
     */
    public void setBadgeCount(int notifyCount) {
        if (null != badgeText) {
            if (notifyCount <= 0) {
                badgeText.setVisibility(GONE);
            } else {
                // Counts of 1 to 99 are shown as they are, counts from 100 up show "99+", and zero
                // or negative counts hide the badge.
                String countStr = notifyCount <= 99 ? String.valueOf(notifyCount) : "99+";
                badgeText.setText(countStr);
                badgeText.setVisibility(VISIBLE);
            }
        }
    }

    public void appendReportFunc() {
        // The report icon is a fixed path under the app's base URL. Its label comes from the
        // cached site config, falling back to the local string.
        final String url = AppUrls.getInstance().getBaseUrl() + "/static/images/admin/nav/jubao.png";
        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        String content = (null == textSiteConfig ? context.getString(R.string.report) : textSiteConfig.getTextReport());
        FuncResp func = new FuncResp(content, url, "");
        func.setCode(reportCode);
        funcAdapter.addItem(func);
    }

    private void onBackdropClick(View v) {
        toggle();
    }

    private void onExpandClick(View v, View t) {
        // The expanded grid height is the root's measured height minus 190dp. For example, a
        // 1600px root at density 2 gives 1600 - 380 = 1220px.
        int minHeight = v.getMeasuredHeight() - DensityUtil.dp2px(context, 190);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, minHeight);
        funcRecycler.setLayoutParams(layoutParams);
        backdrop.setVisibility(GONE);
    }

    private void onCloseClick(View view) {
        toggle();
    }

    private void onHomeClick(View v) {
        // A fast repeated tap is dropped before any selection or hide happens.
        if (CommonUtil.isFastDoubleClick(homeText)) return;
        if (null != moduleListener) {
            // Home is reported as a FuncResp with code "index" and the app's base URL.
            String url = AppUrls.getInstance().getBaseUrl();
            FuncResp homeData = new FuncResp();
            homeData.setCode("index");
            homeData.setUrl(url);
            moduleListener.onFuncSelected(homeData);
        }
        scheduleHide();
    }

    private void onMessageClick(View v) {
        if (CommonUtil.isFastDoubleClick(messageText)) return;
        if (null != moduleListener) {
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            // Without a stored app config, the method returns before scheduleHide, so the panel
            // stays open.
            if (null == appConfig) {
                return;
            }
            // The message page URL is the user index URL with "/message.html" appended.
            String messageUrl = appConfig.getUserIndex() + "/message.html";
            FuncResp messageData = new FuncResp();
            messageData.setCode("message");
            messageData.setUrl(messageUrl);
            moduleListener.onFuncSelected(messageData);
        }
        scheduleHide();
    }

    private void onMemberClick(View v) {
        if (null != moduleListener) {
            AppConfigModel appConfig = AppPreferenceUtils.getAppConfig(context);
            if (null == appConfig) {
                return;
            }
            // The member entry uses the user index URL itself; as with messages, a missing app
            // config leaves the panel open.
            String url = appConfig.getUserIndex();
            FuncResp memberData = new FuncResp();
            memberData.setCode("member");
            memberData.setUrl(url);
            moduleListener.onFuncSelected(memberData);
        }
        scheduleHide();
    }

    private void onShareClick(View v) {
        if (null != moduleListener) {
            // Share reports onCloseSelected and then hides the panel at once, without animation or
            // delay.
            moduleListener.onCloseSelected();
        }
        setVisibility(GONE);
    }

    private void onFuncClick(int position, int sortId, Object data) {
        // The grid's item data is cast to FuncResp. A null item, or no listener, returns without
        // hiding the panel.
        FuncResp func = (FuncResp) data;
        if (null == func || null == moduleListener) {
            return;
        }
        String code = func.getCode();
        // Only an item whose code equals reportCode counts as a report; any other item, including
        // one with no code, is sent as a normal selection.
        if (!TextUtils.isEmpty(code) && code.equals(reportCode)) {
            moduleListener.onReportSelected();
        } else {
            moduleListener.onFuncSelected(func);
        }
        scheduleHide();
    }

    private void scheduleHide() {
        // Hides 200ms later on the main looper, after the listener has already been told about the
        // selection.
        handler.postDelayed(() -> hidePanel(), 200);
    }

    /**
     * Holds the panel through WeakReferenceHandler; this class adds no message handling, and only
     * posted runnables are used.
     */
    static class MenuHandler extends WeakReferenceHandler<MenuPanelView> {

        public MenuHandler(Looper looper, MenuPanelView reference) {
            super(looper, reference);
        }

        @Override
        protected void handleMessage(MenuPanelView reference, Message msg) {
        }
    }
}
