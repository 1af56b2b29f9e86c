/*
 * Binds the views of the filter-params dialog layout to typed fields so callers reach them without
 * repeated lookups. Either inflate overload inflates R.layout.dialog_fragment_resold_filter_params
 * and hands the root to bind. Callers can also call bind directly on a view inflated elsewhere.
 * bind looks up eleven child views by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so a returned binding has every field set. The instance holds no
 * other state, and all its fields are final and set once in the constructor.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R;
import cn.calsaza.uikit.ui.widget.flow.MultiLineFlowLayout;

/**
 * FileName : DialogFragmentResoldFilterParamsBinding.java
 */
public final class DialogFragmentResoldFilterParamsBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot; bind fills it by casting the view it was given to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    /**
     * First of four MultiLineFlowLayout fields, this one and the second to fourth below, each
     * found in bind by the id of the same name.
     */
    @NonNull
    public final MultiLineFlowLayout flowLayout;

    @NonNull
    public final MultiLineFlowLayout secondFlowLayout;

    @NonNull
    public final MultiLineFlowLayout thirdFlowLayout;

    @NonNull
    public final MultiLineFlowLayout fourthFlowLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * First of five TextView fields, bound in bind from the ids firstTextView through
     * fifthTextView in that order.
     */
    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null
     * before calling this.
     */
    private DialogFragmentResoldFilterParamsBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull CheckBox checkBox,
            @NonNull MultiLineFlowLayout flowLayout,
            @NonNull MultiLineFlowLayout secondFlowLayout,
            @NonNull MultiLineFlowLayout thirdFlowLayout,
            @NonNull MultiLineFlowLayout fourthFlowLayout,
            @NonNull RelativeLayout relativeLayout,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView,
            @NonNull TextView fifthTextView) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.flowLayout = flowLayout;
        this.secondFlowLayout = secondFlowLayout;
        this.thirdFlowLayout = thirdFlowLayout;
        this.fourthFlowLayout = fourthFlowLayout;
        this.relativeLayout = relativeLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }

    /**
     * Returns the same view that was passed to bind, typed as the layout's LinearLayout root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with a null parent, so the root's layout_ attributes have no parent to build
     * LayoutParams from and are not applied.
     */
    @NonNull
    public static DialogFragmentResoldFilterParamsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and then adds the root by hand. The parent still
     * supplies LayoutParams, and the method returns the layout root rather than the parent. When
     * attachToParent is true, parent must be non-null or addView throws a NullPointerException.
     */
    @NonNull
    public static DialogFragmentResoldFilterParamsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_resold_filter_params, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentResoldFilterParamsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a lookup breaks out of the block below, id still names
        // the view that was missing.
        int id;
        // Labeled block: any break skips the return and falls through to the error path below it.
        // For example, if checkBox and flowLayout are found but secondFlowLayout is not, id is
        // R.id.secondFlowLayout at the break and the exception names that resource.
        missingId: {
            id = R.id.checkBox;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.flowLayout;
            MultiLineFlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.secondFlowLayout;
            MultiLineFlowLayout secondFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondFlowLayout == null) {
                break missingId;
            }

            id = R.id.thirdFlowLayout;
            MultiLineFlowLayout thirdFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdFlowLayout == null) {
                break missingId;
            }

            id = R.id.fourthFlowLayout;
            MultiLineFlowLayout fourthFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthFlowLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.fourthTextView;
            TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.fifthTextView;
            TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
            if (fifthTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the bound view is not a LinearLayout.
            return new DialogFragmentResoldFilterParamsBinding((LinearLayout) rootView,
                    checkBox,
                    flowLayout,
                    secondFlowLayout,
                    thirdFlowLayout,
                    fourthFlowLayout,
                    relativeLayout,
                    firstTextView,
                    secondTextView,
                    thirdTextView,
                    fourthTextView,
                    fifthTextView);
        }
        // Turns the numeric id into its resource name, of the form package:type/entry, for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
