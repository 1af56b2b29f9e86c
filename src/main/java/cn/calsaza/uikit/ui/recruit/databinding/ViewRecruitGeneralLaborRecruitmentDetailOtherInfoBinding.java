/*
 * Exposes the image, two LinearLayout containers and four text views of an inflated
 * view_recruit_general_labor_recruitment_detail_other_info layout as final typed fields. Creation
 * always passes through bind, either directly on an existing tree or via inflate, which inflates
 * the layout and optionally adds it to a parent first. bind resolves seven ids in a fixed order
 * and calls the private constructor only when none is null. Otherwise it throws a
 * NullPointerException carrying the resource name of the first id it could not find.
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
 * Holds the views of the view_recruit_general_labor_recruitment_detail_other_info layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivOtherInfo;

    /**
     * layoutAddress and layoutWelfare are both typed LinearLayout, so each id must resolve to a
     * LinearLayout or a subclass, or bind fails at the assignment.
     */
    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final LinearLayout layoutWelfare;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvDetailContent;

    @NonNull
    public final TextView tvRecruitmentDetailTitle;

    @NonNull
    public final TextView tvWorkAddressTitle;

    /**
     * Private, so the only way to obtain an instance is through bind, after all seven views were
     * found.
     */
    private ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOtherInfo, @NonNull LinearLayout layoutAddress, @NonNull LinearLayout layoutWelfare, @NonNull TextView tvAddress, @NonNull TextView tvDetailContent, @NonNull TextView tvRecruitmentDetailTitle, @NonNull TextView tvWorkAddressTitle) {
        this.rootView = rootView;
        this.ivOtherInfo = ivOtherInfo;
        this.layoutAddress = layoutAddress;
        this.layoutWelfare = layoutWelfare;
        this.tvAddress = tvAddress;
        this.tvDetailContent = tvDetailContent;
        this.tvRecruitmentDetailTitle = tvRecruitmentDetailTitle;
        this.tvWorkAddressTitle = tvWorkAddressTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment, and the caller becomes responsible for
        // adding getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root get parent-compatible
        // layout parameters and still makes inflate return the root itself, which bind needs.
        View root = inflater.inflate(R.layout.view_recruit_general_labor_recruitment_detail_other_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order, and each assigns id before searching. A null result
        // breaks to the error path with id naming that view, for example R.id.layoutWelfare when
        // only the welfare container is absent.
        missingId: {
            id = R.id.ivOtherInfo;
            ImageView ivOtherInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherInfo == null) {
                break missingId;
            }

            id = R.id.layoutAddress;
            LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutAddress == null) {
                break missingId;
            }

            id = R.id.layoutWelfare;
            LinearLayout layoutWelfare = ViewBindings.findChildViewById(rootView, id);
            if (layoutWelfare == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvDetailContent;
            TextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailContent == null) {
                break missingId;
            }

            id = R.id.tvRecruitmentDetailTitle;
            TextView tvRecruitmentDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecruitmentDetailTitle == null) {
                break missingId;
            }

            id = R.id.tvWorkAddressTitle;
            TextView tvWorkAddressTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWorkAddressTitle == null) {
                break missingId;
            }

            // The root cast is unchecked until here, so a layout whose top-level view is not a
            // LinearLayout throws a ClassCastException at this point.
            return new ViewRecruitGeneralLaborRecruitmentDetailOtherInfoBinding((LinearLayout) rootView, ivOtherInfo, layoutAddress, layoutWelfare, tvAddress, tvDetailContent, tvRecruitmentDetailTitle, tvWorkAddressTitle);
        }
        // This code runs only after a break. getResourceName maps the stored id to its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
