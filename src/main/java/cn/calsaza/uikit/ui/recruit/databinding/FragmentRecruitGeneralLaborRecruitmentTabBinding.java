/*
 * Wraps a layout that consists of a single RecyclerView. The same list object is stored as the
 * root, as rvRecruitment and as recyclerView. inflate loads the layout and bind casts the root, so
 * binding fails only on a null or non-RecyclerView root.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.recruit.RecruitResources;

public final class FragmentRecruitGeneralLaborRecruitmentTabBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvRecruitment;

    private FragmentRecruitGeneralLaborRecruitmentTabBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvRecruitment) {
        this.rootView = rootView;
        this.rvRecruitment = rvRecruitment;
        // The layout root is the list itself, which callers also reach as recyclerView.
        this.recyclerView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitGeneralLaborRecruitmentTabBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitGeneralLaborRecruitmentTabBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the RecyclerView itself for bind to cast. If true were passed, the
        // parent ViewGroup would be returned instead.
        View root = inflater.inflate(RecruitResources.Layout2.fragment_recruit_general_labor_recruitment_tab, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitGeneralLaborRecruitmentTabBinding bind(@NonNull View rootView) {
        // A null cast would not throw, so without this check a binding with null in all three
        // fields could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the list; if the layout's top view is not a RecyclerView, this cast throws
        // ClassCastException.
        RecyclerView rvRecruitment = (RecyclerView) rootView;

        return new FragmentRecruitGeneralLaborRecruitmentTabBinding((RecyclerView) rootView, rvRecruitment);
    }
}
