/*
 * Wraps an inflated view_recruit_job_fair_search_list_title_bar tree with typed references to an
 * EditText and two ImageViews. Both inflate overloads end in bind, which checks etSearch, ivBack
 * and ivClear in that order and throws naming the first one missing.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recruit_job_fair_search_list_title_bar layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitJobFairSearchListTitleBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be an EditText or subclass under R.id.etSearch; bind hands it over without adding
     * listeners or text.
     */
    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    /**
     * Only bind calls this, with views already checked for null.
     */
    private ViewRecruitJobFairSearchListTitleBarBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitJobFairSearchListTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitJobFairSearchListTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned root is the inflated view; attaching
        // happens below when requested.
        View root = inflater.inflate(R.layout.view_recruit_job_fair_search_list_title_bar, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitJobFairSearchListTitleBarBinding bind(@NonNull View rootView) {
        int id;
        // A break here jumps to the throw with id still set to the failed lookup. If only ivClear
        // is missing, the first two checks pass and ivClear is named.
        missingId: {
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, which throws ClassCastException if it is another
            // class.
            return new ViewRecruitJobFairSearchListTitleBarBinding((LinearLayout) rootView, etSearch, ivBack, ivClear);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
