/*
 * Wraps an inflated view_recruit_live_job_fair_host_unit_expand tree with typed references to
 * twelve descendant views. These include the project's RecruitJobFairHostUnitDescView and a plain
 * View under viewMask. The two inflate overloads produce the tree and pass its root to bind. bind
 * resolves the ids in order, throws naming the first one it cannot find, and otherwise builds the
 * binding through the private constructor.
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

import cn.calsaza.uikit.ui.recruit.widget.RecruitJobFairHostUnitDescView;

import res.R;

/**
 * Holds the views of the view_recruit_live_job_fair_host_unit_expand layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitLiveJobFairHostUnitExpandBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivHeader;

    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * bind sets neither an adapter nor a layout manager on this list, so any it has is set outside
     * this class.
     */
    @NonNull
    public final RecyclerView rvAlbum;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvHostVenue;

    @NonNull
    public final TextView tvOrganizerTitle;

    @NonNull
    public final TextView tvTraffic;

    @NonNull
    public final TextView tvTrafficTitle;

    /**
     * Must be the project's RecruitJobFairHostUnitDescView or a subclass, or the typed assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final RecruitJobFairHostUnitDescView viewJobFairInfo;

    /**
     * Typed as plain View, so any view class under R.id.viewMask is accepted.
     */
    @NonNull
    public final View viewMask;

    /**
     * Private, so instances exist only through bind, which passes only views it has null-checked.
     */
    private ViewRecruitLiveJobFairHostUnitExpandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivHeader, @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutContent, @NonNull RecyclerView rvAlbum, @NonNull TextView tvAddress, @NonNull TextView tvHostVenue, @NonNull TextView tvOrganizerTitle, @NonNull TextView tvTraffic, @NonNull TextView tvTrafficTitle, @NonNull RecruitJobFairHostUnitDescView viewJobFairInfo, @NonNull View viewMask) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.layoutAddress = layoutAddress;
        this.layoutContent = layoutContent;
        this.rvAlbum = rvAlbum;
        this.tvAddress = tvAddress;
        this.tvHostVenue = tvHostVenue;
        this.tvOrganizerTitle = tvOrganizerTitle;
        this.tvTraffic = tvTraffic;
        this.tvTrafficTitle = tvTrafficTitle;
        this.viewJobFairInfo = viewJobFairInfo;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitLiveJobFairHostUnitExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller receives a detached root without
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitLiveJobFairHostUnitExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, because attaching inside the inflater would return the
        // parent and bind must receive the inflated root. The parent still shapes the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.view_recruit_live_job_fair_host_unit_expand, parent, false);
        // With true, the parent must not be null, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitLiveJobFairHostUnitExpandBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup; after a break it names the view that came back null.
        int id;
        // Exiting by break skips the return below and reaches the throw. For instance, if
        // viewJobFairInfo is missing, the first ten lookups pass, the eleventh breaks, and
        // viewMask is never checked.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivHeader;
            ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.layoutAddress;
            LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layoutContent;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.rvAlbum;
            RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
            if (rvAlbum == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvHostVenue;
            TextView tvHostVenue = ViewBindings.findChildViewById(rootView, id);
            if (tvHostVenue == null) {
                break missingId;
            }

            id = R.id.tvOrganizerTitle;
            TextView tvOrganizerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOrganizerTitle == null) {
                break missingId;
            }

            id = R.id.tvTraffic;
            TextView tvTraffic = ViewBindings.findChildViewById(rootView, id);
            if (tvTraffic == null) {
                break missingId;
            }

            id = R.id.tvTrafficTitle;
            TextView tvTrafficTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTrafficTitle == null) {
                break missingId;
            }

            id = R.id.viewJobFairInfo;
            RecruitJobFairHostUnitDescView viewJobFairInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewJobFairInfo == null) {
                break missingId;
            }

            id = R.id.viewMask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a LinearLayout, even
            // after all twelve children were found.
            return new ViewRecruitLiveJobFairHostUnitExpandBinding((LinearLayout) rootView, ivClose, ivHeader, layoutAddress, layoutContent, rvAlbum, tvAddress, tvHostVenue, tvOrganizerTitle, tvTraffic, tvTrafficTitle, viewJobFairInfo, viewMask);
        }
        // getResourceName maps the int id to its full resource name. The message is then built
        // with concat and thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
