/*
 * Binds the sixteen required child views of recycler_item_recruit_home2_position, which are
 * ImageViews, LinearLayouts and TextViews under a LinearLayout root. Both inflate overloads build
 * the tree and call bind. bind looks up each ID in a fixed order, stops at the first one it cannot
 * find, and throws with that ID's resource name. The private constructor is reached only when all
 * sixteen lookups succeed, so no field of a returned binding is null.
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
 * Holds the views of the recycler_item_recruit_home2_position layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitHome2PositionBinding implements ViewBinding {
    /**
     * Top of the item's view tree, exposed through getRoot and typed LinearLayout because bind
     * casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Two fields, this one and ivSelect, are ImageViews; a view of another type under either ID
     * fails with ClassCastException at its lookup.
     */
    @NonNull
    public final ImageView ivCompanyLogo;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Four fields are LinearLayout containers: layoutCompany, layoutExcludedTip,
     * layoutPositionName and layoutTags.
     */
    @NonNull
    public final LinearLayout layoutCompany;

    @NonNull
    public final LinearLayout layoutExcludedTip;

    @NonNull
    public final LinearLayout layoutPositionName;

    /**
     * Despite its layout prefix this field is a TextView, and bind looks it up as one. A container
     * under this ID would fail with ClassCastException.
     */
    @NonNull
    public final TextView layoutPositionTitle;

    @NonNull
    public final LinearLayout layoutTags;

    @NonNull
    public final TextView tvCompanyInfo;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvDelivered;

    @NonNull
    public final TextView tvFamous;

    @NonNull
    public final TextView tvFamousEnterprise;

    @NonNull
    public final TextView tvJobAddress;

    @NonNull
    public final TextView tvPositionName;

    @NonNull
    public final TextView tvSalary;

    @NonNull
    public final TextView tvSticky;

    /**
     * Private, so bind is the only way to get an instance, and the non-null annotations on all
     * sixteen views rest on bind's checks.
     */
    private RecyclerItemRecruitHome2PositionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCompanyLogo, @NonNull ImageView ivSelect, @NonNull LinearLayout layoutCompany, @NonNull LinearLayout layoutExcludedTip, @NonNull LinearLayout layoutPositionName, @NonNull TextView layoutPositionTitle, @NonNull LinearLayout layoutTags, @NonNull TextView tvCompanyInfo, @NonNull TextView tvCompanyName, @NonNull TextView tvDelivered, @NonNull TextView tvFamous, @NonNull TextView tvFamousEnterprise, @NonNull TextView tvJobAddress, @NonNull TextView tvPositionName, @NonNull TextView tvSalary, @NonNull TextView tvSticky) {
        this.rootView = rootView;
        this.ivCompanyLogo = ivCompanyLogo;
        this.ivSelect = ivSelect;
        this.layoutCompany = layoutCompany;
        this.layoutExcludedTip = layoutExcludedTip;
        this.layoutPositionName = layoutPositionName;
        this.layoutPositionTitle = layoutPositionTitle;
        this.layoutTags = layoutTags;
        this.tvCompanyInfo = tvCompanyInfo;
        this.tvCompanyName = tvCompanyName;
        this.tvDelivered = tvDelivered;
        this.tvFamous = tvFamous;
        this.tvFamousEnterprise = tvFamousEnterprise;
        this.tvJobAddress = tvJobAddress;
        this.tvPositionName = tvPositionName;
        this.tvSalary = tvSalary;
        this.tvSticky = tvSticky;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitHome2PositionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitHome2PositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view; parent only supplies layout params,
        // and attaching is done below under the caller's flag.
        View root = inflater.inflate(R.layout.recycler_item_recruit_home2_position, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitHome2PositionBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves the failing ID in id. The first
        // miss in this order is the one reported, even if later views are also missing.
        missingId: {
            id = R.id.ivCompanyLogo;
            ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyLogo == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.layoutCompany;
            LinearLayout layoutCompany = ViewBindings.findChildViewById(rootView, id);
            if (layoutCompany == null) {
                break missingId;
            }

            id = R.id.layoutExcludedTip;
            LinearLayout layoutExcludedTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutExcludedTip == null) {
                break missingId;
            }

            id = R.id.layoutPositionName;
            LinearLayout layoutPositionName = ViewBindings.findChildViewById(rootView, id);
            if (layoutPositionName == null) {
                break missingId;
            }

            // Looked up as a TextView, matching the field type rather than the layout prefix in
            // its name.
            id = R.id.layoutPositionTitle;
            TextView layoutPositionTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutPositionTitle == null) {
                break missingId;
            }

            id = R.id.layoutTags;
            LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
            if (layoutTags == null) {
                break missingId;
            }

            id = R.id.tvCompanyInfo;
            TextView tvCompanyInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyInfo == null) {
                break missingId;
            }

            id = R.id.tvCompanyName;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            id = R.id.tvDelivered;
            TextView tvDelivered = ViewBindings.findChildViewById(rootView, id);
            if (tvDelivered == null) {
                break missingId;
            }

            id = R.id.tvFamous;
            TextView tvFamous = ViewBindings.findChildViewById(rootView, id);
            if (tvFamous == null) {
                break missingId;
            }

            id = R.id.tvFamousEnterprise;
            TextView tvFamousEnterprise = ViewBindings.findChildViewById(rootView, id);
            if (tvFamousEnterprise == null) {
                break missingId;
            }

            id = R.id.tvJobAddress;
            TextView tvJobAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvJobAddress == null) {
                break missingId;
            }

            id = R.id.tvPositionName;
            TextView tvPositionName = ViewBindings.findChildViewById(rootView, id);
            if (tvPositionName == null) {
                break missingId;
            }

            id = R.id.tvSalary;
            TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
            if (tvSalary == null) {
                break missingId;
            }

            // The last of the sixteen checks. If only tvSticky is absent, the fifteen views found
            // before it are discarded when the exception is thrown.
            id = R.id.tvSticky;
            TextView tvSticky = ViewBindings.findChildViewById(rootView, id);
            if (tvSticky == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. A root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new RecyclerItemRecruitHome2PositionBinding((LinearLayout) rootView, ivCompanyLogo, ivSelect, layoutCompany, layoutExcludedTip, layoutPositionName, layoutPositionTitle, layoutTags, tvCompanyInfo, tvCompanyName, tvDelivered, tvFamous, tvFamousEnterprise, tvJobAddress, tvPositionName, tvSalary, tvSticky);
        }
        // getResourceName gives a package:type/entry name, such as one ending in id/tvSticky, so
        // the message names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
