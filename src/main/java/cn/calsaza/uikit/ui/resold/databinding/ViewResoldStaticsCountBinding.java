/*
 * Turns the view_resold_statics_count layout, or a tree already built from it, into an object
 * holding its LinearLayout root and seven named children. Both inflate overloads end in bind,
 * which finds each child by id in a fixed order and either builds the binding or throws, naming
 * the first id it could not find. The binding only holds references, so every change to the views
 * goes through those fields.
 */
package cn.calsaza.uikit.ui.resold.databinding;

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
 * Holds the views of the view_resold_statics_count layout. Every field is non-null once bind returns.
 */
public final class ViewResoldStaticsCountBinding implements ViewBinding {
    /**
     * Returned by getRoot and typed as LinearLayout because bind casts the root it is given to
     * that class, so a root of any other class fails with ClassCastException before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView browseCountText;

    @NonNull
    public final TextView browseLabelText;

    @NonNull
    public final FrameLayout countContainer;

    @NonNull
    public final TextView infoCountText;

    @NonNull
    public final TextView infoLabelText;

    @NonNull
    public final TextView settleCountText;

    @NonNull
    public final TextView settleLabelText;

    private ViewResoldStaticsCountBinding(@NonNull LinearLayout rootView, @NonNull TextView browseCountText, @NonNull TextView browseLabelText, @NonNull FrameLayout countContainer, @NonNull TextView infoCountText, @NonNull TextView infoLabelText, @NonNull TextView settleCountText, @NonNull TextView settleLabelText) {
        this.rootView = rootView;
        this.browseCountText = browseCountText;
        this.browseLabelText = browseLabelText;
        this.countContainer = countContainer;
        this.infoCountText = infoCountText;
        this.infoLabelText = infoLabelText;
        this.settleCountText = settleCountText;
        this.settleLabelText = settleLabelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the layout's root are not applied
     * until the caller adds the root to a container with its own LayoutParams.
     */
    @NonNull
    public static ViewResoldStaticsCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewResoldStaticsCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies the LayoutParams for the root here; passing false keeps
        // the inflater from attaching it, so attaching happens only in the branch below.
        View root = inflater.inflate(R.layout.view_resold_statics_count, parent, false);
        // Needs a non-null parent whenever attachToParent is true; attaching runs before bind, so
        // if bind then throws, the root stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewResoldStaticsCountBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged by a break, so the code after the block
        // reports exactly the id whose lookup returned null.
        int id;
        missingId: {
            id = R.id.browseCountText;
            // findChildViewById takes its result type from this assignment, so a view of another
            // class under this id fails here with ClassCastException rather than being treated as
            // missing.
            TextView browseCountText = ViewBindings.findChildViewById(rootView, id);
            if (browseCountText == null) {
                break missingId;
            }

            // With both browseLabelText and settleCountText missing, the break happens here first
            // and the message names browseLabelText alone.
            id = R.id.browseLabelText;
            TextView browseLabelText = ViewBindings.findChildViewById(rootView, id);
            if (browseLabelText == null) {
                break missingId;
            }

            id = R.id.countContainer;
            FrameLayout countContainer = ViewBindings.findChildViewById(rootView, id);
            if (countContainer == null) {
                break missingId;
            }

            id = R.id.infoCountText;
            TextView infoCountText = ViewBindings.findChildViewById(rootView, id);
            if (infoCountText == null) {
                break missingId;
            }

            id = R.id.infoLabelText;
            TextView infoLabelText = ViewBindings.findChildViewById(rootView, id);
            if (infoLabelText == null) {
                break missingId;
            }

            id = R.id.settleCountText;
            TextView settleCountText = ViewBindings.findChildViewById(rootView, id);
            if (settleCountText == null) {
                break missingId;
            }

            id = R.id.settleLabelText;
            TextView settleLabelText = ViewBindings.findChildViewById(rootView, id);
            if (settleLabelText == null) {
                break missingId;
            }

            return new ViewResoldStaticsCountBinding((LinearLayout) rootView, browseCountText, browseLabelText, countContainer, infoCountText, infoLabelText, settleCountText, settleLabelText);
        }
        // getResourceName gives the package:type/entry form, so a missing browseLabelText shows up
        // as a name ending in id/browseLabelText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
