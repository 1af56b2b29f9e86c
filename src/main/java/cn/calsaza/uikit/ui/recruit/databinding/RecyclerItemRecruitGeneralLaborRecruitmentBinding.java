/*
 * Binds the six required views of recycler_item_recruit_general_labor_recruitment, which are five
 * TextViews and one LinearLayout under a LinearLayout root. Either inflate overload builds the
 * tree and calls bind. bind looks up each ID in turn and throws on the first miss, naming that ID,
 * so a returned binding always carries every view.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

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
 * Holds the views of the recycler_item_recruit_general_labor_recruitment layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitGeneralLaborRecruitmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView detailText;

    /**
     * Typed as TextView, so any TextView subclass in the layout, Button included, fits this field.
     */
    @NonNull
    public final TextView phoneButton;

    @NonNull
    public final TextView salaryText;

    /**
     * The only container among the fields. A view of a non-LinearLayout type under this ID fails
     * with ClassCastException at its lookup rather than returning null.
     */
    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView welfareText;

    /**
     * Private, so instances come only from bind after every lookup has passed.
     */
    private RecyclerItemRecruitGeneralLaborRecruitmentBinding(@NonNull LinearLayout rootView, @NonNull TextView detailText, @NonNull TextView phoneButton, @NonNull TextView salaryText, @NonNull LinearLayout tagContainer, @NonNull TextView titleText, @NonNull TextView welfareText) {
        this.rootView = rootView;
        this.detailText = detailText;
        this.phoneButton = phoneButton;
        this.salaryText = salaryText;
        this.tagContainer = tagContainer;
        this.titleText = titleText;
        this.welfareText = welfareText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitGeneralLaborRecruitmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitGeneralLaborRecruitmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent only shapes layout params.
        View root = inflater.inflate(R.layout.recycler_item_recruit_general_labor_recruitment, parent, false);
        // A true flag requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitGeneralLaborRecruitmentBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before looking it up, so a break leaves the failing ID in
        // place. For example, if salaryText is absent, detailText and phoneButton were found and
        // id is R.id.salaryText.
        missingId: {
            id = R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.phoneButton;
            TextView phoneButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneButton == null) {
                break missingId;
            }

            id = R.id.salaryText;
            TextView salaryText = ViewBindings.findChildViewById(rootView, id);
            if (salaryText == null) {
                break missingId;
            }

            id = R.id.tagContainer;
            LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.welfareText;
            TextView welfareText = ViewBindings.findChildViewById(rootView, id);
            if (welfareText == null) {
                break missingId;
            }

            // Reached only with all six views found. The root is cast to LinearLayout, and another
            // root type throws ClassCastException.
            return new RecyclerItemRecruitGeneralLaborRecruitmentBinding((LinearLayout) rootView, detailText, phoneButton, salaryText, tagContainer, titleText, welfareText);
        }
        // Turns the integer ID into a package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
