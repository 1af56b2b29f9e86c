/*
 * Wraps view_recruit_position_detail_note, a LinearLayout root with thirteen required children:
 * one ImageView, three LinearLayouts and nine TextViews. inflate creates the view tree and bind
 * collects the children into final fields. No field can be left null: the private constructor is
 * reached only after every lookup in bind has succeeded, and otherwise bind throws. The binding
 * holds only references; filling the text views and containers is up to its callers.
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

/**
 * Holds the views of the view_recruit_position_detail_note layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitPositionDetailNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only ImageView in the layout's bound children. If the view under this id is of another
     * class, bind fails with ClassCastException.
     */
    @NonNull
    public final ImageView ivRecruitWarning;

    /**
     * layoutReport, layoutTags and layoutWorkAddress are LinearLayouts. The binding puts nothing
     * into them and only finds them.
     */
    @NonNull
    public final LinearLayout layoutReport;

    @NonNull
    public final LinearLayout layoutTags;

    @NonNull
    public final LinearLayout layoutWorkAddress;

    /**
     * Each TextView field holds whatever text the layout gave it until a caller sets it.
     */
    @NonNull
    public final TextView tvNoPositionDetail;

    @NonNull
    public final TextView tvPositionDesc;

    @NonNull
    public final TextView tvPositionDescTitle;

    @NonNull
    public final TextView tvPositionDetailTitle;

    @NonNull
    public final TextView tvRecruitWarning;

    @NonNull
    public final TextView tvRequirements;

    @NonNull
    public final TextView tvRequirementsTitle;

    @NonNull
    public final TextView tvWorkAddress;

    @NonNull
    public final TextView tvWorkAddressTitle;

    /**
     * Stores references only and does no lookup itself. Being private, it is called only from bind
     * with non-null views.
     */
    private ViewRecruitPositionDetailNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRecruitWarning, @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutTags, @NonNull LinearLayout layoutWorkAddress, @NonNull TextView tvNoPositionDetail, @NonNull TextView tvPositionDesc, @NonNull TextView tvPositionDescTitle, @NonNull TextView tvPositionDetailTitle, @NonNull TextView tvRecruitWarning, @NonNull TextView tvRequirements, @NonNull TextView tvRequirementsTitle, @NonNull TextView tvWorkAddress, @NonNull TextView tvWorkAddressTitle) {
        this.rootView = rootView;
        this.ivRecruitWarning = ivRecruitWarning;
        this.layoutReport = layoutReport;
        this.layoutTags = layoutTags;
        this.layoutWorkAddress = layoutWorkAddress;
        this.tvNoPositionDetail = tvNoPositionDetail;
        this.tvPositionDesc = tvPositionDesc;
        this.tvPositionDescTitle = tvPositionDescTitle;
        this.tvPositionDetailTitle = tvPositionDetailTitle;
        this.tvRecruitWarning = tvRecruitWarning;
        this.tvRequirements = tvRequirements;
        this.tvRequirementsTitle = tvRequirementsTitle;
        this.tvWorkAddress = tvWorkAddress;
        this.tvWorkAddressTitle = tvWorkAddressTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that was passed to bind, not a copy or a new view.
        return rootView;
    }

    @NonNull
    public static ViewRecruitPositionDetailNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root has no container layout
        // params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitPositionDetailNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false here, and attaching is done by hand below. Passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.view_recruit_position_detail_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitPositionDetailNoteBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error path below, and id keeps the
        // value set just before the jump. There are thirteen lookups in field order. For example,
        // if the first six are present and tvPositionDescTitle is absent, the break comes at the
        // seventh step, and the message names tvPositionDescTitle's resource while the six later
        // ids are never checked.
        missingId: {
            id = R.id.ivRecruitWarning;
            ImageView ivRecruitWarning = ViewBindings.findChildViewById(rootView, id);
            if (ivRecruitWarning == null) {
                break missingId;
            }

            id = R.id.layoutReport;
            LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
            if (layoutReport == null) {
                break missingId;
            }

            id = R.id.layoutTags;
            LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
            if (layoutTags == null) {
                break missingId;
            }

            id = R.id.layoutWorkAddress;
            LinearLayout layoutWorkAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkAddress == null) {
                break missingId;
            }

            id = R.id.tvNoPositionDetail;
            TextView tvNoPositionDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPositionDetail == null) {
                break missingId;
            }

            id = R.id.tvPositionDesc;
            TextView tvPositionDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionDesc == null) {
                break missingId;
            }

            id = R.id.tvPositionDescTitle;
            TextView tvPositionDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionDescTitle == null) {
                break missingId;
            }

            id = R.id.tvPositionDetailTitle;
            TextView tvPositionDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionDetailTitle == null) {
                break missingId;
            }

            id = R.id.tvRecruitWarning;
            TextView tvRecruitWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvRecruitWarning == null) {
                break missingId;
            }

            id = R.id.tvRequirements;
            TextView tvRequirements = ViewBindings.findChildViewById(rootView, id);
            if (tvRequirements == null) {
                break missingId;
            }

            id = R.id.tvRequirementsTitle;
            TextView tvRequirementsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRequirementsTitle == null) {
                break missingId;
            }

            id = R.id.tvWorkAddress;
            TextView tvWorkAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkAddress == null) {
                break missingId;
            }

            id = R.id.tvWorkAddressTitle;
            TextView tvWorkAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkAddressTitle == null) {
                break missingId;
            }

            // Runs only once every lookup has returned non-null. The root cast is the last check
            // and throws if the layout root is not a LinearLayout.
            return new ViewRecruitPositionDetailNoteBinding((LinearLayout) rootView, ivRecruitWarning, layoutReport, layoutTags, layoutWorkAddress, tvNoPositionDetail, tvPositionDesc, tvPositionDescTitle, tvPositionDetailTitle, tvRecruitWarning, tvRequirements, tvRequirementsTitle, tvWorkAddress, tvWorkAddressTitle);
        }
        // Converts the int id to its full resource name so the exception says which view is
        // missing, in place of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
