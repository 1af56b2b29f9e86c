/*
 * Binds the dropdown layout for the expected work address, a FrameLayout root holding one required
 * TextView. inflate creates the view unattached, adds it to a parent only when asked, and then
 * calls bind. bind fails with an exception naming the ID if the address text view is absent.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.recruit.RecruitResources.Id;
import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout;

/**
 * 设置意向工作地点下拉布局的视图绑定。
 */
public final class ViewRecruitSetExpectAddressDropdownBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull
    public final TextView addressText;

    /**
     * Called only from bind, after addressText has been found.
     */
    private ViewRecruitSetExpectAddressDropdownBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView) {
        this.rootView = frameLayout;
        this.addressText = textView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewRecruitSetExpectAddressDropdownBinding bind(@NonNull View view) {
        // The one required child. With nothing else to check, the ID is named directly in the
        // exception rather than tracked in a variable.
        TextView textView = ViewBindings.findChildViewById(view, Id.addressText);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(Id.addressText)));
        }
        // The cast comes after the child check, so a missing addressText is reported first; a root
        // that is not a FrameLayout throws ClassCastException here.
        return new ViewRecruitSetExpectAddressDropdownBinding((FrameLayout) view, textView);
    }

    @NonNull
    public static ViewRecruitSetExpectAddressDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view with no parent-derived layout params; the caller places
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    /**
     * Same attach rule as the other bindings: when attachToParent is true, parent must be non-null.
     */
    @NonNull
    public static ViewRecruitSetExpectAddressDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.viewRecruitSetExpectAddressDropdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
