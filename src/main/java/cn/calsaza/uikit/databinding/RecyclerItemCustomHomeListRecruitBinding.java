/*
 * Gives typed access to the views of one recruitment row. inflate builds the row from the
 * recycler_item_custom_home_list_recruit layout and hands its root to bind. bind looks up thirteen
 * child views by ID, one after another, and stops at the first that is absent. A complete set
 * becomes a new instance, whose public fields expose each view. A gap raises an exception carrying
 * that view's resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_recruit layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListRecruitBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to LinearLayout. getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as ViewGroup, so bind accepts any container class under this ID.
     */
    @NonNull
    public final ViewGroup cardContainer;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView ivCompanyLogo;

    /**
     * Declared as LinearLayout, so the layout must use a LinearLayout here. A different class
     * under the same ID makes bind throw ClassCastException.
     */
    @NonNull
    public final LinearLayout positionNameLayout;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TextView tvCompanyInfo;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvDelivered;

    @NonNull
    public final TextView tvFamousEnterprise;

    @NonNull
    public final TextView tvJobAddress;

    @NonNull
    public final TextView tvPositionName;

    @NonNull
    public final TextView tvSalary;

    /**
     * Reachable only from bind, which has already checked every view for null before calling it.
     */
    private RecyclerItemCustomHomeListRecruitBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup cardContainer, @NonNull View divider, @NonNull LinearLayout itemLayout, @NonNull ImageView ivCompanyLogo, @NonNull LinearLayout positionNameLayout, @NonNull LinearLayout tagContainer, @NonNull TextView tvCompanyInfo, @NonNull TextView tvCompanyName, @NonNull TextView tvDelivered, @NonNull TextView tvFamousEnterprise, @NonNull TextView tvJobAddress, @NonNull TextView tvPositionName, @NonNull TextView tvSalary) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.divider = divider;
        this.itemLayout = itemLayout;
        this.ivCompanyLogo = ivCompanyLogo;
        this.positionNameLayout = positionNameLayout;
        this.tagContainer = tagContainer;
        this.tvCompanyInfo = tvCompanyInfo;
        this.tvCompanyName = tvCompanyName;
        this.tvDelivered = tvDelivered;
        this.tvFamousEnterprise = tvFamousEnterprise;
        this.tvJobAddress = tvJobAddress;
        this.tvPositionName = tvPositionName;
        this.tvSalary = tvSalary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListRecruitBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the row's root layout_* attributes have no
        // parent to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListRecruitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because inflate would otherwise return the parent, not the row
        // root that bind needs. The parent argument is still used for layout params.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_recruit, parent, false);
        // A true flag with a null parent fails at addView, so callers must pair attaching with a
        // real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListRecruitBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first null breaks to the code after this block while id
        // still names that view, so later IDs are never checked.
        missingId: {
            id = R.id.cardContainer;
            ViewGroup cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            // The lookup's result type follows the declared variable. A non-LinearLayout view with
            // this ID throws ClassCastException, not the missing-view exception.
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.ivCompanyLogo;
            ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivCompanyLogo == null) {
                break missingId;
            }

            id = R.id.positionNameLayout;
            LinearLayout positionNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (positionNameLayout == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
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

            // Casting requires the root passed to bind to be a LinearLayout.
            return new RecyclerItemCustomHomeListRecruitBinding((LinearLayout) rootView, cardContainer, divider, itemLayout, ivCompanyLogo, positionNameLayout, tagContainer, tvCompanyInfo, tvCompanyName, tvDelivered, tvFamousEnterprise, tvJobAddress, tvPositionName, tvSalary);
        }
        // Example: if tvDelivered is absent, cardContainer through tvCompanyName have been found
        // and id equals R.id.tvDelivered. The message then ends with its "package:id/tvDelivered"
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
