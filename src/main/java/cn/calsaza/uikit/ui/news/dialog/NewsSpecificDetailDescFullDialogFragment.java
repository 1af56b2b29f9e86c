/*
 * Shows the title and full text of a news description in a bottom dialog 460 dp high. newInstance
 * passes both values through TempDataCache instead of arguments; onCreate takes them back, and
 * onSaveInstanceState puts them in again for a recreated fragment. onCreateDialog sets up the
 * window, then calls initDialog, which styles the content, loads the header image and binds the
 * close button and texts before the binding root becomes the content.
 */
package cn.calsaza.uikit.ui.news.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.calsaza.function.util.CommonUtil;
import cn.calsaza.function.util.DensityUtil;
import cn.calsaza.function.util.ImageLoader;
import cn.calsaza.function.util.ImageUtils;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.news.NewsResources;
import cn.calsaza.uikit.ui.news.databinding.DialogFragmentNewsSpecificDetailDescFullBinding;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 新闻详情描述全文弹窗
 */
public class NewsSpecificDetailDescFullDialogFragment extends BaseDialogBindingFragment<DialogFragmentNewsSpecificDetailDescFullBinding> {

    /**
     * Keys for TempDataCache only; nothing goes into the arguments Bundle.
     */
    private static final String KEY_TITLE = "NewsSpecificDetailDescFullDialogFragment.title";
    private static final String KEY_DESC_FULL = "NewsSpecificDetailDescFullDialogFragment.descFull";

    private Context context;
    private String title;
    private String descFull;

    /**
     * Sets no arguments; both values reach the instance only through the shared cache that
     * onCreate reads.
     */
    public static NewsSpecificDetailDescFullDialogFragment newInstance(String title, String descFull) {
        NewsSpecificDetailDescFullDialogFragment fragment = new NewsSpecificDetailDescFullDialogFragment();
        TempDataCache.getInstance().put(KEY_TITLE, title);
        TempDataCache.getInstance().put(KEY_DESC_FULL, descFull);
        return fragment;
    }

    private void onCloseClick(View v) {
        // Taps that CommonUtil.isFastDoubleClick reports as a fast repeat on firstImage are
        // ignored.
        if (CommonUtil.isFastDoubleClick(getBinding().firstImage)) {
            return;
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void initDialog(Dialog dialog) {
        super.initDialog(dialog);
        getBinding().contentLayout.setBackground(ImageUtils.createSolidCornerDrawable(context, Color.WHITE, 0.0F, 0, 20.0F, 20.0F, 0.0F, 0.0F));
        // Loads the header drawable with rounded top corners into secondImage.
        ImageLoader.loadResourceId(context, NewsResources.DrawableIds.descFullHeader, 20.0F, RoundedCornersTransformation.CornerType.TOP, 23, Color.WHITE, getBinding().secondImage);
        getBinding().firstImage.setOnClickListener(this::onCloseClick);
        getBinding().descText.setText(descFull);
        getBinding().titleText.setText(title);
    }

    @Override
    protected DialogFragmentNewsSpecificDetailDescFullBinding createBinding(ViewGroup parent) {
        // Uses the context saved in onCreate, so the binding must be created after onCreate has
        // run.
        return DialogFragmentNewsSpecificDetailDescFullBinding.inflate(LayoutInflater.from(context), parent, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Missing values fall back to empty strings, so the texts show blank instead of null.
        title = (String) TempDataCache.getInstance().takeValue(KEY_TITLE, "");
        descFull = (String) TempDataCache.getInstance().takeValue(KEY_DESC_FULL, "");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored again so a recreated fragment can take them in onCreate.
        TempDataCache.getInstance().put(KEY_TITLE, title);
        TempDataCache.getInstance().put(KEY_DESC_FULL, descFull);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog;
        if (getActivity() == null) {
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            dialog = new Dialog(getActivity(), NewsResources.StyleIds.bottomDialog);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Fixed height of 460 dp, converted to pixels for the device.
            params.height = DensityUtil.dpToPx(context, 460.0F);
            params.windowAnimations = NewsResources.StyleIds.descFullDialogAnimation;
            params.dimAmount = 0.5f;
            window.setAttributes(params);
            StatusBarHelper.setTransparentStatusBar(window);
        }
        // initDialog runs before setContentView, so the texts and the click listener are already
        // bound when the root is attached.
        initDialog(dialog);
        dialog.setContentView(getBinding().getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
