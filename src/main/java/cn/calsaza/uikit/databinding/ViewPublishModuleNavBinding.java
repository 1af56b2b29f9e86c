/*
 * Wraps the view_publish_module_nav layout, a FrameLayout root over a RecyclerView list and a
 * TextView, in a binding with one final field for each. inflate builds the tree and passes its
 * root to bind, which requires both children before it constructs the object.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewPublishModuleNavBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView navList;

    @NonNull
    public final TextView moreText;

    private ViewPublishModuleNavBinding(@NonNull FrameLayout root, @NonNull RecyclerView navList,
            @NonNull TextView moreText) {
        this.root = root;
        this.navList = navList;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewPublishModuleNavBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the caller gets a detached root and adds it wherever it is
        // needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPublishModuleNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root, not the parent, is returned and passed to
        // bind; a true attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(AppResources.LayoutIds.view_publish_module_nav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPublishModuleNavBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up id, so the error can name the missing view
        int id;
        // The list is looked up before the text, so a layout missing both reports nav_list.
        missingId: {
            id = AppResources.ViewIds.nav_list;
            RecyclerView navList = ViewBindings.findChildViewById(rootView, id);
            if (navList == null) {
                break missingId;
            }

            id = AppResources.ViewIds.more_text;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            // Cast throws ClassCastException unless the layout root is a FrameLayout.
            return new ViewPublishModuleNavBinding((FrameLayout) rootView, navList, moreText);
        }
        // Only failed lookups get here; getResourceName turns the numeric id into a readable name
        // for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
