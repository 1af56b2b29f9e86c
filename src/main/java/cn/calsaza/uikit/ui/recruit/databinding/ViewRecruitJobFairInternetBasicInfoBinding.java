/*
 * Wraps an inflated view_recruit_job_fair_internet_basic_info tree with typed references to eleven
 * of its descendant views, found once so callers need no further lookups. Both inflate overloads
 * end in bind. bind checks each id in a fixed order and either builds the binding through the
 * private constructor or throws naming the first id it could not find. Instances hold only final
 * fields, and the class keeps no static state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;

import res.R;

/**
 * Holds the views of the view_recruit_job_fair_internet_basic_info layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairInternetBasicInfoBinding implements ViewBinding {
    /**
     * Outermost view of the tree. It is private and reached only through getRoot, which narrows
     * the ViewBinding return type from View to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as the project's MarginAutoBannerLayout, so the view carrying R.id.bannerView must
     * be that class or a subclass for bind to succeed.
     */
    @NonNull
    public final MarginAutoBannerLayout bannerView;

    @NonNull
    public final ImageView ivDefaultCover;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutNoBanner;

    @NonNull
    public final RecyclerView rvCount;

    @NonNull
    public final TextView tvBannerIndicator;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvHostLabel;

    @NonNull
    public final TextView tvHostUnitNames;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvVenueTitle;

    private ViewRecruitJobFairInternetBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull MarginAutoBannerLayout bannerView, @NonNull ImageView ivDefaultCover, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutNoBanner, @NonNull RecyclerView rvCount, @NonNull TextView tvBannerIndicator, @NonNull TextView tvDate, @NonNull TextView tvHostLabel, @NonNull TextView tvHostUnitNames, @NonNull TextView tvStatus, @NonNull TextView tvVenueTitle) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.ivDefaultCover = ivDefaultCover;
        this.layoutContent = layoutContent;
        this.layoutNoBanner = layoutNoBanner;
        this.rvCount = rvCount;
        this.tvBannerIndicator = tvBannerIndicator;
        this.tvDate = tvDate;
        this.tvHostLabel = tvHostLabel;
        this.tvHostUnitNames = tvHostUnitNames;
        this.tvStatus = tvStatus;
        this.tvVenueTitle = tvVenueTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairInternetBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes yield no LayoutParams; the returned
        // tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairInternetBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, because with true LayoutInflater returns the parent
        // instead of the new root, and bind needs the root. The parent, when given, still supplies
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_internet_basic_info, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws NullPointerException. The
        // root is appended after any existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairInternetBasicInfoBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that after a break it still holds the id that came back
        // null, which the message then names.
        int id;
        // Labelled block: any missing view breaks out to the throw below, and the return inside
        // runs only when all eleven lookups succeed. If tvDate and tvStatus were both absent,
        // tvDate would be reported, since it is checked first.
        missingId: {
            id = R.id.bannerView;
            // findChildViewById is generic, so this assignment casts its result. A view with this
            // id but of another class fails with ClassCastException instead of returning null.
            MarginAutoBannerLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.ivDefaultCover;
            ImageView ivDefaultCover = ViewBindings.findChildViewById(rootView, id);
            if (ivDefaultCover == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutNoBanner;
            LinearLayout layoutNoBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoBanner == null) {
                break missingId;
            }

            id = R.id.rvCount;
            RecyclerView rvCount = ViewBindings.findChildViewById(rootView, id);
            if (rvCount == null) {
                break missingId;
            }

            id = R.id.tvBannerIndicator;
            TextView tvBannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerIndicator == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvHostLabel;
            TextView tvHostLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHostLabel == null) {
                break missingId;
            }

            id = R.id.tvHostUnitNames;
            TextView tvHostUnitNames = ViewBindings.findChildViewById(rootView, id);
            if (tvHostUnitNames == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvVenueTitle;
            TextView tvVenueTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVenueTitle == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout; any other root class throws
            // ClassCastException here even though every child was found.
            return new ViewRecruitJobFairInternetBasicInfoBinding((LinearLayout) rootView, bannerView, ivDefaultCover, layoutContent, layoutNoBanner, rvCount, tvBannerIndicator, tvDate, tvHostLabel, tvHostUnitNames, tvStatus, tvVenueTitle);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // ends with something like id/tvDate rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
