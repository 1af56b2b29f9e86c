/*
 * Exposes five children of the view_recruit_home2_title_bar layout: a back button typed as a plain
 * View and four TextViews. Either inflate overload ends in bind, which looks up the ids in a fixed
 * order. It throws a NullPointerException naming the first one missing, or else builds the binding
 * around the root cast to LinearLayout.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recruit_home2_title_bar layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitHome2TitleBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed plain View, so any view class may carry this id.
     */
    @NonNull
    public final View btnBack;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvRecruit;

    @NonNull
    public final TextView tvRecruitSecond;

    @NonNull
    public final TextView tvTitle;

    private ViewRecruitHome2TitleBarBinding(@NonNull LinearLayout rootView, @NonNull View btnBack, @NonNull TextView tvCity, @NonNull TextView tvRecruit, @NonNull TextView tvRecruitSecond, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvCity = tvCity;
        this.tvRecruit = tvRecruit;
        this.tvRecruitSecond = tvRecruitSecond;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitHome2TitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitHome2TitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so attaching happens only through the addView below, which throws a
        // NullPointerException when attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.view_recruit_home2_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitHome2TitleBarBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.btnBack;
            View btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.tvCity;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tvRecruit;
            TextView tvRecruit = ViewBindings.findChildViewById(rootView, id);
            if (tvRecruit == null) {
                break missingId;
            }

            // Order matters only for the error: with both tvRecruitSecond and tvTitle missing, the
            // break happens here and only tvRecruitSecond is reported.
            id = R.id.tvRecruitSecond;
            TextView tvRecruitSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvRecruitSecond == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new ViewRecruitHome2TitleBarBinding((LinearLayout) rootView, btnBack, tvCity, tvRecruit, tvRecruitSecond, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
