/*
 * Shows a full-screen, bottom-anchored dialog that lists categories as tags in a flow container
 * and reports the tapped tag to an OnCategorySelectListener. newInstance parks the list and
 * selected index in TempDataCache. onCreate takes them back, keeps only CategoryResp items, and
 * resolves the title from the site config or a string resource. onCreateDialog configures the
 * window and calls initDialog, which fills the title, padding, close action and tags; it then sets
 * the binding root as content. onSaveInstanceState puts the current values back for a recreated
 * instance.
 */
package cn.calsaza.uikit.ui.post.dialog;

import android.app.Dialog;
import android.content.Context;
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
import cn.calsaza.function.util.LanguageConfigCache;
import cn.calsaza.nativeui.server.resp.CategoryResp;
import cn.calsaza.nativeui.server.resp.TextSiteConfigResp;
import cn.calsaza.uikit.base.BaseActivity;
import cn.calsaza.uikit.base.BaseDialogBindingFragment;
import cn.calsaza.uikit.common.helper.StatusBarHelper;
import cn.calsaza.uikit.common.helper.TempDataCache;
import cn.calsaza.uikit.ui.post.PostResources;
import cn.calsaza.uikit.ui.post.databinding.DialogFragmentTiebaAllCategoryListBinding;
import cn.calsaza.uikit.ui.post.widget.TiebaCategoryTag;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 帖子全部分类弹窗
 */

public class TiebaAllCategoryDialogFragment extends BaseDialogBindingFragment<DialogFragmentTiebaAllCategoryListBinding> {


    /**
     * Receives the tapped tag's position in the category list along with its CategoryResp.
     */
    public interface OnCategorySelectListener {
        void onCategorySelected(int index, CategoryResp categoryResp);
    }

    /**
     * Arguments travel through TempDataCache under these fixed keys instead of setArguments, so
     * the latest values put under them are the ones onCreate reads.
     */
    private static final String KEY_CATEGORY_LIST = TiebaAllCategoryDialogFragment.class.getSimpleName() + ".tiebaCategoryList";

    private static final String KEY_SELECT_POSITION = TiebaAllCategoryDialogFragment.class.getSimpleName() + ".selectPosition";

    /**
     * The host activity, captured in onCreate. createBinding, the dp conversions and tag creation
     * all use it, so they rely on onCreate having run first.
     */
    private Context context;

    /**
     * The position in categories whose tag is created in the selected state; it is 0 when nothing
     * was cached.
     */
    private int selectedPosition;

    private List<CategoryResp> categories;//帖子分类列表

    private String allChannelLabel;

    private OnCategorySelectListener categoryListener;

    /**
     * Ignores the click when the binding is gone or CommonUtil.isFastDoubleClick flags a repeat
     * tap on closeIcon.
     */
    private void onCloseClick(View v) {
        if (getBinding() == null || CommonUtil.isFastDoubleClick(getBinding().closeIcon)) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Filters the cached list: any element that is not a CategoryResp, including null, is dropped.
     */
    private void addCategory(Object obj) {
        if (obj instanceof CategoryResp) {
            categories.add((CategoryResp) obj);
        }
    }

    /**
     * Only index and categoryResp reach the listener; categoryId is unused here. With no listener
     * set, the selection is dropped, and the dialog stays open.
     */
    private void onCategoryTagSelected(int index, int categoryId, CategoryResp categoryResp) {
        if (categoryListener != null) {
            categoryListener.onCategorySelected(index, categoryResp);
        }
    }

    /**
     * The fragment instance carries no arguments; onCreate pulls both values from TempDataCache
     * under the keys above.
     */
    public static TiebaAllCategoryDialogFragment newInstance(List<CategoryResp> categoryList, int selectPosition) {
        TiebaAllCategoryDialogFragment fragment = new TiebaAllCategoryDialogFragment();
        TempDataCache.getInstance().put(KEY_CATEGORY_LIST, categoryList);
        TempDataCache.getInstance().put(KEY_SELECT_POSITION, selectPosition);
        return fragment;
    }

    @Override
    public void initDialog(Dialog dialog){

        super.initDialog(dialog);

        // The label was resolved in onCreate, which runs before onCreateDialog.
        getBinding().titleView.setText(allChannelLabel);

        // Adds the activity's status bar height to the container's top padding and keeps the other
        // sides. The host must be a non-null BaseActivity: requireNonNull or the cast throws
        // otherwise.
        getBinding().container.setPaddingRelative(getBinding().container.getPaddingStart(), getBinding().container.getPaddingTop() + ((BaseActivity) Objects.requireNonNull(getActivity())).getStatusBarHeight(), getBinding().container.getPaddingEnd(), getBinding().container.getPaddingBottom());

        getBinding().closeIcon.setOnClickListener(this::onCloseClick);

        int screenWidth = BaseActivity.windowWidth;
        // Fits four tags per row after 54 dp of spacing, for example a 1080 px window with
        // dpToPx(54) returning 162 gives (1080 - 162) / 4f = 229.5, truncated to 229. If
        // windowWidth is not yet positive, a fixed 80 dp width is used.
        int singleWidth = (int) (screenWidth > 0 ? (screenWidth - DensityUtil.dpToPx(context, 54)) / 4f : DensityUtil.dpToPx(context, 80));

        updateCategoryTags(singleWidth);
    }

    @Override
    protected DialogFragmentTiebaAllCategoryListBinding createBinding(ViewGroup container) {
        return DialogFragmentTiebaAllCategoryListBinding.inflate(LayoutInflater.from(context), container, false);
    }



    public void updateCategoryTags(int singleWidth) {

        // Returns early and leaves any existing tags untouched when there is no binding or no
        // category.
        if (getBinding() == null || categories == null || categories.isEmpty()) {
            return;
        }

        // Clears the previous tags so each call rebuilds the flow instead of appending to it.
        getBinding().categoryFlow.removeAllViews();

        for (int i = 0; i < categories.size(); i++) {
            CategoryResp category = categories.get(i);
            if (category != null) {
                // i counts null entries too, so both the selected check and the reported index
                // refer to positions in the list as given.
                getBinding().categoryFlow.addView(TiebaCategoryTag.create(context, i, category, singleWidth, selectedPosition == i, this::onCategoryTagSelected));
            }
        }
    }


    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.categoryListener = listener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts the values back so a recreated instance reads them again in onCreate.
        TempDataCache.getInstance().put(KEY_CATEGORY_LIST, categories);
        TempDataCache.getInstance().put(KEY_SELECT_POSITION, selectedPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // Defaults to 0, so the first tag is selected when nothing was cached.
        this.selectedPosition = (int)TempDataCache.getInstance().takeValue(KEY_SELECT_POSITION, 0);
        // A fresh list on each onCreate; if the cached value is not a List, it stays empty and no
        // tags are built.
        this.categories = new ArrayList<>();
        Object categoryObj = TempDataCache.getInstance().takeValue(KEY_CATEGORY_LIST, null);
        if (categoryObj instanceof List) {
            if (!((List) categoryObj).isEmpty()) {
                ((List<?>) categoryObj).forEach(this::addCategory);
            }
        }

        TextSiteConfigResp textSiteConfig = LanguageConfigCache.getSiteConfig(context);
        // The title falls back to the string resource only when no site config is cached.
        allChannelLabel = textSiteConfig == null ? getString(PostResources.StringIds.allChannelText) : textSiteConfig.getTextAllChannel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Without an activity, the base dialog is used, and the category theme is not applied.
        Dialog dialog =  getActivity() == null ? super.onCreateDialog(savedInstanceState) : new Dialog(getActivity(), PostResources.StyleIds.dialogThemeCategory);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Full height makes the dialog cover the screen; windowAnimations applies the category
            // animation style on show and dismiss.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.windowAnimations = PostResources.StyleIds.categoryAnimation;
            window.setAttributes(layoutParams);

            // initDialog offsets the container by the status bar height to match this transparent
            // status bar.
            StatusBarHelper.setTransparentStatusBar(window);
        }

        // initDialog dereferences getBinding() without a check, so the binding must exist once
        // super.initDialog returns; the same root is then set as the content view.
        initDialog(dialog);

        dialog.setContentView(getBinding().getRoot()); // 设置布局
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}
