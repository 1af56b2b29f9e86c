/*
 * Binds the two required views of fragment_recruit_news_tab, a RecyclerView and a TextView, under
 * a LinearLayout root. inflate creates the tree and hands it to bind. bind checks recyclerView and
 * then tvLoadNothing, and throws at the first one that is absent, naming its resource.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the fragment_recruit_news_tab layout. Every field is non-null once bind returns.
 */
public final class FragmentRecruitNewsTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only located by bind; no adapter or layout manager is set on it here.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvLoadNothing;

    /**
     * Private, so bind's checks come before every instance.
     */
    private FragmentRecruitNewsTabBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvLoadNothing) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvLoadNothing = tvLoadNothing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecruitNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container layout params apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecruitNewsTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_recruit_news_tab, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecruitNewsTabBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the message: if both views are missing, only recyclerView is reported,
        // because it is checked first.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvLoadNothing;
            TextView tvLoadNothing = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadNothing == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentRecruitNewsTabBinding((LinearLayout) rootView, recyclerView, tvLoadNothing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
