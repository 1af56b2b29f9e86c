/*
 * Binds the activity_city_select layout, exposing twenty public view fields plus the root as typed
 * fields. inflate and inflateWithParent inflate that layout and give its root to bind. bind looks
 * up children by ID in a fixed order, nesting each step inside the previous null check, and
 * constructs the binding only when all nineteen lookups succeed. The root is cast to
 * RelativeLayout and stored twice, as rootLayout and footerLayout. Several fields are found under
 * IDs whose names differ from the field names, so the ID constants in bind, not the field names,
 * decide which view each field holds.
 */
package cn.calsaza.uikit.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.city.CityAlphaBar;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

import res.AppResources;

public final class ActivityCitySelectBinding implements ViewBinding {
    /**
     * Same object as footerLayout; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Checked first; if it is absent, the exception names city_alpha_bar no matter what else is
     * missing.
     */
    @NonNull
    public final CityAlphaBar cityAlphaBar;

    @NonNull
    public final ConsecutiveScrollView scrollView;

    /**
     * Typed as plain View, so bind stores whatever view carries the divider ID without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final MultiLineFlowLayout flowLayout;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Looked up under the city_content_layout ID.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Not found by a lookup: this is the inflated root cast to RelativeLayout, the same object as
     * rootLayout.
     */
    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Holds the RelativeLayout that bind finds under the title_bar ID.
     */
    @NonNull
    public final RelativeLayout emptyLayout;

    /**
     * Found under recycler_view; the cast in bind requires a RecyclerView under that ID.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView hotText;

    @NonNull
    public final TextView locateText;

    @NonNull
    public final TextView recentText;

    /**
     * Found under the city_title_text ID.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tipText;

    /**
     * Found under city_confirm_text, the last ID checked, so it is reported as missing only when
     * every earlier view is present.
     */
    @NonNull
    public final TextView confirmText;

    /**
     * Private; bind is the only caller and passes the root twice, first as rootLayout and again as
     * footerLayout.
     */
    private ActivityCitySelectBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull CityAlphaBar cityAlphaBar,
            @NonNull ConsecutiveScrollView scrollView,
            @NonNull View divider,
            @NonNull EditText searchEdit,
            @NonNull MultiLineFlowLayout flowLayout,
            @NonNull ImageView clearIcon,
            @NonNull ImageView backIcon,
            @NonNull ImageView searchIcon,
            @NonNull RelativeLayout headerLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull RelativeLayout footerLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull RelativeLayout emptyLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView hotText,
            @NonNull TextView locateText,
            @NonNull TextView recentText,
            @NonNull TextView titleText,
            @NonNull TextView tipText,
            @NonNull TextView confirmText
    ) {
        this.rootLayout = rootLayout;
        this.cityAlphaBar = cityAlphaBar;
        this.scrollView = scrollView;
        this.divider = divider;
        this.searchEdit = searchEdit;
        this.flowLayout = flowLayout;
        this.clearIcon = clearIcon;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.hotText = hotText;
        this.locateText = locateText;
        this.recentText = recentText;
        this.titleText = titleText;
        this.tipText = tipText;
        this.confirmText = confirmText;
    }

    @NonNull
    public static ActivityCitySelectBinding bind(@NonNull View view) {
        // id tracks the ID of the current lookup. When a null check fails, control skips all inner
        // blocks and reaches the throw with id still set. For example, a missing search_edit
        // leaves id equal to search_edit, and the message names it.
        int id = AppResources.ViewIds.city_alpha_bar;
        CityAlphaBar cityAlphaBar = (CityAlphaBar) ViewBindings.findChildViewById(view, id);
        if (cityAlphaBar != null) {
            id = AppResources.ViewIds.scroll_view;
            ConsecutiveScrollView scrollView = (ConsecutiveScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView != null) {
                id = AppResources.ViewIds.divider;
                // No cast here because the field type is View, so any view type under this ID is
                // accepted.
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = AppResources.ViewIds.search_edit;
                    EditText searchEdit = (EditText) ViewBindings.findChildViewById(view, id);
                    if (searchEdit != null) {
                        id = AppResources.ViewIds.flow_layout;
                        MultiLineFlowLayout flowLayout = (MultiLineFlowLayout) ViewBindings.findChildViewById(view, id);
                        if (flowLayout != null) {
                            id = AppResources.ViewIds.clear_icon;
                            ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (clearIcon != null) {
                                id = AppResources.ViewIds.back_icon;
                                ImageView backIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (backIcon != null) {
                                    id = AppResources.ViewIds.search_icon;
                                    ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (searchIcon != null) {
                                        id = AppResources.ViewIds.header_layout;
                                        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (headerLayout != null) {
                                            id = AppResources.ViewIds.city_content_layout;
                                            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (contentLayout != null) {
                                                // The root is cast only after ten successful
                                                // lookups. A root that is not a RelativeLayout
                                                // therefore throws ClassCastException only once
                                                // those ten views were found; a missing view earlier
                                                // in the chain is reported first.
                                                RelativeLayout footerLayout = (RelativeLayout) view;
                                                id = AppResources.ViewIds.bottom_layout;
                                                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (bottomLayout != null) {
                                                    id = AppResources.ViewIds.title_bar;
                                                    // The title_bar ID selects this view, and the cast
                                                    // requires a RelativeLayout there, otherwise
                                                    // ClassCastException is thrown instead of the
                                                    // missing-view exception.
                                                    RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (emptyLayout != null) {
                                                        id = AppResources.ViewIds.recycler_view;
                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                        if (recyclerView != null) {
                                                            id = AppResources.ViewIds.hot_text;
                                                            TextView hotText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (hotText != null) {
                                                                id = AppResources.ViewIds.locate_text;
                                                                TextView locateText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (locateText != null) {
                                                                    id = AppResources.ViewIds.recent_text;
                                                                    TextView recentText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (recentText != null) {
                                                                        id = AppResources.ViewIds.city_title_text;
                                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (titleText != null) {
                                                                            id = AppResources.ViewIds.tip_text;
                                                                            TextView tipText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tipText != null) {
                                                                                id = AppResources.ViewIds.city_confirm_text;
                                                                                TextView confirmText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (confirmText != null) {
                                                                                    // Argument order must match the constructor
                                                                                    // parameters: footerLayout appears first as the root
                                                                                    // and again in twelfth place as the footerLayout
                                                                                    // field.
                                                                                    return new ActivityCitySelectBinding(
                                                                                            footerLayout,
                                                                                            cityAlphaBar,
                                                                                            scrollView,
                                                                                            divider,
                                                                                            searchEdit,
                                                                                            flowLayout,
                                                                                            clearIcon,
                                                                                            backIcon,
                                                                                            searchIcon,
                                                                                            headerLayout,
                                                                                            contentLayout,
                                                                                            footerLayout,
                                                                                            bottomLayout,
                                                                                            emptyLayout,
                                                                                            recyclerView,
                                                                                            hotText,
                                                                                            locateText,
                                                                                            recentText,
                                                                                            titleText,
                                                                                            tipText,
                                                                                            confirmText
                                                                                    );
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID left in id into its resource name, so the failure
        // message names the view that was not found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityCitySelectBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates against parent to get layout params without attaching. addView below does the
        // attaching, so the root is already in the parent before bind looks up its children.
        View root = inflater.inflate(AppResources.LayoutIds.activity_city_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
