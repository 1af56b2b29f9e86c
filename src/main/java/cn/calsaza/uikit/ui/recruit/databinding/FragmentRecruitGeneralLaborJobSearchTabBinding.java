/*
 * Wraps a layout whose root is a RecyclerView and exposes it three ways: getRoot, rvJobSearch and
 * recyclerView all return the same object. bind only checks the root for null and casts it, so no
 * child lookup can fail.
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

public final class FragmentRecruitGeneralLaborJobSearchTabBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView rvJobSearch;

    private FragmentRecruitGeneralLaborJobSearchTabBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView rvJobSearch) {
        this.rootView = rootView;
        this.rvJobSearch = rvJobSearch;
        // The layout root is the list itself, which callers also reach as recyclerView.
        this.recyclerView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitGeneralLaborJobSearchTabBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitGeneralLaborJobSearchTabBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater must not attach here, because bind needs the RecyclerView root rather than
        // the parent it would otherwise return.
        View root = inflater.inflate(RecruitResources.Layout2.fragment_recruit_general_labor_job_search_tab, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitGeneralLaborJobSearchTabBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this is the only check that keeps a null root
        // out of the binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rvJobSearch is the root itself; a root that is not a RecyclerView throws
        // ClassCastException.
        RecyclerView rvJobSearch = (RecyclerView) rootView;

        return new FragmentRecruitGeneralLaborJobSearchTabBinding((RecyclerView) rootView, rvJobSearch);
    }
}
