/*
 * Exposes eight children of the view_recruit_home2_area_expand layout as typed fields. Both
 * inflate overloads end in bind. bind looks each child up by id in a fixed order, then either
 * passes all of them to the private constructor or throws a NullPointerException naming the first
 * id not found. The root must be a FrameLayout, since bind casts it once every lookup has
 * succeeded.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recruit_home2_area_expand layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitHome2AreaExpandBinding implements ViewBinding {
    /**
     * Reachable only through getRoot; typed FrameLayout because bind casts the root to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final View contentView;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView lowerList;

    @NonNull
    public final View maskView;

    @NonNull
    public final TextView resetButton;

    @NonNull
    public final TextView titleText;

    private ViewRecruitHome2AreaExpandBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView, @NonNull TextView confirmButton, @NonNull View contentView, @NonNull RecyclerView firstList, @NonNull RecyclerView lowerList, @NonNull View maskView, @NonNull TextView resetButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.confirmButton = confirmButton;
        this.contentView = contentView;
        this.firstList = firstList;
        this.lowerList = lowerList;
        this.maskView = maskView;
        this.resetButton = resetButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * container.
     */
    @NonNull
    public static ViewRecruitHome2AreaExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitHome2AreaExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the inflater never attaches the view itself; the parent still shapes the
        // root's layout params, and attaching happens on the next lines.
        View root = inflater.inflate(R.layout.view_recruit_home2_area_expand, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitHome2AreaExpandBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it still holds the id that was not found.
        int id;
        missingId: {
            // Lookups stop at the first miss: if backgroundView and confirmButton are found but
            // contentView is not, id is left at R.id.contentView.
            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.contentView;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.firstList;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = R.id.lowerList;
            RecyclerView lowerList = ViewBindings.findChildViewById(rootView, id);
            if (lowerList == null) {
                break missingId;
            }

            id = R.id.maskView;
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.resetButton;
            TextView resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a FrameLayout.
            return new ViewRecruitHome2AreaExpandBinding((FrameLayout) rootView, backgroundView, confirmButton, contentView, firstList, lowerList, maskView, resetButton, titleText);
        }
        // getResourceName gives the package:type/entry form, so the example above yields a message
        // ending in id/contentView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
