/*
 * Binds the views of the recycler_item_circle_slide_func layout under a RelativeLayout root: a
 * frame, a text and two plain views. bind looks up func_frame, func_name, func_start_view and
 * func_end_view in that order. It throws a NullPointerException naming the first one it cannot
 * find, and otherwise builds the binding from all four. The two end views are kept as plain View,
 * so they are not cast to any narrower type.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.R;

public final class RecyclerItemCircleSlideFuncBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView tvFuture;

    /**
     * Typed as plain View, so the layout may declare any view class for func_start_view without a
     * cast failing in bind.
     */
    @NonNull
    public final View startView;

    @NonNull
    public final View endView;

    /**
     * The parameter tv becomes the tvFuture field; the arguments match the lookup order in bind.
     */
    private RecyclerItemCircleSlideFuncBinding(@NonNull RelativeLayout rootView,
                                               @NonNull FrameLayout frame, @NonNull TextView tv, @NonNull View startView, @NonNull View endView) {
        this.root = rootView;
        this.frame = frame;
        this.tvFuture = tv;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerItemCircleSlideFuncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleSlideFuncBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false, so the returned root is the RelativeLayout of this layout and not parent.
        View root = inflater.inflate(R.layout.recycler_item_circle_slide_func, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleSlideFuncBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.func_frame;
        // Each lookup is nested in the success of the one before it, so a missing frame stops the
        // chain at once.
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frame != null) {
            id = R.id.func_name;
            TextView tvFuture = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFuture != null) {
                id = R.id.func_start_view;
                // Kept uncast, so only a missing id, and never a wrong type, can make this step
                // fail.
                View startView = ViewBindings.findChildViewById(rootView, id);
                if (startView != null) {
                    id = R.id.func_end_view;
                    View endView = ViewBindings.findChildViewById(rootView, id);
                    if (endView != null) {
                        // For example, with func_end_view absent, three lookups succeed, and id is
                        // left at func_end_view for the message.
                        return new RecyclerItemCircleSlideFuncBinding((RelativeLayout) rootView, frame, tvFuture,
                                startView, endView);
                    }
                }
            }
        }
        // getResourceName gives the full name of the first id that was not found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
