/*
 * Shows one module tile inside the VIP card: a title, a subtitle, an icon sized by the caller and
 * a button whose text depends on the module code. The icon is first preloaded as a bitmap. When
 * the bitmap arrives, it is redrawn with a transparent-to-white gradient on the UI thread, and its
 * dominant color tints the name area. Clicking the tile routes the module's link through the
 * owning fragment, which the parent card sets before calling bindItem.
 */
package cn.calsaza.uikit.ui.mine.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.AppResources;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.nativeui.server.resp.BusinessMineVIPCardResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseBindingView;
import cn.calsaza.uikit.base.BaseFragment;
import cn.calsaza.uikit.common.helper.HomeLinkRouter;
import cn.calsaza.uikit.databinding.ViewBusinessMineMerchantVipModuleStyle1Binding;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BusinessMineMerchantVIPModuleStyle1View extends BaseBindingView<ViewBusinessMineMerchantVipModuleStyle1Binding> {
    /**
     * Owning fragment used to route clicks and to post the icon redraw to the UI thread; when it
     * or its activity is null, the redraw is skipped.
     */
    private BaseFragment possessFragment;

    public BusinessMineMerchantVIPModuleStyle1View(@NonNull Context context) {
        super(context);
    }

    public BusinessMineMerchantVIPModuleStyle1View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessMineMerchantVIPModuleStyle1View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected ViewBusinessMineMerchantVipModuleStyle1Binding createBinding() {
        return ViewBusinessMineMerchantVipModuleStyle1Binding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void initConfigBeforeView() {

    }

    @Override
    public void refreshText(TextSiteConfigResp textConfig) {

    }

    public void setPossessFragment(BaseFragment possessFragment) {
        this.possessFragment = possessFragment;
    }


    /**
     * Null data hides the tile and leaves the previous text and icon in place. The icon's width
     * and height both use the same dp value converted to px; for example, 40 dp at density 3 gives
     * 120 px.
     */
    public void bindItem(BusinessMineVIPCardResp.ShowModInfo data, float iconSize) {
        if (getBinding() == null) {
            return;
        }
        if (data == null) {
            getBinding().getRoot().setVisibility(GONE);
            return;
        }
        getBinding().getRoot().setVisibility(VISIBLE);
        String name = data.getTitle();
        String subTitle = data.getSubTitle();
        getBinding().mTName.setText(name);
        getBinding().mTValue.setText(subTitle);

        getBinding().ivIcon.getLayoutParams().width = DensityUtil.dp2px(context, iconSize);
        getBinding().ivIcon.getLayoutParams().height = DensityUtil.dp2px(context, iconSize);
        ImageLoader.preloadBitmap(context, data.getIcon(), null, new RequestListener<Bitmap>() {
            private void showBackground(Bitmap bitmap) {
                // Null or recycled bitmaps are skipped. The gradient runs from transparent to
                // white at 0.6 alpha, and the result is loaded with a placeholder drawable.
                if (bitmap != null && !bitmap.isRecycled()) {
                    Bitmap newBitmap = ImageUtils.applyTwoColorGradient(bitmap, Color.TRANSPARENT, ImageUtils.withAlpha(0.6f, Color.WHITE));
                    ImageLoader.loadBitmap(context, newBitmap, 0f, RoundedCornersTransformation.CornerType.ALL, 20, AppResources.DrawableRes2.img_placeholder, getBinding().ivIcon);
                }
            }

            private void applyGradient(Integer i) {
                // The name background fades from the dominant color at 5% alpha on the left to 25%
                // on the right.
                Drawable gradientDrawable = ImageUtils.createGradientDrawable(context, new int[]{ImageUtils.withAlpha(0.05f, i), ImageUtils.withAlpha(0.25f, i)}, GradientDrawable.Orientation.LEFT_RIGHT, 0, 0, 10, 10, 10, 10);
                getBinding().mLOne1Name.setBackground(gradientDrawable);
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (possessFragment != null && possessFragment.getActivity() != null) {
                    possessFragment.getActivity().runOnUiThread(() -> showBackground(resource));
                }
                ImageUtils.extractDominantColor(resource, this::applyGradient);
                // Returning false leaves Glide's default handling of the result in place.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }
        });
        // Only the code "job" gets the find-job text; any other code, including null, gets the
        // resume-submit text.
        if ("job".equals(data.getCode())) {
            getBinding().btnOne1Text.setText(context.getString(AppResources.StringRes.str_find_job));
        } else {
            getBinding().btnOne1Text.setText(context.getString(AppResources.StringRes.str_resume_submit));
        }
        getBinding().getRoot().setOnClickListener(v -> onItemClick(data, v));
    }

    @Override
    public void initView() {
        super.initView();
        // The tile's white rounded background with radius 10 is applied once at init, not on each
        // bind.
        getBinding().getRoot().setBackground(ImageUtils.createSolidRoundRect(context, Color.WHITE, 0f, Color.TRANSPARENT, 10));
    }

    private void onItemClick(BusinessMineVIPCardResp.ShowModInfo data, View view) {
        // Fast repeat taps on the tile are ignored; the fragment and link data are read when the
        // click happens.
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().getRoot())) return;
        HomeLinkRouter.openLinkFromFragment(possessFragment, data.getLinkInfo(), data.getLink());
    }
}
