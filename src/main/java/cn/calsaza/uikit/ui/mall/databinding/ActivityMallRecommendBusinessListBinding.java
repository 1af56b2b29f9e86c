/*
 * Binds the recommended-business list layout. `inflate` builds the tree, `bind` finds fifteen
 * required descendants by ID in a fixed order, and the private constructor stores them alongside
 * the root. The lookups mix the SmartRefresh refresh layout and its header with the project's own
 * scroll view, pager, footer and filter widgets. Each is typed by its declared field class. A
 * missing view stops binding with an exception naming its ID, so a partly filled binding is never
 * returned.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.mall.widget.MallListParamFilterView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import cn.calsaza.uikit.ui.widget.pager.ConsecutivePager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 推荐商家列表
 */
public final class ActivityMallRecommendBusinessListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LoadingFooter loadingFooter;

    /**
     * Typed as the library's `ClassicsHeader`, so the view under the `header` ID must be that
     * class or a subclass for `bind` to succeed.
     */
    @NonNull
    public final ClassicsHeader header;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final ConsecutivePager pager;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The three dividers are plain `View`s. Any view class with the matching ID satisfies the
     * lookup, and only their presence is checked.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final MallListParamFilterView paramFilterView;

    @NonNull
    public final View thirdDivider;

    /**
     * Only `bind` calls this. Argument order must follow the field order used in the `return`
     * statement of `bind`; the parameters share types such as `View`, so a swap would still
     * compile.
     */
    private ActivityMallRecommendBusinessListBinding (@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox, @NonNull ConsecutiveScrollView scrollView, @NonNull EditText editText, @NonNull LoadingFooter loadingFooter, @NonNull ClassicsHeader header, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull RelativeLayout contentLayout, @NonNull ModuleTitleBar titleBar, @NonNull ConsecutivePager pager, @NonNull SmartRefreshLayout refreshLayout, @NonNull View firstDivider, @NonNull View secondDivider, @NonNull MallListParamFilterView paramFilterView, @NonNull View thirdDivider) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.scrollView = scrollView;
        this.editText = editText;
        this.loadingFooter = loadingFooter;
        this.header = header;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.titleBar = titleBar;
        this.pager = pager;
        this.refreshLayout = refreshLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.paramFilterView = paramFilterView;
        this.thirdDivider = thirdDivider;
    }

    /**
     * Narrows the `View` return type of `ViewBinding` to `RelativeLayout`, so callers get the
     * concrete root type without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMallRecommendBusinessListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null `parent` is allowed only with `attachToParent` false; with true, the `addView` call
     * below dereferences it.
     */
    @NonNull
    public static ActivityMallRecommendBusinessListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed for layout parameters but never attached by the inflater itself, which
        // leaves attachment to the explicit branch below.
        View root = inflater.inflate(MallResources.LayoutIds.activity_mall_recommend_business_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMallRecommendBusinessListBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched. Once a lookup breaks out of the block, it still holds that
        // ID for the error message.
        int id;
        missingId: {
            id = MallResources.ViewIds.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = MallResources.ViewIds.scroll_view;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.loading_footer;
            LoadingFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) {
                break missingId;
            }

            id = MallResources.ViewIds.header;
            // `findChildViewById` returns a generic type, and erasure makes the compiler insert a
            // cast at this assignment. A view of the wrong class under this ID throws
            // `ClassCastException` here instead of breaking out.
            ClassicsHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = MallResources.ViewIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Looked up under a screen-specific ID, `recommend_business_frame_layout`, even though
            // the field has the generic name `frameLayout`.
            id = MallResources.ViewIds.recommend_business_frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.title_bar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = MallResources.ViewIds.pager;
            ConsecutivePager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = MallResources.ViewIds.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.first_divider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingId;
            }

            id = MallResources.ViewIds.second_divider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingId;
            }

            id = MallResources.ViewIds.param_filter_view;
            MallListParamFilterView paramFilterView = ViewBindings.findChildViewById(rootView, id);
            if (paramFilterView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.third_divider;
            View thirdDivider = ViewBindings.findChildViewById(rootView, id);
            if (thirdDivider == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups found a view. The root itself is not searched
            // for; it is only cast to `RelativeLayout`.
            return new ActivityMallRecommendBusinessListBinding((RelativeLayout) rootView, checkBox, scrollView, editText, loadingFooter, header, imageView, frameLayout, contentLayout, titleBar, pager, refreshLayout, firstDivider, secondDivider, paramFilterView, thirdDivider);
        }
        // Resolves the stored int ID to its resource name, so the message reads as a readable name
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it propagates out of `inflate` as well, since `inflate` returns
        // `bind(root)` directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
