/*
 * A home-page card view with three commodity sections. Each
 * bindFirstSection/bindSecondSection/bindThirdSection call paints a header gradient, shows a title
 * image or text and a subtitle, wires the "more" and subtitle clicks, and fills ViewFlippers with
 * item views built by presenters so the products rotate. Every click handler shows the preview
 * hint while in DIY-home preview; otherwise it opens a commodity detail page or routes the
 * configured link, both through possessActivity. The three stored responses and defaultTitle are
 * shared with refreshText, and handler (created in initConfigBeforeView or startAllFlipping) must
 * exist before bindFirstSection posts its delayed flipper start.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.AppResources;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.common.handler.WeakReferenceHandler;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupCardResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityStyle1Resp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle1Binding;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeCommodityGroupLeftPresenter;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeCommodityGroupRightPresenter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeCommodityGroupStyle1View extends BaseBindingView<ViewCustomHomeCommodityGroupStyle1Binding> {
    /**
     * Kept so refreshText can re-apply title text to each section after the language config
     * changes; each is set at the start of its bind method, even when no binding exists yet.
     */
    private CustomHomeCommodityStyle1Resp firstResp, secondResp, thirdResp;

    public CHomeCommodityGroupStyle1View(@NonNull Context context) {
        super(context);
    }



    /**
     * Starts the first row's right flipper, like startFirstRowFlipping. startAllFlipping posts it
     * 500 ms after starting the left flipper, so the two columns flip half a second apart.
     */
    private void startSecondRowFlipping() {
        getBinding().firstRightFlipper.startFlipping();
    }

    /**
     * Stops auto-flipping and drops every child so a rebind starts from an empty flipper; a null
     * flipper is ignored.
     */
    private void resetFlipper(ViewFlipper viewFlipper) {
        if (viewFlipper == null) {
            return;
        }
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        viewFlipper.removeAllViewsInLayout();
    }

    /**
     * Debounced on firstMoreLayout, so a second tap within the fast-double-click window is
     * dropped. Without possessActivity the click does nothing.
     */
    private void onFirstMoreClick(CustomHomeCommodityStyle1Resp resp, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().firstMoreLayout)) {
            return;
        }
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
            } else {
                HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
            }
        }
    }

    private void onFirstSubtitleClick(CustomHomeCommodityStyle1Resp resp, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().firstSubtitleText)) {
            return;
        }
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
            } else {
                HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
            }
        }
    }

    /**
     * Handles taps on items in the first row's left flipper. The group card decides whether an
     * item opens its detail page by commodityId or falls back to the section's "more" link.
     */
    private void onFirstGroupItemClick(CustomHomeCommodityGroupCardResp groupCardResp, CustomHomeCommodityStyle1Resp resp, String commodityId) {
        //如果在预览状态下，则提示预览状态不能查看
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
                return;
            }
        }
        // Detail navigation needs possessActivity; when it is null the tap is silently ignored.
        if (groupCardResp.isStyle1CanViewCommodityDetail()) {
            if (possessActivity != null) {
                possessActivity.openDetailPage(commodityId);
            }
        } else {
            HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
        }
    }

    /**
     * Same decision as onFirstGroupItemClick, used for the items in the first row's right flipper.
     */
    private void onSecondGroupItemClick(CustomHomeCommodityGroupCardResp groupCardResp, CustomHomeCommodityStyle1Resp resp, String commodityId) {
        //如果在预览状态下，则提示预览状态不能查看
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
                return;
            }
        }
        if (groupCardResp.isStyle1CanViewCommodityDetail()) {
            if (possessActivity != null) {
                possessActivity.openDetailPage(commodityId);
            }
        } else {
            HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
        }
    }

    /**
     * Posted from bindFirstSection 500 ms after the left flipper starts, giving the same
     * half-second offset between the columns.
     */
    private void startFirstRowFlipping() {
        getBinding().firstRightFlipper.startFlipping();
    }

    private void onSecondMoreClick(CustomHomeCommodityStyle1Resp resp, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().secondMoreLayout)) {
            return;
        }
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
            } else {
                HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
            }
        }
    }

    private void onSecondSubtitleClick(CustomHomeCommodityStyle1Resp resp, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().secondSubtitleText)) {
            return;
        }
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
            } else {
                HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
            }
        }
    }

    /**
     * Item tap handler for the second section's single flipper; preview check first, then detail
     * page or "more" link.
     */
    private void onSecondSectionItemClick(CustomHomeCommodityGroupCardResp groupCardResp, CustomHomeCommodityStyle1Resp resp, String commodityId) {
        //如果在预览状态下，则提示预览状态不能查看
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
                return;
            }
        }
        if (groupCardResp.isStyle1CanViewCommodityDetail()) {
            if (possessActivity != null) {
                possessActivity.openDetailPage(commodityId);
            }
        } else {
            HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
        }
    }

    private void onThirdSubtitleClick(CustomHomeCommodityStyle1Resp resp, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().thirdSubtitleText)) {
            return;
        }
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
            } else {
                HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
            }
        }
    }

    /**
     * Item tap handler for the third section's flipper, with the same preview, detail and link
     * branches.
     */
    private void onThirdSectionItemClick(CustomHomeCommodityGroupCardResp groupCardResp, CustomHomeCommodityStyle1Resp resp, String commodityId) {
        //如果在预览状态下，则提示预览状态不能查看
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
                return;
            }
        }
        if (groupCardResp.isStyle1CanViewCommodityDetail()) {
            if (possessActivity != null) {
                possessActivity.openDetailPage(commodityId);
            }
        } else {
            HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
        }
    }

    /**
     * Debounced on thirdMoreLayout; routes the third section's "more" link unless in preview mode.
     */
    private void onThirdMoreClick(CustomHomeCommodityStyle1Resp resp, View view) {
        if (CommonUtil.isFastDoubleClick(getBinding().thirdMoreLayout)) {
            return;
        }
        if (possessActivity != null) {
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                possessActivity.showPreviewHint();
            } else {
                HomeLinkRouter.openLink(possessActivity, resp.getMoreLinkInfo(), resp.getMoreLink());
            }
        }
    }

    @Override
    protected ViewCustomHomeCommodityGroupStyle1Binding createBinding() {
        // Inflates the layout and attaches it directly to this view, so the binding's root becomes
        // this view's child.
        return ViewCustomHomeCommodityGroupStyle1Binding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 第一行组的样式
     */
    public void bindFirstSection(@NonNull CustomHomeCommodityGroupCardResp groupCardResp,
                                 @NonNull CustomHomeCommodityStyle1Resp resp,
                                 List<CustomHomeCommodityGroupItemResp> dataList) {
        // Stored before the binding check so that a later refreshText still knows which title text
        // this section uses.
        this.firstResp = resp;
        if (getBinding() == null) {
            return;
        }
        // bgColor is passed to Color.parseColor without an emptiness check, so it must be a valid
        // color string or parseColor throws; the gradient fades from it to 0, which is fully
        // transparent.
        float borderRadius = groupCardResp.getBorderRadius();
        //标题上色器
        getBinding().firstHeaderBackground.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor(resp.getBgColor()), 0},
                GradientDrawable.Orientation.TOP_BOTTOM, 0, 0, borderRadius, borderRadius, 0, 0));
        // An image title takes precedence; the text view is only written when there is no title
        // image.
        if (resp.isTitleImage()) {
            ImageLoader.loadStringSigned(context, resp.getTitleImage(), 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().firstTitleImage);
        } else {
            // An empty title text falls back to defaultTitle, which is null until refreshText has
            // run; refreshText then fills it in from the stored resp.
            getBinding().firstTitleText.setText(TextUtils.isEmpty(resp.getTitleText()) ? defaultTitle : resp.getTitleText());
            if (!TextUtils.isEmpty(resp.getTitleTextColor())) {
                getBinding().firstTitleText.setTextColor(Color.parseColor(resp.getTitleTextColor()));
            }
        }
        getBinding().firstSubtitleText.setText(resp.getSubtitleText());
        if (!TextUtils.isEmpty(resp.getSubtitleTextColor())) {
            getBinding().firstSubtitleText.setTextColor(Color.parseColor(resp.getSubtitleTextColor()));
        }
        // The listeners capture this call's resp, so rebinding with a new resp replaces the target
        // link.
        getBinding().firstMoreLayout.setOnClickListener(view -> onFirstMoreClick(resp, view));
        getBinding().firstSubtitleText.setOnClickListener(view -> onFirstSubtitleClick(resp, view));
        // With no items the content area is hidden and both flippers are emptied, so views from a
        // previous bind do not keep rotating.
        if (dataList == null || dataList.isEmpty()) {
            getBinding().firstContentLayout.setVisibility(GONE);
            resetFlipper(getBinding().firstLeftFlipper);
            resetFlipper(getBinding().firstRightFlipper);
            return;
        }
        getBinding().firstContentLayout.setVisibility(VISIBLE);
        // Flippers are cleared before adding, otherwise a rebind would append to the old children.
        resetFlipper(getBinding().firstLeftFlipper);
        resetFlipper(getBinding().firstRightFlipper);
        // A single item is added a second time, mutating the caller's list, which must therefore
        // support add. For this row it puts the same item in both the left (index 0) and right
        // (index 1) flipper instead of leaving the right one empty.
        if (dataList.size() == 1) {
            //如果dataList长度只有1，则内容重更一次
            dataList.add(dataList.get(0));
        }
        //第1行左部商品
        for (int i = 0; i < dataList.size(); i += 2) {
            // Even indices go to the left flipper, one item per view via subList(i, i + 1).
            // Example with 5 items: left gets indices 0, 2, 4 and the right loop gets 1, 3. Since
            // i < size, i + 1 never exceeds the list size.
            View view = new CustomHomeCommodityGroupLeftPresenter(context, resp, dataList.subList(i, i + 1), commodityId -> onFirstGroupItemClick(groupCardResp, resp, commodityId)).getRootView();
            getBinding().firstLeftFlipper.addView(view);
        }
        // The left column starts flipping at once; the right column is started later through
        // handler.
        getBinding().firstLeftFlipper.startFlipping();
        //第1行右部商品
        for (int i = 1; i < dataList.size(); i += 2) {
            // Odd indices fill the right flipper, also with the left presenter, but their taps go
            // to onSecondGroupItemClick.
            View view = new CustomHomeCommodityGroupLeftPresenter(context, resp, dataList.subList(i, i + 1), commodityId -> onSecondGroupItemClick(groupCardResp, resp, commodityId)).getRootView();
            getBinding().firstRightFlipper.addView(view);
        }
        // Delays the right column's start by 500 ms so its flips are offset from the left
        // column's. handler must be non-null here.
        handler.postDelayed(this::startFirstRowFlipping, 500);
    }

    /**
     * 第2行组的样式
     */
    public void bindSecondSection(@NonNull CustomHomeCommodityGroupCardResp groupCardResp, @NonNull CustomHomeCommodityStyle1Resp resp, List<CustomHomeCommodityGroupItemResp> dataList) {
        // Saved before the binding check for refreshText, as in bindFirstSection.
        this.secondResp = resp;
        if (getBinding() == null) {
            return;
        }
        // Header gradient as in the first section: bgColor must parse, and the gradient ends
        // transparent.
        float borderRadius = groupCardResp.getBorderRadius();
        //标题上色器
        getBinding().secondHeaderBackground.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor(resp.getBgColor()), 0},
                GradientDrawable.Orientation.TOP_BOTTOM, 0, 0, borderRadius, borderRadius, 0, 0));
        if (resp.isTitleImage()) {
            ImageLoader.loadStringSigned(context, resp.getTitleImage(), 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().secondTitleImage);

        } else {
            getBinding().secondTitleText.setText(TextUtils.isEmpty(resp.getTitleText()) ? defaultTitle : resp.getTitleText());
            if (!TextUtils.isEmpty(resp.getTitleTextColor())) {
                getBinding().secondTitleText.setTextColor(Color.parseColor(resp.getTitleTextColor()));
            }
        }
        getBinding().secondSubtitleText.setText(resp.getSubtitleText());
        if (!TextUtils.isEmpty(resp.getSubtitleTextColor())) {
            getBinding().secondSubtitleText.setTextColor(Color.parseColor(resp.getSubtitleTextColor()));
        }
        getBinding().secondMoreLayout.setOnClickListener(view -> onSecondMoreClick(resp, view));
        getBinding().secondSubtitleText.setOnClickListener(view -> onSecondSubtitleClick(resp, view));
        // An empty or null list hides the flipper and clears its old children.
        if (dataList == null || dataList.isEmpty()) {
            getBinding().secondFlipper.setVisibility(GONE);
            resetFlipper(getBinding().secondFlipper);
            return;
        }
        getBinding().secondFlipper.setVisibility(VISIBLE);
        resetFlipper(getBinding().secondFlipper);
        // Duplicating a lone item gives the flipper two children to alternate between; the
        // caller's list is modified.
        if (dataList.size() == 1) {
            //如果dataList长度只有1，则内容重更一次
            dataList.add(dataList.get(0));
        }
        // Every item becomes one child view, in list order, so the flipper cycles through the
        // whole list.
        for (CustomHomeCommodityGroupItemResp itemResp : dataList) {
            View view = new CustomHomeCommodityGroupRightPresenter(context, itemResp, commodityId -> onSecondSectionItemClick(groupCardResp, resp, commodityId)).getRootView();
            getBinding().secondFlipper.addView(view);
        }
        // Starts immediately; unlike the first row, this section has no staggered start.
        getBinding().secondFlipper.startFlipping();
    }

    /**
     * 第3行组的样式
     */
    public void bindThirdSection(@NonNull CustomHomeCommodityGroupCardResp groupCardResp, @NonNull CustomHomeCommodityStyle1Resp resp, List<CustomHomeCommodityGroupItemResp> dataList) {
        // Saved before the binding check so refreshText can update this section's title later.
        this.thirdResp = resp;
        if (getBinding() == null) {
            return;
        }
        float borderRadius = groupCardResp.getBorderRadius();
        //标题上色器
        getBinding().thirdHeaderBackground.setBackground(ImageUtils.createGradientDrawable(context, new int[]{Color.parseColor(resp.getBgColor()), 0},
                GradientDrawable.Orientation.TOP_BOTTOM, 0, 0, borderRadius, borderRadius, 0, 0));
        if (resp.isTitleImage()) {
            ImageLoader.loadStringSigned(context, resp.getTitleImage(), 0, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().thirdTitleImage);
        } else {
            getBinding().thirdTitleText.setText(TextUtils.isEmpty(resp.getTitleText()) ? defaultTitle : resp.getTitleText());
            if (!TextUtils.isEmpty(resp.getTitleTextColor())) {
                getBinding().thirdTitleText.setTextColor(Color.parseColor(resp.getTitleTextColor()));
            }
        }
        getBinding().thirdSubtitleText.setText(resp.getSubtitleText());
        if (!TextUtils.isEmpty(resp.getSubtitleTextColor())) {
            getBinding().thirdSubtitleText.setTextColor(Color.parseColor(resp.getSubtitleTextColor()));
        }
        getBinding().thirdMoreLayout.setOnClickListener(view -> onThirdMoreClick(resp, view));
        getBinding().thirdSubtitleText.setOnClickListener(view -> onThirdSubtitleClick(resp, view));
        // Same empty-list handling as the second section: hide the flipper and remove its
        // children.
        if (dataList == null || dataList.isEmpty()) {
            getBinding().thirdFlipper.setVisibility(GONE);
            resetFlipper(getBinding().thirdFlipper);
            return;
        }
        getBinding().thirdFlipper.setVisibility(VISIBLE);
        resetFlipper(getBinding().thirdFlipper);
        if (dataList.size() == 1) {
            //如果dataList长度只有1，则内容重更一次
            dataList.add(dataList.get(0));
        }
        // One right-presenter view per item; taps route through onThirdSectionItemClick with this
        // call's resp.
        for (CustomHomeCommodityGroupItemResp itemResp : dataList) {
            View view = new CustomHomeCommodityGroupRightPresenter(context, itemResp, commodityId -> onThirdSectionItemClick(groupCardResp, resp, commodityId)).getRootView();
            getBinding().thirdFlipper.addView(view);
        }
        getBinding().thirdFlipper.startFlipping();
    }

    /**
     * 根据接口返回的结果, 重写设置各个控件的间距、圆角
     */
    public void applyLayoutParams(CustomHomeCommodityGroupCardResp groupCardResp) {
        // Applies spacing, divider widths and corner radii from the group card; call it
        // independently of the bind methods.
        if (getBinding() == null) {
            return;
        }
        // A null card hides the whole view instead of applying layout values.
        if (groupCardResp == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        //重新设置第一个控件的上边距和左右边距
        ViewGroup.MarginLayoutParams firstLayoutParams = (ViewGroup.MarginLayoutParams) getBinding().groupContainer.getLayoutParams();
        // Values from the card are in dp and converted to pixels; the cast requires
        // groupContainer's layout params to be margin params.
        firstLayoutParams.topMargin = DensityUtil.dpToPx(context, groupCardResp.getMarginTop());
        firstLayoutParams.leftMargin = DensityUtil.dpToPx(context, groupCardResp.getHorizontalMargin());
        firstLayoutParams.rightMargin = DensityUtil.dpToPx(context, groupCardResp.getHorizontalMargin());
        getBinding().groupContainer.setLayoutParams(firstLayoutParams);
        //重新设置分割线的宽度
        ViewGroup.LayoutParams layoutParams1 = getBinding().firstDivider.getLayoutParams();
        // Both dividers get the same width from getDividerWidth.
        layoutParams1.width = DensityUtil.dpToPx(context, groupCardResp.getDividerWidth());
        getBinding().firstDivider.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = getBinding().secondDivider.getLayoutParams();
        layoutParams2.width = DensityUtil.dpToPx(context, groupCardResp.getDividerWidth());
        getBinding().secondDivider.setLayoutParams(layoutParams2);
        //商品组圆角
        float borderRadius = groupCardResp.getBorderRadius();
        // All three section backgrounds share the card's border radius, matching the radius used
        // for the header gradients.
        getBinding().firstGroupLayout.setBackground(ImageUtils.createSolidRoundRect(context, -1, 0, 0, borderRadius));
        getBinding().secondGroupLayout.setBackground(ImageUtils.createSolidRoundRect(context, -1, 0, 0, borderRadius));
        getBinding().thirdGroupLayout.setBackground(ImageUtils.createSolidRoundRect(context, -1, 0, 0, borderRadius));
    }

    /**
     * Restarts every flipper, e.g. after stopAllFlipping. The handler is created here if it does
     * not exist yet, so the delayed post below cannot hit a null handler.
     */
    public void startAllFlipping() {
        if (handler == null) {
            handler = new HomeHandler(Looper.getMainLooper(), this);
        }
        if (getBinding() != null) {
            getBinding().firstLeftFlipper.startFlipping();
            // The first row's right flipper starts 500 ms after the left one, reproducing the
            // offset set up in bindFirstSection.
            handler.postDelayed(this::startSecondRowFlipping, 500);
            getBinding().secondFlipper.startFlipping();
            getBinding().thirdFlipper.startFlipping();
        }
    }

    /**
     * Stops all four flippers; their children stay in place, so startAllFlipping can resume them.
     */
    public void stopAllFlipping() {
        if (getBinding() != null) {
            getBinding().firstLeftFlipper.stopFlipping();
            getBinding().firstRightFlipper.stopFlipping();
            getBinding().secondFlipper.stopFlipping();
            getBinding().thirdFlipper.stopFlipping();
        }
    }

    @Override
    public void initConfigBeforeView() {
        // Creates the main-looper handler that bindFirstSection and startAllFlipping post delayed
        // flipper starts to.
        handler = new HomeHandler(Looper.getMainLooper(), this);
        // Loads the cached site config so defaultTitle is set before any section is bound.
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
    }

    private HomeHandler handler;

    /**
     * Only used to post delayed runnables; it handles no messages itself.
     */
    static class HomeHandler extends WeakReferenceHandler<CHomeCommodityGroupStyle1View> {

        public HomeHandler(Looper mainLooper, CHomeCommodityGroupStyle1View homeCommodityGroupStyle1View) {
            super(mainLooper, homeCommodityGroupStyle1View);
        }

        @Override
        protected void handleMessage(CHomeCommodityGroupStyle1View weakReferenceTarget, Message msg) {
        }
    }

    private String defaultTitle;//默认标题, 只有配置了接口没有设置标题文本或标题图片时才显示

    @Override
    public void refreshText(TextSiteConfigResp resp) {
        //国际化处理
        defaultTitle = resp == null ? context.getString(AppResources.StringRes2.defaultTitle) : resp.getTextTitle();
        // Only sections that were bound and show a text title are rewritten; a section with its
        // own title text keeps it, one with empty text gets the new defaultTitle. A null resp
        // falls back to the string resource.
        if (firstResp != null && !firstResp.isTitleImage()) {
            if (getBinding() != null) {
                getBinding().firstTitleText.setText(TextUtils.isEmpty(firstResp.getTitleText()) ? defaultTitle : firstResp.getTitleText());
            }
        }
        if (secondResp != null && !secondResp.isTitleImage()) {
            if (getBinding() != null) {
                getBinding().secondTitleText.setText(TextUtils.isEmpty(secondResp.getTitleText()) ? defaultTitle : secondResp.getTitleText());
            }
        }
        if (thirdResp != null && !thirdResp.isTitleImage()) {
            if (getBinding() != null) {
                getBinding().thirdTitleText.setText(TextUtils.isEmpty(thirdResp.getTitleText()) ? defaultTitle : thirdResp.getTitleText());
            }
        }
    }

    /**
     * Activity used for the preview hint, detail pages and link routing; while null, detail and
     * preview handling are skipped.
     */
    private BaseActivity possessActivity;

    /**
     * Must be called before user taps for navigation to work.
     */
    public void setPossessActivity(BaseActivity possessActivity) {
        this.possessActivity = possessActivity;
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public CHomeCommodityGroupStyle1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeCommodityGroupStyle1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
