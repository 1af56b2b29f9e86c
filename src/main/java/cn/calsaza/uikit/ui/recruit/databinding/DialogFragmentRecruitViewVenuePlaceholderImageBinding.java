/*
 * Binds a dialog layout with a LinearLayout root to four fields: an ImageView, a
 * SubsamplingScaleImageView and two TextViews. Either inflate overload hands the inflated tree to
 * bind, which resolves each id in a fixed order. bind then builds one immutable instance, or
 * throws naming the first id it could not find. Instances keep references into the tree they were
 * bound from and share no state.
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

import res.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Holds the views of the dialog_fragment_recruit_view_venue_placeholder_image layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitViewVenuePlaceholderImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Typed as the subsampling-scale-image-view library's view rather than ImageView, so callers
     * can use that library's API on it without a cast.
     */
    @NonNull
    public final SubsamplingScaleImageView ivVenuePlaceholder;

    @NonNull
    public final TextView tvRegistrationConsultation;

    @NonNull
    public final TextView tvVenuePlaceholderMap;

    /**
     * Private, so only bind builds instances. The two TextView arguments are positional, so
     * swapping them here or in bind compiles but exchanges the views.
     */
    private DialogFragmentRecruitViewVenuePlaceholderImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull SubsamplingScaleImageView ivVenuePlaceholder, @NonNull TextView tvRegistrationConsultation, @NonNull TextView tvVenuePlaceholderMap) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivVenuePlaceholder = ivVenuePlaceholder;
        this.tvRegistrationConsultation = tvRegistrationConsultation;
        this.tvVenuePlaceholderMap = tvVenuePlaceholderMap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentRecruitViewVenuePlaceholderImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_* attributes are not converted into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentRecruitViewVenuePlaceholderImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater. The parent is passed only so that LayoutParams
        // of its type are built for the root.
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_view_venue_placeholder_image, parent, false);
        // Requires a non-null parent when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitViewVenuePlaceholderImageBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before checking for null, so a break leaves id naming the first
        // view that was not found.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivVenuePlaceholder;
            // If the view under this id is not a SubsamplingScaleImageView, the generic return's
            // cast throws ClassCastException here instead of reaching the null check.
            SubsamplingScaleImageView ivVenuePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (ivVenuePlaceholder == null) {
                break missingId;
            }

            id = R.id.tvRegistrationConsultation;
            TextView tvRegistrationConsultation = ViewBindings.findChildViewById(rootView, id);
            if (tvRegistrationConsultation == null) {
                break missingId;
            }

            id = R.id.tvVenuePlaceholderMap;
            TextView tvVenuePlaceholderMap = ViewBindings.findChildViewById(rootView, id);
            if (tvVenuePlaceholderMap == null) {
                break missingId;
            }

            // Runs only once all four views have been found. The cast requires the layout's root
            // to be a LinearLayout.
            return new DialogFragmentRecruitViewVenuePlaceholderImageBinding((LinearLayout) rootView, ivClose, ivVenuePlaceholder, tvRegistrationConsultation, tvVenuePlaceholderMap);
        }
        // For example, a missing ivClose stops the lookups at the first step, and the message
        // carries its package:id/ivClose resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
