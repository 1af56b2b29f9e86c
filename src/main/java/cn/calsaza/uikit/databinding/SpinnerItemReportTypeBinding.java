/*
 * Gathers the single text view of the report-type spinner item under a FrameLayout root. The
 * inflate overloads inflate the layout and pass it to bind, which requires the text child and
 * otherwise throws with its resource name.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

/**
 * 举报类型Spinner（下拉列表）子布局
 */
public final class SpinnerItemReportTypeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView textView;

    private SpinnerItemReportTypeBinding(@NonNull FrameLayout root, @NonNull TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * With only one child to find, the missing case is handled by an early throw rather than
     * nested checks. The lookup covers only views below root, so a root carrying report_type_text
     * itself would not satisfy it.
     */
    @NonNull
    public static SpinnerItemReportTypeBinding bind(@NonNull View root) {
        int id = AppResources.id.report_type_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(root, id);
        if (textView == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the child is found, so a missing text is reported even when
        // the root type is also wrong.
        return new SpinnerItemReportTypeBinding((FrameLayout) root, textView);
    }

    @NonNull
    public static SpinnerItemReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation; attaching uses addView and needs a
     * non-null parent when attachToParent is true.
     */
    @NonNull
    public static SpinnerItemReportTypeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.spinner_item_report_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
