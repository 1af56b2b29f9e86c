/*
 * Binds the view_home_func layout, whose root is a RecyclerView, and exposes it both as getRoot()
 * and as funcList. Both inflate overloads end in bind, which checks for null and casts the root;
 * there are no child lookups.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class ViewHomeFuncBinding implements ViewBinding {
    @NonNull
    private final RecyclerView root;

    /**
     * Same instance as getRoot(); adapters and layout managers are set on it elsewhere.
     */
    @NonNull
    public final RecyclerView funcList;

    private ViewHomeFuncBinding(@NonNull RecyclerView root, @NonNull RecyclerView funcList) {
        this.root = root;
        this.funcList = funcList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static ViewHomeFuncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeFuncBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home_func, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeFuncBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation, so a null root is rejected here by hand.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RecyclerView.
        RecyclerView funcList = (RecyclerView) rootView;

        return new ViewHomeFuncBinding((RecyclerView) rootView, funcList);
    }
}
