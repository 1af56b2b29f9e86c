/*
 * Binds a flipper item whose only named view is a NoTouchRecyclerView inside a FrameLayout root.
 * inflate loads the layout and hands its root to bind, which looks for the list below that root
 * and returns an immutable holder, or throws when the list is absent. Callers reach the list
 * through rvFamousEnterprise and the root through getRoot.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources;
import cn.calsaza.uikit.ui.widget.notouch.NoTouchRecyclerView;

public final class FlipperItemRecruitHome2FamousEnterpriseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NoTouchRecyclerView rvFamousEnterprise;

    private FlipperItemRecruitHome2FamousEnterpriseBinding(@NonNull FrameLayout rootView,
            @NonNull NoTouchRecyclerView rvFamousEnterprise) {
        this.rootView = rootView;
        this.rvFamousEnterprise = rvFamousEnterprise;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FlipperItemRecruitHome2FamousEnterpriseBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlipperItemRecruitHome2FamousEnterpriseBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps root as the layout's own top view; with true the inflater
        // would return the parent, and bind would then search the wrong tree. A non-null parent
        // still supplies the layout params.
        View root = inflater.inflate(RecruitResources.Layout2.flipper_item_recruit_home2_famous_enterprise, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, otherwise this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlipperItemRecruitHome2FamousEnterpriseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = RecruitResources.Id.rv_famous_enterprise;
            NoTouchRecyclerView rvFamousEnterprise = ViewBindings.findChildViewById(rootView, id);
            if (rvFamousEnterprise == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new FlipperItemRecruitHome2FamousEnterpriseBinding((FrameLayout) rootView, rvFamousEnterprise);
        }
        // Reached only through the break, with id still holding the ID that was not found; its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
