/*
 * Binds the view_home_adv layout, whose root is itself an AdvTagLayout, so there are no child
 * lookups. Both inflate overloads end in bind, which checks for null and casts the root. The root
 * and advLayout are the same instance.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.widget.ads.AdvTagLayout;

import res.R;

public final class ViewHomeAdvBinding implements ViewBinding {
    @NonNull
    private final AdvTagLayout root;

    /**
     * Refers to the same object as getRoot().
     */
    @NonNull
    public final AdvTagLayout advLayout;

    private ViewHomeAdvBinding(@NonNull AdvTagLayout root, @NonNull AdvTagLayout advLayout) {
        this.root = root;
        this.advLayout = advLayout;
    }

    @Override
    @NonNull
    public AdvTagLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewHomeAdvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeAdvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home_adv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeAdvBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is rejected here explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not an AdvTagLayout; there is no
        // missing-ID path.
        AdvTagLayout advLayout = (AdvTagLayout) rootView;

        return new ViewHomeAdvBinding((AdvTagLayout) rootView, advLayout);
    }
}
