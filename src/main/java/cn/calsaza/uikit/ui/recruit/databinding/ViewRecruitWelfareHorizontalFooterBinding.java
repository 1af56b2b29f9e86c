/*
 * Binds the footer of the horizontal welfare tag list, a single LinearLayout with no child views
 * looked up. bind only checks for null and casts the view. The same object becomes both the
 * private root and the public footerLayout field.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.recruit.RecruitResources.Layout;

/**
 * 福利标签横向列表 footer 布局的视图绑定。
 */
public final class ViewRecruitWelfareHorizontalFooterBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Both arguments are the same view when built by bind, so footerLayout and getRoot() return
     * one object.
     */
    private ViewRecruitWelfareHorizontalFooterBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.footerLayout = linearLayout2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewRecruitWelfareHorizontalFooterBinding bind(@NonNull View view) {
        // A null view throws here with the message rootView, before the cast is attempted.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) view;
        return new ViewRecruitWelfareHorizontalFooterBinding(linearLayout, linearLayout);
    }

    @NonNull
    public static ViewRecruitWelfareHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and binds first. When attachToParent is true, parent must be non-null for addView.
     */
    @NonNull
    public static ViewRecruitWelfareHorizontalFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.viewRecruitWelfareHorizontalFooter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
