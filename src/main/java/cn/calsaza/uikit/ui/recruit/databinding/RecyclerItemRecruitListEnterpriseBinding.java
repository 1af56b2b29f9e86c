/*
 * Binds fourteen child views of an enterprise list row under a LinearLayout root: two image views,
 * three LinearLayout containers, a plain divider View and eight text views. The inflate overloads
 * inflate the list_enterprise layout and pass its root to bind. bind checks all fourteen ids in
 * declaration order, stops at the first one missing and throws. Only a binding with every view
 * found is ever constructed, and its fields never change afterwards.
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
 * Holds the views of the recycler_item_recruit_list_enterprise layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitListEnterpriseBinding implements ViewBinding {
    /**
     * Returned by getRoot and obtained by casting bind's argument, so it is the very view that was
     * passed in or inflated.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Plain View; bind needs only that a view with this id exists, whatever its class.
     */
    @NonNull
    public final View dividerRecruiter;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivRecruiterAvatar;

    @NonNull
    public final LinearLayout layoutFamous;

    @NonNull
    public final LinearLayout layoutRecruiter;

    @NonNull
    public final LinearLayout layoutWelfare;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvEnterpriseInfo;

    @NonNull
    public final TextView tvFamous;

    @NonNull
    public final TextView tvLoginState;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPosition;

    @NonNull
    public final TextView tvRecruiterName;

    @NonNull
    public final TextView tvRecruiterPosition;

    /**
     * Argument order mirrors the lookup order in bind. Swapping two same-typed arguments, such as
     * tvName and tvPosition, would still compile and bind the wrong views.
     */
    private RecyclerItemRecruitListEnterpriseBinding(@NonNull LinearLayout rootView, @NonNull View dividerRecruiter, @NonNull ImageView ivLogo, @NonNull ImageView ivRecruiterAvatar, @NonNull LinearLayout layoutFamous, @NonNull LinearLayout layoutRecruiter, @NonNull LinearLayout layoutWelfare, @NonNull TextView tvAddress, @NonNull TextView tvEnterpriseInfo, @NonNull TextView tvFamous, @NonNull TextView tvLoginState, @NonNull TextView tvName, @NonNull TextView tvPosition, @NonNull TextView tvRecruiterName, @NonNull TextView tvRecruiterPosition) {
        this.rootView = rootView;
        this.dividerRecruiter = dividerRecruiter;
        this.ivLogo = ivLogo;
        this.ivRecruiterAvatar = ivRecruiterAvatar;
        this.layoutFamous = layoutFamous;
        this.layoutRecruiter = layoutRecruiter;
        this.layoutWelfare = layoutWelfare;
        this.tvAddress = tvAddress;
        this.tvEnterpriseInfo = tvEnterpriseInfo;
        this.tvFamous = tvFamous;
        this.tvLoginState = tvLoginState;
        this.tvName = tvName;
        this.tvPosition = tvPosition;
        this.tvRecruiterName = tvRecruiterName;
        this.tvRecruiterPosition = tvRecruiterPosition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitListEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached row inflated with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitListEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root passed to bind; a given
        // parent still sets its LayoutParams.
        View root = inflater.inflate(R.layout.recycler_item_recruit_list_enterprise, parent, false);
        // True requires a non-null parent, since addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitListEnterpriseBinding bind(@NonNull View rootView) {
        // Shared across all fourteen lookups. Each step overwrites it before searching, so after a
        // break it names the failed id.
        int id;
        missingId: {
            // Lookups run in declaration order, dividerRecruiter first, and end at the first null.
            id = R.id.dividerRecruiter;
            View dividerRecruiter = ViewBindings.findChildViewById(rootView, id);
            if (dividerRecruiter == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivRecruiterAvatar;
            // The generic result is assigned as ImageView; a view of another class under this id
            // makes this line throw ClassCastException.
            ImageView ivRecruiterAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRecruiterAvatar == null) {
                break missingId;
            }

            id = R.id.layoutFamous;
            LinearLayout layoutFamous = ViewBindings.findChildViewById(rootView, id);
            if (layoutFamous == null) {
                break missingId;
            }

            id = R.id.layoutRecruiter;
            LinearLayout layoutRecruiter = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecruiter == null) {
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

            id = R.id.tvEnterpriseInfo;
            TextView tvEnterpriseInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvEnterpriseInfo == null) {
                break missingId;
            }

            id = R.id.tvFamous;
            TextView tvFamous = ViewBindings.findChildViewById(rootView, id);
            if (tvFamous == null) {
                break missingId;
            }

            id = R.id.tvLoginState;
            TextView tvLoginState = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginState == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPosition;
            TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvPosition == null) {
                break missingId;
            }

            id = R.id.tvRecruiterName;
            TextView tvRecruiterName = ViewBindings.findChildViewById(rootView, id);
            if (tvRecruiterName == null) {
                break missingId;
            }

            // Fourteenth and last check; failure here means the thirteen earlier views all exist.
            id = R.id.tvRecruiterPosition;
            TextView tvRecruiterPosition = ViewBindings.findChildViewById(rootView, id);
            if (tvRecruiterPosition == null) {
                break missingId;
            }

            // The root cast comes only after every child is found, so with both a wrong root type
            // and a missing child, the missing child is reported.
            return new RecyclerItemRecruitListEnterpriseBinding((LinearLayout) rootView, dividerRecruiter, ivLogo, ivRecruiterAvatar, layoutFamous, layoutRecruiter, layoutWelfare, tvAddress, tvEnterpriseInfo, tvFamous, tvLoginState, tvName, tvPosition, tvRecruiterName, tvRecruiterPosition);
        }
        // getResourceName gives the package:type/name form, e.g. a missing tvLoginState yields a
        // name ending in id/tvLoginState.
        String missingId = rootView.getResources().getResourceName(id);
        // Only one id is reported per call, so fixing a layout may reveal the next missing view on
        // the following run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
