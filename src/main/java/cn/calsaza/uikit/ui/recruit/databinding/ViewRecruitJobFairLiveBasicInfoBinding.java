/*
 * Wraps an inflated view_recruit_job_fair_live_basic_info tree with typed references to fourteen
 * descendant views. The inflate overloads create the tree and hand its root to bind. bind resolves
 * each id in order and throws naming the first one that cannot be found; otherwise it passes all
 * fourteen views and the root to the private constructor. The resulting object only holds these
 * references and changes nothing in the views.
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

import cn.calsaza.uikit.ui.widget.autoBanner.MarginAutoBannerLayout;

import res.R;

/**
 * Holds the views of the view_recruit_job_fair_live_basic_info layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairLiveBasicInfoBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it with the narrower LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be the project's MarginAutoBannerLayout under R.id.bannerView, or the typed assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final MarginAutoBannerLayout bannerView;

    @NonNull
    public final ImageView ivBackground;

    /**
     * layoutContent, layoutDefaultHeader and layoutTraffic are all LinearLayouts, so each of these
     * ids must resolve to a LinearLayout or subclass.
     */
    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutDefaultHeader;

    @NonNull
    public final LinearLayout layoutTraffic;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvBannerIndex;

    @NonNull
    public final TextView tvBannerTitle;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvFollowPublish;

    @NonNull
    public final TextView tvHostUnits;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvViewTraffic;

    /**
     * Private; only bind calls it, after null-checking every view it passes.
     */
    private ViewRecruitJobFairLiveBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull MarginAutoBannerLayout bannerView, @NonNull ImageView ivBackground, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutDefaultHeader, @NonNull LinearLayout layoutTraffic, @NonNull TextView tvAddress, @NonNull TextView tvBannerIndex, @NonNull TextView tvBannerTitle, @NonNull TextView tvDate, @NonNull TextView tvFollowPublish, @NonNull TextView tvHostUnits, @NonNull TextView tvStatus, @NonNull TextView tvTitle, @NonNull TextView tvViewTraffic) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.ivBackground = ivBackground;
        this.layoutContent = layoutContent;
        this.layoutDefaultHeader = layoutDefaultHeader;
        this.layoutTraffic = layoutTraffic;
        this.tvAddress = tvAddress;
        this.tvBannerIndex = tvBannerIndex;
        this.tvBannerTitle = tvBannerTitle;
        this.tvDate = tvDate;
        this.tvFollowPublish = tvFollowPublish;
        this.tvHostUnits = tvHostUnits;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvViewTraffic = tvViewTraffic;
    }

    /**
     * Returns the same instance on every call; no new view is created.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairLiveBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent there are no LayoutParams from
        // one, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairLiveBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach even when the caller asks for it, because attaching
        // there returns the parent instead of the new root. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_live_basic_info, parent, false);
        // attachToParent true with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairLiveBasicInfoBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so the throw below can name the id that failed.
        int id;
        // Control leaves this labelled block either by the return, when all fourteen lookups
        // succeed, or by a break at the first null. With tvAddress and tvTitle both missing, the
        // exception names tvAddress, which is checked sixth, and tvTitle is never looked up.
        missingId: {
            id = R.id.bannerView;
            // The assignment casts the generic result of findChildViewById. A null passes the cast
            // and is caught by the check below.
            MarginAutoBannerLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layoutDefaultHeader;
            LinearLayout layoutDefaultHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefaultHeader == null) {
                break missingId;
            }

            id = R.id.layoutTraffic;
            LinearLayout layoutTraffic = ViewBindings.findChildViewById(rootView, id);
            if (layoutTraffic == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvBannerIndex;
            TextView tvBannerIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerIndex == null) {
                break missingId;
            }

            id = R.id.tvBannerTitle;
            TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitle == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvFollowPublish;
            TextView tvFollowPublish = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowPublish == null) {
                break missingId;
            }

            id = R.id.tvHostUnits;
            TextView tvHostUnits = ViewBindings.findChildViewById(rootView, id);
            if (tvHostUnits == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvViewTraffic;
            TextView tvViewTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvViewTraffic == null) {
                break missingId;
            }

            // Casting the root requires it to be a LinearLayout; another root class throws
            // ClassCastException after all lookups have passed.
            return new ViewRecruitJobFairLiveBasicInfoBinding((LinearLayout) rootView, bannerView, ivBackground, layoutContent, layoutDefaultHeader, layoutTraffic, tvAddress, tvBannerIndex, tvBannerTitle, tvDate, tvFollowPublish, tvHostUnits, tvStatus, tvTitle, tvViewTraffic);
        }
        // Resolves the numeric id to its package:type/entry name for the message; the name is only
        // computed on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
