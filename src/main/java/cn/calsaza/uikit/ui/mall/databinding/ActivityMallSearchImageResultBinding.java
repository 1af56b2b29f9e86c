/*
 * Binds the image-search result layout. `inflate` creates the tree and `bind` resolves eleven
 * required children by ID, in declaration order. A binding holding all of them plus the root is
 * returned only if each was found. Two recycler views, two checked text views and a loading view
 * and footer are exposed as public final fields. Nothing here reads or changes their state.
 */
package cn.calsaza.uikit.ui.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.mall.MallResources;
import cn.calsaza.uikit.ui.widget.LoadingView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingTextFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 商品图搜搜索结果
 */
public final class ActivityMallSearchImageResultBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Both this field and `imageView` are found under search-image IDs, not the plain IDs their
     * field names suggest.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final CheckedTextView firstCheckedText;

    @NonNull
    public final CheckedTextView secondCheckedText;

    /**
     * Typed as `LoadingTextFooter`, so the view under `loading_footer` in this layout must be that
     * class or a subclass.
     */
    @NonNull
    public final LoadingTextFooter loadingFooter;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LoadingView loadingView;

    /**
     * Private; `bind` is the only caller, and it passes views only after each lookup succeeded.
     */
    private ActivityMallSearchImageResultBinding (@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox, @NonNull CheckedTextView firstCheckedText, @NonNull CheckedTextView secondCheckedText, @NonNull LoadingTextFooter loadingFooter, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull ModuleTitleBar titleBar, @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.firstCheckedText = firstCheckedText;
        this.secondCheckedText = secondCheckedText;
        this.loadingFooter = loadingFooter;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.titleBar = titleBar;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.refreshLayout = refreshLayout;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMallSearchImageResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMallSearchImageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches through the inflater. The parent, if given, only supplies
        // layout parameters until the optional `addView` below.
        View root = inflater.inflate(MallResources.LayoutIds.activity_mall_search_image_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMallSearchImageResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Uses `search_image_check_box`. A layout whose check box carries a different ID stops
            // here and reports `search_image_check_box` as missing.
            id = MallResources.ViewIds.search_image_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = MallResources.ViewIds.first_checked_text;
            CheckedTextView firstCheckedText = ViewBindings.findChildViewById(rootView, id);
            if (firstCheckedText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.second_checked_text;
            CheckedTextView secondCheckedText = ViewBindings.findChildViewById(rootView, id);
            if (secondCheckedText == null) {
                break missingId;
            }

            id = MallResources.ViewIds.loading_footer;
            LoadingTextFooter loadingFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadingFooter == null) {
                break missingId;
            }

            // Uses `search_image_view`. A view with another ID does not count, even if it is an
            // `ImageView`.
            id = MallResources.ViewIds.search_image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.title_bar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The two recycler views are separate IDs looked up one after the other. If both are
            // absent, only `first_recycler_view` is reported, because the first break ends the
            // search.
            id = MallResources.ViewIds.first_recycler_view;
            RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (firstRecyclerView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.second_recycler_view;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (secondRecyclerView == null) {
                break missingId;
            }

            id = MallResources.ViewIds.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = MallResources.ViewIds.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // All eleven lookups succeeded by this point. The cast requires the given root to be a
            // `RelativeLayout` and throws otherwise.
            return new ActivityMallSearchImageResultBinding((RelativeLayout) rootView, checkBox, firstCheckedText, secondCheckedText, loadingFooter, imageView, linearLayout, titleBar, firstRecyclerView, secondRecyclerView, refreshLayout, loadingView);
        }
        // Here `id` is the first ID whose lookup returned null. It is converted to its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown from `bind`, and from either `inflate` overload through it, whenever the layout
        // lacks a required ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
