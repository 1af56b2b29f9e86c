/*
 * Maps the activity_news_specific_detail layout onto typed fields. inflate builds the view tree,
 * optionally attaches it to a parent, and passes it to bind. bind looks up each required child by
 * id in a fixed order and returns a binding holding all of them. If any lookup finds nothing, bind
 * throws and names the first missing view.
 */
package cn.calsaza.uikit.ui.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ExpandableTextView;
import cn.calsaza.uikit.ui.widget.bar.ModuleTitleBar;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.appbar.AppBarLayout;

import res.R;

/**
 * Holds the views of the activity_news_specific_detail layout. Every field is non-null once bind returns.
 */
public final class ActivityNewsSpecificDetailBinding implements ViewBinding {
    /**
     * The layout's root, which bind casts to LinearLayout and getRoot returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ConsecutiveScrollerLayout groupScrollerLayout;

    @NonNull
    public final ImageView ivLargeCover;

    @NonNull
    public final RecyclerView rvGroupName;

    @NonNull
    public final ModuleTitleBar titleBar;

    @NonNull
    public final TextView tvContribute;

    @NonNull
    public final ExpandableTextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewCoverMask;

    private ActivityNewsSpecificDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ConsecutiveScrollerLayout groupScrollerLayout, @NonNull ImageView ivLargeCover, @NonNull RecyclerView rvGroupName, @NonNull ModuleTitleBar titleBar, @NonNull TextView tvContribute, @NonNull ExpandableTextView tvDesc, @NonNull TextView tvTitle, @NonNull View viewCoverMask) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.groupScrollerLayout = groupScrollerLayout;
        this.ivLargeCover = ivLargeCover;
        this.rvGroupName = rvGroupName;
        this.titleBar = titleBar;
        this.tvContribute = tvContribute;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.viewCoverMask = viewCoverMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching, so the root gets no parent layout params.
     */
    @NonNull
    public static ActivityNewsSpecificDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsSpecificDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand only when asked. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_news_specific_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsSpecificDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching. Breaking out of the labelled block therefore
        // leaves id holding the view that was not found, and the lines after the block report it.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.groupScrollerLayout;
            ConsecutiveScrollerLayout groupScrollerLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupScrollerLayout == null) {
                break missingId;
            }

            id = R.id.ivLargeCover;
            ImageView ivLargeCover = ViewBindings.findChildViewById(rootView, id);
            if (ivLargeCover == null) {
                break missingId;
            }

            id = R.id.rvGroupName;
            RecyclerView rvGroupName = ViewBindings.findChildViewById(rootView, id);
            if (rvGroupName == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ModuleTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvContribute;
            TextView tvContribute = ViewBindings.findChildViewById(rootView, id);
            if (tvContribute == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewCoverMask;
            View viewCoverMask = ViewBindings.findChildViewById(rootView, id);
            if (viewCoverMask == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the root is assumed to be a
            // LinearLayout.
            return new ActivityNewsSpecificDetailBinding((LinearLayout) rootView, appBarLayout, groupScrollerLayout, ivLargeCover, rvGroupName, titleBar, tvContribute, tvDesc, tvTitle, viewCoverMask);
        }
        // The resource name of the missing id goes into the exception message, so the failure
        // names the view that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
