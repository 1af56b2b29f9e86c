/*
 * Binds R.layout.view_resold_business_detail, a LinearLayout root with twelve required
 * descendants, into final fields for the business detail view. inflate produces the tree,
 * optionally attaches it, and then calls bind. bind resolves the ids in a fixed order and either
 * throws at the first missing one or passes every view to the private constructor. Lookups are by
 * id only, so the class a view has in the layout is checked only by the cast to each local's type.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_resold_business_detail layout. Every field is non-null once bind returns.
 */
public final class ViewResoldBusinessDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot with the narrowed LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    /**
     * A plain View, so any view class with this id satisfies bind.
     */
    @NonNull
    public final View certificateBadge;

    @NonNull
    public final ImageView certificateIcon;

    @NonNull
    public final TextView certificateText;

    @NonNull
    public final TextView companyText;

    @NonNull
    public final CheckBox concernToggle;

    @NonNull
    public final TextView fansCountText;

    @NonNull
    public final TextView fansLabel;

    /**
     * A LinearLayout descendant, distinct from the root even though both share a type;
     * findChildViewById does not match the root itself.
     */
    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final CheckBox phoneToggle;

    @NonNull
    public final TextView publishLabel;

    @NonNull
    public final TextView totalCountText;

    /**
     * Several parameters share a type (two CheckBox, five TextView, two ImageView once the icon is
     * counted with the avatar), so a mismatched order against bind's call compiles but cross-wires
     * fields such as concernToggle and phoneToggle.
     */
    private ViewResoldBusinessDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull View certificateBadge, @NonNull ImageView certificateIcon, @NonNull TextView certificateText, @NonNull TextView companyText, @NonNull CheckBox concernToggle, @NonNull TextView fansCountText, @NonNull TextView fansLabel, @NonNull LinearLayout phoneLayout, @NonNull CheckBox phoneToggle, @NonNull TextView publishLabel, @NonNull TextView totalCountText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.certificateBadge = certificateBadge;
        this.certificateIcon = certificateIcon;
        this.certificateText = certificateText;
        this.companyText = companyText;
        this.concernToggle = concernToggle;
        this.fansCountText = fansCountText;
        this.fansLabel = fansLabel;
        this.phoneLayout = phoneLayout;
        this.phoneToggle = phoneToggle;
        this.publishLabel = publishLabel;
        this.totalCountText = totalCountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams until a container adds it.
     */
    @NonNull
    public static ViewResoldBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's LayoutParams, because attachToRoot is false; attaching
     * happens by addView, and that requires a non-null parent when attachToParent is true. If bind
     * then throws, the root has already been added.
     */
    @NonNull
    public static ViewResoldBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_resold_business_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root passed in must be a LinearLayout with every listed id below it; a view of the wrong
     * class under an id throws ClassCastException at that lookup.
     */
    @NonNull
    public static ViewResoldBusinessDetailBinding bind(@NonNull View rootView) {
        int id;
        // Any failed check jumps past the return to the error path, with id holding the failing
        // id.
        missingId: {
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.certificateBadge;
            View certificateBadge = ViewBindings.findChildViewById(rootView, id);
            if (certificateBadge == null) {
                break missingId;
            }

            id = R.id.certificateIcon;
            ImageView certificateIcon = ViewBindings.findChildViewById(rootView, id);
            if (certificateIcon == null) {
                break missingId;
            }

            id = R.id.certificateText;
            TextView certificateText = ViewBindings.findChildViewById(rootView, id);
            if (certificateText == null) {
                break missingId;
            }

            id = R.id.companyText;
            TextView companyText = ViewBindings.findChildViewById(rootView, id);
            if (companyText == null) {
                break missingId;
            }

            id = R.id.concernToggle;
            CheckBox concernToggle = ViewBindings.findChildViewById(rootView, id);
            if (concernToggle == null) {
                break missingId;
            }

            id = R.id.fansCountText;
            TextView fansCountText = ViewBindings.findChildViewById(rootView, id);
            if (fansCountText == null) {
                break missingId;
            }

            id = R.id.fansLabel;
            TextView fansLabel = ViewBindings.findChildViewById(rootView, id);
            if (fansLabel == null) {
                break missingId;
            }

            id = R.id.phoneLayout;
            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.phoneToggle;
            CheckBox phoneToggle = ViewBindings.findChildViewById(rootView, id);
            if (phoneToggle == null) {
                break missingId;
            }

            id = R.id.publishLabel;
            TextView publishLabel = ViewBindings.findChildViewById(rootView, id);
            if (publishLabel == null) {
                break missingId;
            }

            id = R.id.totalCountText;
            TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
            if (totalCountText == null) {
                break missingId;
            }

            // Runs only after all twelve lookups succeed.
            return new ViewResoldBusinessDetailBinding((LinearLayout) rootView, avatarImage, certificateBadge, certificateIcon, certificateText, companyText, concernToggle, fansCountText, fansLabel, phoneLayout, phoneToggle, publishLabel, totalCountText);
        }
        // Example: with avatarImage, certificateBadge and certificateIcon found but
        // certificateText missing, id is R.id.certificateText and its full resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
