/*
 * Shows a home-page notification card whose body is a ViewFlipper that rotates through
 * notification pages every three seconds. bindCard runs first: it caches the card, sets styleType,
 * and lays out the container and title for styles 1 to 4. showNotifications then builds one page
 * per notification, or one per pair for style 2, through CustomHomeNotificationPresenter, and
 * starts flipping when there is more than one page. A tap maps the page on screen back to a
 * notification and routes its link through HomeLinkRouter using the fragment from
 * setPossessFragment. refreshText keeps the fallback title in defaultTitle and redraws a text
 * title when the card uses one.
 */
package cn.calsaza.uikit.ui.customHome.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.function.util.AppPreferenceUtils;
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CustomHomeNotificationCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewCustomHomeRollNotificationCardBinding;
import cn.calsaza.uikit.ui.customHome.CustomHomeFragment;
import cn.calsaza.uikit.ui.customHome.presenter.CustomHomeNotificationPresenter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CHomeRollNotificationCardView extends BaseBindingView<ViewCustomHomeRollNotificationCardBinding> {
    // 滚动首页消息通知轮播的依附关系
    private CustomHomeFragment fragment;
    // 多条消息滚动间隔（毫秒）
    private final int flipInterval = 3000;
    // 缓存：上一次绑定的首页轮播通知
    private CustomHomeNotificationCardResp notificationCard;
    // 当前通知组件样式
    private int styleType;
    /**
     * Fallback title set by refreshText, either from the site config or from a string resource. It
     * is used whenever the card's title text is empty.
     */
    private String defaultTitle;
    // 当前滚动组件所包裹的通知
    private final List<CustomHomeNotificationCardResp.RollNotification> notifications = new ArrayList<>();

    public CHomeRollNotificationCardView(@NonNull Context context) {
        super(context);
    }

    public CHomeRollNotificationCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CHomeRollNotificationCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewCustomHomeRollNotificationCardBinding createBinding() {
        return ViewCustomHomeRollNotificationCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Rebuilds the flipper from scratch on every call. It reads styleType, so bindCard must come
     * first for style 2 pairing; before that styleType is 0 and each notification gets its own
     * page. A null or empty list hides the container and returns before the previous pages and
     * stored list are touched.
     */
    public void showNotifications(@NonNull CustomHomeNotificationCardResp notificationCard
            , List<CustomHomeNotificationCardResp.RollNotification> notifications
    ) {
        if (getBinding() == null) {
            return;
        }
        if (notifications == null || notifications.isEmpty()) {
            getBinding().container.setVisibility(View.GONE);
            return;
        }
        getBinding().container.setVisibility(View.VISIBLE);
        // Keeps its own copy of the list, so getCurrentNotification maps pages against the same
        // data even if the caller's list changes later.
        this.notifications.clear();
        this.notifications.addAll(notifications);
        getBinding().flipper.setVisibility(VISIBLE);
        // Stops the timer and drops the old pages before new ones are added, so repeated calls do
        // not pile up pages.
        clearFlipper(getBinding().flipper);
        // For style 2 with five notifications, i takes the values 0, 2 and 4, giving the pages
        // [0,1], [2,3] and [4, empty]. Other styles give one page per notification.
        for (int i = 0; i < notifications.size(); i++) {
            // 根据不同样式取不同数量的数据
            int defaultEndIndex = styleType == 2 ? i + 2 : i + 1;
            // The subList is copied because the padding step below adds to it, and adding to a
            // subList view would write through to the caller's list.
            List<CustomHomeNotificationCardResp.RollNotification> subNotifications = new ArrayList<>(notifications.subList(i, Math.min(notifications.size(), defaultEndIndex)));
            if (styleType == 2) {
                // 对于两个在一条的情况，需要使用空
                if (subNotifications.size() < 2) {
                    // An empty placeholder fills the second slot of the last page when the count
                    // is odd, so in style 2 the presenter always receives two items.
                    subNotifications.add(new CustomHomeNotificationCardResp.RollNotification());
                }
            }
            // 填充数据
            CustomHomeNotificationPresenter presenter = new CustomHomeNotificationPresenter(context
                    , notificationCard
                    , subNotifications
            );
            // Passes the flipper's current width, which is 0 if the flipper has not been laid out
            // yet.
            presenter.setDisplayMode(getBinding().flipper.getWidth());
            View view = presenter.getRootView();
            getBinding().flipper.addView(view);
            if (styleType == 2) {
                // 如果一整行有两个，下一次需要跳两个
                i += 1;
            }
        }
        // 设置点击事件
        getBinding().flipper.setOnClickListener(v -> {
            onCardClicked(v);
        });
        // 第一条不动，当还有数据时才需要滚动
        if (getBinding().flipper.getChildCount() > 1) {
            getBinding().flipper.startFlipping();
        }
    }

    /**
     * Maps the page index to the index of the page's first notification. Returns null when no page is
     * shown or the index is past the end of the list.
     */
    public CustomHomeNotificationCardResp.RollNotification getCurrentNotification() {
        View currentView = getBinding().flipper.getCurrentView();
        if (currentView != null) {
            int index = getBinding().flipper.indexOfChild(currentView);
            // Style 2 pages hold two notifications each, so page 2 starts at notification 4 and a
            // tap resolves to the first item of the pair.
            if (styleType == 2) {
                index = index * 2;
            }
            if (index >= 0 && notifications.size() > index) {
                return notifications.get(index);
            }
        }
        return null;
    }

    /**
     * Stops the timer and removes every child page. A null flipper is ignored.
     */
    private void clearFlipper(ViewFlipper flipper) {
        if (flipper == null) {
            return;
        }
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.removeAllViewsInLayout();
    }

    private void onCardClicked(View v) {
        // Rapid repeat taps are dropped. The visible page is then resolved to its notification
        // before any routing happens.
        if (CommonUtil.isFastDoubleClick(getBinding().flipper)) {
            return;
        }
        // 获取当前视图位置，点击反应
        CustomHomeNotificationCardResp.RollNotification currentNotification = getCurrentNotification();
        // The preview check only applies when the fragment is attached to an activity, which is
        // cast to BaseActivity to show the hint. In every other case the link is opened.
        if (fragment != null && fragment.getActivity() != null) {
            // 是否是diy预览状态
            if (AppPreferenceUtils.isDiyHomePreview(context)) {
                ((BaseActivity) fragment.getActivity()).showPreviewHint();
                return;
            }
        }
        // Hands the notification's link info and URL to HomeLinkRouter, opened from the possessing
        // fragment.
        HomeLinkRouter.openLinkFromFragment(fragment
                , currentNotification.getLinkInfoResp()
                , currentNotification.getUrl()
        );

    }

    /**
     * Stores the card for later use by refreshText and sets styleType for showNotifications and
     * getCurrentNotification. A null card hides the container but keeps the previous card and
     * style. An empty background color keeps the existing background.
     */
    public void bindCard(CustomHomeNotificationCardResp card) {
        if (getBinding() == null) {
            return;
        }
        if (card == null) {
            getBinding().container.setVisibility(View.GONE);
            return;
        }
        this.notificationCard = card;
        if (!TextUtils.isEmpty(card.getBgColor())) {
            GradientDrawable drawable = ImageUtils.createColorRoundRect(context
                    , card.getBgColor()
                    , 0.0f
                    , ""
                    , card.getBorderRadius());
            getBinding().container.setBackground(drawable);
        }
        ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) getBinding().container.getLayoutParams();
        ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) getBinding().contentLayout.getLayoutParams();
        ViewGroup.LayoutParams titleTextParams = getBinding().titleText.getLayoutParams();
        styleType = card.getStyleType();
        // Styles 1, 2 and 4 use titleText in bold at 16sp, and style 3 uses customTitle at 11sp in
        // a container 36dp high. Any other style value leaves the padding, sizes and height as the
        // layout or an earlier bind left them.
        switch (styleType) {
            case 4: {
                getBinding().titleText.setPaddingRelative(0, 0, 0, 0);
                getBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                getBinding().titleText.setTypeface(Typeface.DEFAULT_BOLD);
                titleTextParams.width = DensityUtil.dpToPx(context, 32);

                contentParams.leftMargin = DensityUtil.dpToPx(context, 11);
                contentParams.rightMargin = DensityUtil.dpToPx(context, 16);

                containerParams.height = DensityUtil.dpToPx(context, 55);
                break;
            }
            case 2: {
                getBinding().titleText.setPaddingRelative(0, 0, 0, 0);
                getBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                getBinding().titleText.setTypeface(Typeface.DEFAULT_BOLD);
                titleTextParams.width = DensityUtil.dpToPx(context, 32);

                contentParams.leftMargin = DensityUtil.dpToPx(context, 11);
                contentParams.rightMargin = DensityUtil.dpToPx(context, 11.5f);

                containerParams.height = DensityUtil.dpToPx(context, 55);
                break;
            }
            case 3: {
                getBinding().customTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                getBinding().customTitle.setTypeface(Typeface.DEFAULT);

                contentParams.leftMargin = DensityUtil.dpToPx(context, 10.5f);
                contentParams.rightMargin = DensityUtil.dpToPx(context, 4);

                containerParams.height = DensityUtil.dpToPx(context, 36);
                break;
            }
            case 1: {
                getBinding().titleText.setPaddingRelative(0, 0, 0, 0);
                getBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                getBinding().titleText.setTypeface(Typeface.DEFAULT_BOLD);
                titleTextParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

                contentParams.leftMargin = DensityUtil.dpToPx(context, 11);
                contentParams.rightMargin = DensityUtil.dpToPx(context, 8.5f);

                containerParams.height = DensityUtil.dpToPx(context, 35);
                break;
            }
        }
        // The edited params are set back on their views. The card's top and side margins apply to
        // every style, because they are written after the switch.
        getBinding().contentLayout.setLayoutParams(contentParams);
        containerParams.topMargin = DensityUtil.dpToPx(context, card.getMarginTop());
        containerParams.leftMargin = DensityUtil.dpToPx(context, card.getHorizontalMargin());
        containerParams.rightMargin = DensityUtil.dpToPx(context, card.getHorizontalMargin());
        getBinding().container.setLayoutParams(containerParams);
        getBinding().titleText.setLayoutParams(titleTextParams);

        // 设置标题
        if (card.isTitleShowImage()) {
            getBinding().titleImage.setVisibility(View.VISIBLE);
            getBinding().titleText.setVisibility(View.GONE);
            getBinding().customTitle.setVisibility(GONE);
            // Image title: both text titles are hidden, and the image is loaded in two steps. The
            // first load learns the image size, and the second puts the image into titleImage.
            ImageLoader.preloadDrawable(context, card.getTitleImage(), new RequestListener<Drawable>() {
                private void applyTitleImage(Drawable drawable) {
                    getBinding().titleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.loadDrawable(
                            context,
                            drawable,
                            0.0f,
                            RoundedCornersTransformation.CornerType.ALL,
                            21,
                            -1,
                            getBinding().titleImage);

                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 获取图片的宽高比
                    float aspectRatio = (float) resource.getIntrinsicWidth() / resource.getIntrinsicHeight();
                    // The width follows the image's shape at the view's current height. For
                    // example, a 300x100 image in a 60px-high view gets a width of 180px. If the
                    // view has not been laid out, its height is 0, and so is the width.
                    float viewWidth = getBinding().titleImage.getHeight() * aspectRatio;
                    getBinding().titleImage.getLayoutParams().width = (int) viewWidth;
                    // The load is posted so it runs on a later pass of the main thread, after the
                    // new width has been written to the params.
                    getBinding().titleImage.post(() -> {
                        applyTitleImage(resource);
                    });

                    // Returning false lets Glide go on with its normal handling of the result, as
                    // in the failure callback below.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            });
        } else {
            getBinding().titleImage.setVisibility(View.GONE);
            getBinding().titleText.setVisibility(View.VISIBLE);
            // An empty title text falls back to defaultTitle, which stays null until refreshText
            // has run.
            String title = TextUtils.isEmpty(card.getTitleText()) ? defaultTitle : card.getTitleText();
            // Style 3 shows the title through customTitle and all other styles through titleText,
            // so only one of the two is visible.
            if (styleType == 3) {
                // 设置自定义标题组件
                getBinding().customTitle.setVisibility(View.VISIBLE);
                getBinding().titleText.setVisibility(GONE);
                getBinding().customTitle.setContent(title);
                if (!TextUtils.isEmpty(card.getTitleTextColor())) {
                    getBinding().customTitle.setTextColor(Color.parseColor(card.getTitleTextColor()));
                }
            } else {
                getBinding().titleText.setVisibility(View.VISIBLE);
                getBinding().customTitle.setVisibility(GONE);
                getBinding().titleText.setText(title);
                if (!TextUtils.isEmpty(card.getTitleTextColor())) {
                    getBinding().titleText.setTextColor(Color.parseColor(card.getTitleTextColor()));
                }
            }
        }
    }

    /**
     * Resumes rotation only when there is more than one page, the same rule as in
     * showNotifications; a single page stays still.
     */
    public void startFlipping() {
        if (getBinding() == null) {
            return;
        }
        if (getBinding().flipper.getChildCount() > 1) {
            // 第一条不动，当还有数据时才需要滚动
            getBinding().flipper.startFlipping();
        }
    }

    @Override
    public void initConfigBeforeView() {
        refreshText(LanguageConfigCache.getSiteConfig(context));
    }

    @Override
    public void initView() {
        super.initView();
        // Auto start is off, so flipping begins only through showNotifications or startFlipping,
        // and both check for more than one page. Pages change every 3000 ms.
        getBinding().flipper.setAutoStart(false);
        getBinding().flipper.setFlipInterval(flipInterval);
    }

    /**
     * Stops rotation without removing pages; startFlipping resumes it.
     */
    public void stopFlipping() {
        if (getBinding() == null) {
            return;
        }
        getBinding().flipper.stopFlipping();
    }

    @Override
    public void refreshText(TextSiteConfigResp config) {
        // A null config falls back to the default_notification_title string resource.
        String hint = config == null ? context.getString(app.res.R.string.default_notification_title) : config.getTextNotificationMsgTitle();
        // defaultTitle is stored before any early return, so a later bindCard can use it even when
        // no card or binding exists yet.
        defaultTitle = hint;
        // There is nothing to redraw until a card is bound, or when the bound card shows an image
        // title.
        if (notificationCard == null || notificationCard.isTitleShowImage()) {
            return;
        }
        String title = TextUtils.isEmpty(notificationCard.getTitleText()) ? defaultTitle : notificationCard.getTitleText();
        if (getBinding() == null) {
            return;
        }
        if (styleType == 3) {
            // 设置自定义标题组件
            getBinding().customTitle.setVisibility(View.VISIBLE);
            getBinding().titleText.setVisibility(GONE);
            getBinding().customTitle.setContent(title);
        } else {
            getBinding().titleText.setVisibility(View.VISIBLE);
            getBinding().customTitle.setVisibility(GONE);
            getBinding().titleText.setText(title);
        }
    }

    public void setPossessFragment(CustomHomeFragment fragment) {
        this.fragment = fragment;
    }
}
