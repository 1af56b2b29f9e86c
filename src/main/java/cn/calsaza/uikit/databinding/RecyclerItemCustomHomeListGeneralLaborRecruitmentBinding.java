/*
 * Binds the root and eleven child views of a recruitment list item layout, covering address,
 * contact, salary, title and welfare text fields, a tag container, a divider and two further
 * containers. Both inflate methods create the root without attaching, optionally add it to a
 * parent, and finish in bind, which can also be given a root inflated elsewhere. bind looks up
 * each child by id in a fixed order and builds the object only when all eleven are found. A
 * missing child stops binding with a NullPointerException naming the resource id, so every
 * returned instance is complete.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_general_labor_recruitment layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding implements ViewBinding {
    /**
     * The root received by bind, kept as LinearLayout after the cast there; a root of another
     * class makes bind fail with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addressLayout;

    /**
     * Declared as ViewGroup, so any container class with this id satisfies the lookup.
     */
    @NonNull
    public final ViewGroup contentLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final View divider;

    /**
     * bind only resolves this container; it adds no children to it.
     */
    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCallPhone;

    @NonNull
    public final TextView tvContactName;

    @NonNull
    public final TextView tvSalary;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWelfare;

    private RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addressLayout, @NonNull ViewGroup contentLayout, @NonNull LinearLayout detailLayout, @NonNull View divider, @NonNull LinearLayout tagContainer, @NonNull TextView tvAddress, @NonNull TextView tvCallPhone, @NonNull TextView tvContactName, @NonNull TextView tvSalary, @NonNull TextView tvTitle, @NonNull TextView tvWelfare) {
        this.rootView = rootView;
        this.addressLayout = addressLayout;
        this.contentLayout = contentLayout;
        this.detailLayout = detailLayout;
        this.divider = divider;
        this.tagContainer = tagContainer;
        this.tvAddress = tvAddress;
        this.tvCallPhone = tvCallPhone;
        this.tvContactName = tvContactName;
        this.tvSalary = tvSalary;
        this.tvTitle = tvTitle;
        this.tvWelfare = tvWelfare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the item root rather than the
        // parent; attaching is done afterwards by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_general_labor_recruitment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding bind(@NonNull View rootView) {
        // Carries the id of the lookup in progress so that, on failure, the missing view can be
        // reported.
        int id;
        // The constructor below is reached only if all eleven lookups succeed; the first null
        // breaks out and skips the rest. Example: if addressLayout, contentLayout, detailLayout
        // and divider are found but tagContainer is not, id holds R.id.tagContainer and the
        // message ends in id/tagContainer.
        missingId: {
            id = R.id.addressLayout;
            LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ViewGroup contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.detailLayout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            // The generic lookup result is assigned to LinearLayout, so a view with this id of
            // another class fails with ClassCastException here.
            LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvCallPhone;
            TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvCallPhone == null) {
                break missingId;
            }

            id = R.id.tvContactName;
            TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tvSalary;
            TextView tvSalary = ViewBindings.findChildViewById(rootView, id);
            if (tvSalary == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvWelfare;
            TextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
            if (tvWelfare == null) {
                break missingId;
            }

            // Every argument is non-null at this point, which is what allows the fields to be
            // declared non-null.
            return new RecyclerItemCustomHomeListGeneralLaborRecruitmentBinding((LinearLayout) rootView, addressLayout, contentLayout, detailLayout, divider, tagContainer, tvAddress, tvCallPhone, tvContactName, tvSalary, tvTitle, tvWelfare);
        }
        // Resolves the id kept from the failed lookup into its package:id/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
