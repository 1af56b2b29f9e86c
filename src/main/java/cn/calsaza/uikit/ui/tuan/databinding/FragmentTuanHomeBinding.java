/*
 * Binds the views of the fragment_tuan_home layout to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up sixteen child views by id in a fixed order and stops
 * at the first one it cannot find, throwing an exception with that id's resource name. Only when
 * all sixteen are found does bind call the private constructor, which stores them together with
 * the root; the object holds no other state.
 */
package cn.calsaza.uikit.ui.tuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.tuan.widget.TuanFlashSecKillAdsLayout;
import cn.calsaza.uikit.ui.tuan.widget.TuanHotGroupTuanLayout;
import cn.calsaza.uikit.ui.tuan.widget.TuanNavCellAdsLayout;
import cn.calsaza.uikit.ui.tuan.widget.TuanRecBusinessLayout;
import cn.calsaza.uikit.ui.tuan.widget.TuanRecommendView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import cn.calsaza.uikit.ui.widget.footer.LoadingFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.R;

/**
 * Holds the views of the fragment_tuan_home layout. Every field is non-null once bind returns.
 */
public final class FragmentTuanHomeBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the view it is given to LinearLayout to
     * fill this field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MarginAutoBannerLayout bannerView;

    @NonNull
    public final TuanRecBusinessLayout businessView;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TuanRecommendView commodityListView;

    @NonNull
    public final TuanFlashSecKillAdsLayout flashSaleView;

    @NonNull
    public final LoadingFooter loadMoreFooter;

    @NonNull
    public final TuanNavCellAdsLayout navView;

    @NonNull
    public final TuanHotGroupTuanLayout pintuanView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final TextView searchButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null.
     */
    private FragmentTuanHomeBinding(@NonNull LinearLayout rootView, @NonNull MarginAutoBannerLayout bannerView, @NonNull TuanRecBusinessLayout businessView, @NonNull TextView cityText, @NonNull ImageView clearButton, @NonNull TuanRecommendView commodityListView, @NonNull TuanFlashSecKillAdsLayout flashSaleView, @NonNull LoadingFooter loadMoreFooter, @NonNull TuanNavCellAdsLayout navView, @NonNull TuanHotGroupTuanLayout pintuanView, @NonNull SmartRefreshLayout refreshLayout, @NonNull ConsecutiveScrollView scrollView, @NonNull TextView searchButton, @NonNull EditText searchInput, @NonNull LinearLayout searchLayout, @NonNull ModuleTitleBar titleBar, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.businessView = businessView;
        this.cityText = cityText;
        this.clearButton = clearButton;
        this.commodityListView = commodityListView;
        this.flashSaleView = flashSaleView;
        this.loadMoreFooter = loadMoreFooter;
        this.navView = navView;
        this.pintuanView = pintuanView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.titleBar = titleBar;
        this.titleLayout = titleLayout;
    }

    /**
     * Returns the root stored at bind time, the same view that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static FragmentTuanHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws a NullPointerException.
     */
    @NonNull
    public static FragmentTuanHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout's own root.
        // With attach set to true the inflater would return parent instead, and bind would then
        // search the wrong view. Passing parent still lets the inflater build layout params for
        // the root.
        View root = inflater.inflate(R.layout.fragment_tuan_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks every required view before building the binding. ViewBindings.findChildViewById
     * searches each direct child of rootView and its descendants in child order, but never
     * rootView itself. It returns null when rootView is not a ViewGroup, in which case the first
     * lookup already fails.
     */
    @NonNull
    public static FragmentTuanHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that, when the block is left through break, it still
            // holds the id that was not found. With several views missing, the first one in this
            // order is the one reported.
            id = R.id.bannerView;
            MarginAutoBannerLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.businessView;
            TuanRecBusinessLayout businessView = ViewBindings.findChildViewById(rootView, id);
            if (businessView == null) {
                break missingId;
            }

            id = R.id.cityText;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.commodityListView;
            TuanRecommendView commodityListView = ViewBindings.findChildViewById(rootView, id);
            if (commodityListView == null) {
                break missingId;
            }

            id = R.id.flashSaleView;
            TuanFlashSecKillAdsLayout flashSaleView = ViewBindings.findChildViewById(rootView, id);
            if (flashSaleView == null) {
                break missingId;
            }

            id = R.id.loadMoreFooter;
            LoadingFooter loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreFooter == null) {
                break missingId;
            }

            id = R.id.navView;
            TuanNavCellAdsLayout navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.pintuanView;
            TuanHotGroupTuanLayout pintuanView = ViewBindings.findChildViewById(rootView, id);
            if (pintuanView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.searchButton;
            TextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // All sixteen views were found. The cast needs rootView to be a LinearLayout and
            // throws ClassCastException otherwise.
            return new FragmentTuanHomeBinding((LinearLayout) rootView, bannerView, businessView, cityText, clearButton, commodityListView, flashSaleView, loadMoreFooter, navView, pintuanView, refreshLayout, scrollView, searchButton, searchInput, searchLayout, titleBar, titleLayout);
        }
        // Turns the missing int id into its full resource name, of the form package:id/entry (for
        // example, one ending in id/titleBar). The exception message then names the view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
