/*
 * Wraps a layout whose root is itself a CheckedTextView, so there are no children to look up, and
 * root and checkedTextView hold the same view object. The inflate overloads inflate the layout and
 * pass the result to bind, which only checks for null and casts.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.AppResources;

public final class RecyclerItemSvReportSpinnerBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView root;

    @NonNull
    public final CheckedTextView checkedTextView;

    private RecyclerItemSvReportSpinnerBinding(@NonNull CheckedTextView root,
                                               @NonNull CheckedTextView checkedTextView) {
        this.root = root;
        this.checkedTextView = checkedTextView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return root;
    }

    /**
     * Only null is rejected explicitly; a root of any other class makes the cast throw
     * ClassCastException. No ViewBindings lookup is needed because the one bound view is the root.
     */
    @NonNull
    public static RecyclerItemSvReportSpinnerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        CheckedTextView checkedTextView = (CheckedTextView) rootView;

        return new RecyclerItemSvReportSpinnerBinding((CheckedTextView) rootView, checkedTextView);
    }

    @NonNull
    public static RecyclerItemSvReportSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false, so parent only provides layout params. With attachToParent true,
     * parent must be non-null for addView.
     */
    @NonNull
    public static RecyclerItemSvReportSpinnerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.recycler_item_sv_report_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
