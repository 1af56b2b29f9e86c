/*
 * Shows one commodity cover image for the right column of a commodity group. A tap forwards the
 * item's URL to the listener. The cover loads with a 4f radius on all corners and the cover
 * placeholder. Quick repeated taps are filtered out before the listener is called.
 */
package cn.calsaza.uikit.ui.customHome.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.res.AppResources;
import callback2.OnCommodityClickListener;
import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.nativeui.server.resp.CustomHomeCommodityGroupItemResp;
import cn.calsaza.uikit.base.ViewProvider;
import cn.calsaza.uikit.databinding.ViewCustomHomeCommodityGroupStyle1RightPresenterBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Description: 电商商品 右栏 视图 提供者
 */
public class CustomHomeCommodityGroupRightPresenter extends ViewProvider {

    private final Context context;
    private final CustomHomeCommodityGroupItemResp item;
    private final OnCommodityClickListener listener;

    public CustomHomeCommodityGroupRightPresenter(Context context, CustomHomeCommodityGroupItemResp item, OnCommodityClickListener listener) {
        this.context = context;
        // bindCover and the click handler both use the item without a null check, so the item must
        // not be null.
        this.item = item;
        this.listener = listener;
    }

    @Override
    public View getRootView() {
        ViewCustomHomeCommodityGroupStyle1RightPresenterBinding binding = ViewCustomHomeCommodityGroupStyle1RightPresenterBinding.inflate(LayoutInflater.from(context), null, false);
        bindCover(binding);
        return binding.getRoot();
    }

    private void bindCover(@NonNull ViewCustomHomeCommodityGroupStyle1RightPresenterBinding binding) {
        ImageLoader.loadStringSigned(context, item.getCover(), 4f, RoundedCornersTransformation.CornerType.ALL, 22, AppResources.DrawableRes2.coverPlaceholder, binding.coverImage);
        binding.coverImage.setOnClickListener(v -> onItemClick(binding, v));
    }

    /**
     * The URL is read from the item at tap time. A null listener ignores the tap.
     */
    private void onItemClick(ViewCustomHomeCommodityGroupStyle1RightPresenterBinding binding, View v) {
        if (CommonUtil.isFastDoubleClick(binding.coverImage))
            return;
        if (listener != null) listener.onClick(item.getUrl());
    }
}
