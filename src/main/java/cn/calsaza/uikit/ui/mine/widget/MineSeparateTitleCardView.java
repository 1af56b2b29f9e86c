/*
 * Shows a titled separator row on the mine page from either a business or a regular response. Both
 * bind methods hide the root on null data, then set the horizontal margins and height, and apply
 * title gravity, size, text and color. They then choose a decoration by title type and set up the
 * "more" area. Clicking "more" opens the response's link through the fragment given to
 * setPossessFragment, and does nothing when that fragment is null or the link is empty.
 * refreshText and initConfigBeforeView do nothing for this view.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.BusinessMineSeparateTitleCardResp;
import cn.calsaza.nativeui.server.resp.MineSeparateTitleCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.databinding.ViewSeparateTitleCardBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import res.AppResources;

/**
 * 我的页面-分隔标题
 */
public class MineSeparateTitleCardView extends BaseBindingView<ViewSeparateTitleCardBinding> {
    /* 所依托fragment */
    private BaseFragment possessFragment;

    public MineSeparateTitleCardView(@NonNull Context context) {
        super(context);
    }

    public MineSeparateTitleCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MineSeparateTitleCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewSeparateTitleCardBinding createBinding() {
        // The inflated layout is attached to this view, so the binding root is a child of the row.
        return ViewSeparateTitleCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 绑定商家数据
     */
    public void bindBusinessData(BusinessMineSeparateTitleCardResp data) {
        if (getBinding() == null) return;
        if (data == null) {
            // Null data hides the whole row, and no later bind in this class makes it visible
            // again.
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        /* 布局排版 */
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams)getBinding().container.getLayoutParams());
        layoutParams.leftMargin = DensityUtil.dpToPx(context, data.getLayoutHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, data.getLayoutHorizontalMargin());
        // The height is set in pixels from the response's dp value and overrides the height in the
        // layout.
        layoutParams.height = DensityUtil.dpToPx(context, data.getLayoutHeight());
        // 标题部分
        String title = data.getTitleText();
        ((FrameLayout.LayoutParams)getBinding().header.getLayoutParams()).gravity = data.getTitleGravity();
        // The header gravity cast just above requires the header's parent to be a FrameLayout. The
        // text size is read as sp, so it scales with the user's font setting.
        getBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getTitleTextSize());
        getBinding().titleText.setText(title);
        String titleColor = data.getTitleTextColor();
        // The title color changes only for a non-empty string; otherwise it keeps the previous
        // color. Invalid strings make Color.parseColor throw.
        if (!TextUtils.isEmpty(titleColor)) {
            getBinding().titleText.setTextColor(Color.parseColor(titleColor));
        }
        // Type 1 draws an underline, type 2 shows a left icon, and type 0 shows plain text. Any
        // other value leaves leftIcon and divider with the visibility they already had.
        switch (data.getTitleType()) {
            case 1:
                // 下划线
                getBinding().leftIcon.setVisibility(GONE);
                getBinding().divider.setVisibility(VISIBLE);
                String underlineColor = data.getTitleUnderlineColor();
                if (!TextUtils.isEmpty(underlineColor)) {
                    getBinding().divider.setBackgroundColor(Color.parseColor(underlineColor));
                }
                // The width is measured after setTextSize above, so the underline matches the
                // title at its new size. For example, a title measuring 63.7 px gives a divider
                // width of 63, since the cast truncates.
                float titleWidth = getBinding().titleText.getPaint().measureText(title);
                getBinding().divider.getLayoutParams().width = (int) titleWidth;
                break;
            case 2:
                // icon
                getBinding().divider.setVisibility(GONE);
                // This is made visible first, then corrected by the check below. An empty icon
                // string skips the load and ends with the icon GONE.
                getBinding().leftIcon.setVisibility(VISIBLE);
                String titleIcon = data.getTitleIcon();
                if (!TextUtils.isEmpty(titleIcon)) {
                    ImageLoader.loadStringSizedScaled(context, titleIcon, 18f, 18f, 0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().leftIcon);
                }
                getBinding().leftIcon.setVisibility(TextUtils.isEmpty(titleIcon) ? GONE : VISIBLE);
                break;
            case 0:
                // 纯文字
                getBinding().leftIcon.setVisibility(GONE);
                getBinding().divider.setVisibility(GONE);
                break;
        }
        // 查看更多部分
        boolean hasMore = data.isShowMore();
        // The arrow and the "more" body get their visibility from separate flags, so the arrow can
        // be off while the body shows.
        getBinding().rightIcon.setVisibility(data.isShowMoreArrow() ? VISIBLE : GONE);
        getBinding().body.setVisibility(hasMore ? VISIBLE : GONE);
        // The text is set even when the body is hidden, so a later visible state needs no rebind.
        getBinding().subtitleText.setText(data.getMoreText());
        String moreTextColor = data.getMoreTextColor();
        if (!TextUtils.isEmpty(moreTextColor)) {
            getBinding().subtitleText.setTextColor(Color.parseColor(moreTextColor));
            // The arrow is tinted with the same color as the "more" text.
            Drawable drawable = ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, moreTextColor);
            getBinding().rightIcon.setImageDrawable(drawable);
        } else {
            // A null tint is passed when no color is given, so an arrow colored by an earlier bind
            // is replaced with a new drawable.
            Drawable drawable = ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, null);
            getBinding().rightIcon.setImageDrawable(drawable);
        }
        // The lambda captures this bind's data, so a click always uses the link from the most
        // recent bind.
        getBinding().body.setOnClickListener(v -> onBusinessMoreClick(data, v));
    }

    @Override
    public void initConfigBeforeView() {
    }

    @Override
    public void refreshText(TextSiteConfigResp textSiteConfigResp) {
    }

    /**
     * 绑定数据
     */
    public void bindData(MineSeparateTitleCardResp data) {
        // These are the same steps as bindBusinessData, for the regular response type. Only the
        // click handler differs.
        if (getBinding() == null) return;
        if (data == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        /* 布局排版 */
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams)getBinding().container.getLayoutParams());
        layoutParams.leftMargin = DensityUtil.dpToPx(context, data.getLayoutHorizontalMargin());
        layoutParams.rightMargin = DensityUtil.dpToPx(context, data.getLayoutHorizontalMargin());
        layoutParams.height = DensityUtil.dpToPx(context, data.getLayoutHeight());
        // 标题部分
        String title = data.getTitleText();
        ((FrameLayout.LayoutParams)getBinding().header.getLayoutParams()).gravity = data.getTitleGravity();
        getBinding().titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.getTitleTextSize());
        getBinding().titleText.setText(title);
        String titleColor = data.getTitleTextColor();
        if (!TextUtils.isEmpty(titleColor)) {
            getBinding().titleText.setTextColor(Color.parseColor(titleColor));
        }
        switch (data.getTitleType()) {
            case 1:
                // 下划线
                getBinding().leftIcon.setVisibility(GONE);
                getBinding().divider.setVisibility(VISIBLE);
                String underlineColor = data.getTitleUnderlineColor();
                if (!TextUtils.isEmpty(underlineColor)) {
                    getBinding().divider.setBackgroundColor(Color.parseColor(underlineColor));
                }
                // Measuring after the size change keeps the underline width in step with the
                // rendered title.
                float titleWidth = getBinding().titleText.getPaint().measureText(title);
                getBinding().divider.getLayoutParams().width = (int) titleWidth;
                break;
            case 2:
                // icon
                getBinding().divider.setVisibility(GONE);
                getBinding().leftIcon.setVisibility(VISIBLE);
                String titleIcon = data.getTitleIcon();
                if (!TextUtils.isEmpty(titleIcon)) {
                    ImageLoader.loadStringSizedScaled(context, titleIcon, 18f, 18f, 0f, RoundedCornersTransformation.CornerType.ALL, 20, -1, getBinding().leftIcon);
                }
                // The final visibility depends only on whether an icon string was given.
                getBinding().leftIcon.setVisibility(TextUtils.isEmpty(titleIcon) ? GONE : VISIBLE);
                break;
            case 0:
                // 纯文字
                getBinding().leftIcon.setVisibility(GONE);
                getBinding().divider.setVisibility(GONE);
                break;
        }
        // 查看更多部分
        boolean hasMore = data.isShowMore();
        getBinding().rightIcon.setVisibility(data.isShowMoreArrow() ? VISIBLE : GONE);
        getBinding().body.setVisibility(hasMore ? VISIBLE : GONE);
        getBinding().subtitleText.setText(data.getMoreText());
        String moreTextColor = data.getMoreTextColor();
        if (!TextUtils.isEmpty(moreTextColor)) {
            getBinding().subtitleText.setTextColor(Color.parseColor(moreTextColor));
            Drawable drawable = ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, moreTextColor);
            getBinding().rightIcon.setImageDrawable(drawable);
        } else {
            Drawable drawable = ImageUtils.getTintedDrawable(context, AppResources.DrawableRes2.moreArrow, null);
            getBinding().rightIcon.setImageDrawable(drawable);
        }
        // This replaces the business listener if both bind methods are ever called on the same
        // view.
        getBinding().body.setOnClickListener(v -> onMoreClick(data, v));
    }

    /**
     * 设置依托的fragment
     * @param fragment 依托的fragment
     */
    public void setPossessFragment(BaseFragment fragment) {
        this.possessFragment = fragment;
    }

    /**
     * 点击更多（商家端专用）
     * @param view 点击控件
     */
    private void onBusinessMoreClick(BusinessMineSeparateTitleCardResp data, View view) {
        if (getBinding() == null) return;
        // Rapid repeat taps on the body are ignored, which keeps a burst of taps from opening the
        // page more than once.
        if (CommonUtil.isFastDoubleClick(getBinding().body)) return;
        if (possessFragment != null && !TextUtils.isEmpty(data.getMoreLink())) {
            // The link is handed to the hosting fragment. The check above skips it when the
            // fragment is unset or the link is empty.
            possessFragment.openLoadPage(data.getMoreLink());
        }
    }

    /**
     * 点击更多
     * @param view 点击控件
     */
    private void onMoreClick(MineSeparateTitleCardResp data, View view) {
        if (getBinding() == null) return;
        // The same double-click guard is keyed to the body view as in the business handler.
        if (CommonUtil.isFastDoubleClick(getBinding().body)) return;
        if (possessFragment != null && !TextUtils.isEmpty(data.getMoreLink())) {
            // This behaves like onBusinessMoreClick, reading the link from the regular response
            // instead.
            possessFragment.openLoadPage(data.getMoreLink());
        }
    }
}
