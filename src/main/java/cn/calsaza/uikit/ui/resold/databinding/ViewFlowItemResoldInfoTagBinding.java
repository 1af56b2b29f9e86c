/*
 * Binds the info tag layout, a lone TextView that serves as both root and text field. inflate
 * creates the view and bind checks it is non-null and casts it, with no child lookups; the holder
 * keeps only this one reference twice.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.calsaza.uikit.ui.resold.R2;

public final class ViewFlowItemResoldInfoTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
     public final TextView text;

    private ViewFlowItemResoldInfoTagBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFlowItemResoldInfoTagBinding bind(@NonNull View rootView) {
        // Fails fast with a message naming rootView when null is passed.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields are given this single cast view; any root type other than TextView throws
        // ClassCastException.
        TextView text = (TextView) rootView;

        return new ViewFlowItemResoldInfoTagBinding((TextView) rootView, text);
    }

    @NonNull
    public static ViewFlowItemResoldInfoTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFlowItemResoldInfoTagBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation; when attachToParent is true it
        // must be non-null for addView below.
        View root = inflater.inflate(R2.layout.view_flow_item_resold_info_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
