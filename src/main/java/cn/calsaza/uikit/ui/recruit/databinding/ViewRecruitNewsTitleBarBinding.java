/*
 * Wraps view_recruit_news_title_bar, a LinearLayout root holding a HotSearchFlipper, an ImageView,
 * two nested LinearLayouts and two TextViews. The inflate overloads only inflate the layout and
 * attach it when asked. bind does all the lookups in field order and builds the instance only when
 * all six children are found. Callers reach each child through the public final fields and the
 * whole bar through getRoot.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.HotSearchFlipper;

import res.R;

/**
 * Holds the views of the view_recruit_news_title_bar layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitNewsTitleBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * HotSearchFlipper is a uikit widget. If the layout's view with this id has another class,
     * assigning the generic lookup result to this type throws ClassCastException in bind.
     */
    @NonNull
    public final HotSearchFlipper hotSearchView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutSearch;

    /**
     * layoutSearch and layoutSearchBar have separate ids, and each one must exist under the root
     * or bind throws.
     */
    @NonNull
    public final LinearLayout layoutSearchBar;

    @NonNull
    public final TextView tvAllChannel;

    @NonNull
    public final TextView tvCareerNews;

    private ViewRecruitNewsTitleBarBinding(@NonNull LinearLayout rootView, @NonNull HotSearchFlipper hotSearchView, @NonNull ImageView ivBack, @NonNull LinearLayout layoutSearch, @NonNull LinearLayout layoutSearchBar, @NonNull TextView tvAllChannel, @NonNull TextView tvCareerNews) {
        this.rootView = rootView;
        this.hotSearchView = hotSearchView;
        this.ivBack = ivBack;
        this.layoutSearch = layoutSearch;
        this.layoutSearchBar = layoutSearchBar;
        this.tvAllChannel = tvAllChannel;
        this.tvCareerNews = tvCareerNews;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitNewsTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitNewsTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Attaching is done
        // separately below, and a null parent there would fail on addView.
        View root = inflater.inflate(R.layout.view_recruit_news_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitNewsTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the lookup, so a break carries out the id that was not found,
        // and the later views are never searched. For example, if hotSearchView is present but
        // ivBack is absent, the search stops at the second step and reports ivBack.
        missingId: {
            id = R.id.hotSearchView;
            HotSearchFlipper hotSearchView = ViewBindings.findChildViewById(rootView, id);
            if (hotSearchView == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layoutSearch;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            id = R.id.layoutSearchBar;
            LinearLayout layoutSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearchBar == null) {
                break missingId;
            }

            id = R.id.tvAllChannel;
            TextView tvAllChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvAllChannel == null) {
                break missingId;
            }

            id = R.id.tvCareerNews;
            TextView tvCareerNews = ViewBindings.findChildViewById(rootView, id);
            if (tvCareerNews == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The root cast still throws if the
            // layout's root is not a LinearLayout.
            return new ViewRecruitNewsTitleBarBinding((LinearLayout) rootView, hotSearchView, ivBack, layoutSearch, layoutSearchBar, tvAllChannel, tvCareerNews);
        }
        // getResourceName turns the int id into a "package:type/entry" string for the message. It
        // throws Resources.NotFoundException if the id is unknown to the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
