/*
 * Binds a dialog layout with a FrameLayout root that holds a RecordView and a RecordHintView.
 * inflate inflates the layout without attaching it, optionally adds it to a parent and passes it
 * to bind. bind requires both views and throws naming the first one missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;
import cn.calsaza.uikit.ui.widget.record.RecordHintView;
import cn.calsaza.uikit.ui.widget.record.RecordView;

public final class DialogFragmentRecordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RecordView recordView;
    @NonNull
    public final RecordHintView recordHintView;

    private DialogFragmentRecordBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
            @NonNull RecordView recordView, @NonNull RecordHintView recordHintView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.recordView = recordView;
        this.recordHintView = recordHintView;
    }

    @NonNull
    public static DialogFragmentRecordBinding bind(@NonNull View view) {
        // This cast runs before any lookup, so a root of another type throws ClassCastException
        // even when both children exist.
        FrameLayout rootLayout = (FrameLayout) view;
        // i tracks the current lookup; if the RecordView is found but the hint view is not, the
        // throw names record_hint_view.
        int i = AppResources.ViewIds.record_view;
        // The cast to the custom view class fails with ClassCastException if a different view type
        // carries this id, instead of reaching the missing-view message.
        RecordView recordView = (RecordView) ViewBindings.findChildViewById(view, AppResources.ViewIds.record_view);
        if (recordView != null) {
            i = AppResources.ViewIds.record_hint_view;
            RecordHintView recordHintView = (RecordHintView) ViewBindings.findChildViewById(view, AppResources.ViewIds.record_hint_view);
            if (recordHintView != null) {
                // The cast root fills both rootView and rootLayout.
                return new DialogFragmentRecordBinding(rootLayout, rootLayout, recordView, recordHintView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogFragmentRecordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFragmentRecordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // addView runs before bind, so when attachToParent is true a failed bind leaves the root
        // attached to viewGroup.
        View root = layoutInflater.inflate(AppResources.LayoutIds.dialog_fragment_record, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
