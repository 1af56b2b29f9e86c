/*
 * Binds the views of the dialog_fragment_resold_normal_red layout to typed fields. These are an
 * ImageView, an inner RelativeLayout and four custom views: RedGetView, RedNormalView, RedOutView
 * and RedPasswordView. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the six children by id in order, then either builds the binding or throws a
 * NullPointerException naming the first id it did not find.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R;
import cn.calsaza.uikit.ui.resold.widget.RedGetView;
import cn.calsaza.uikit.ui.resold.widget.RedNormalView;
import cn.calsaza.uikit.ui.resold.widget.RedOutView;
import cn.calsaza.uikit.ui.resold.widget.RedPasswordView;

public final class DialogFragmentResoldNormalRedBinding implements ViewBinding {

    /**
     * The layout root, obtained in bind by casting the view passed in; it is a different object
     * from the inner relativeLayout field.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    /**
     * Filled from R.id.redRelativeLayout, so search the layout for that id, not for a name
     * matching this field.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final RedGetView redGetView;

    @NonNull
    public final RedNormalView redNormalView;

    @NonNull
    public final RedOutView redOutView;

    @NonNull
    public final RedPasswordView redPasswordView;

    /**
     * Private; only bind calls it, after every lookup has returned non-null.
     */
    private DialogFragmentResoldNormalRedBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull RelativeLayout relativeLayout,
            @NonNull RedGetView redGetView,
            @NonNull RedNormalView redNormalView,
            @NonNull RedOutView redOutView,
            @NonNull RedPasswordView redPasswordView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.redGetView = redGetView;
        this.redNormalView = redNormalView;
        this.redOutView = redOutView;
        this.redPasswordView = redPasswordView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogFragmentResoldNormalRedBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view to the parent itself, so the returned
     * view is always the layout root. parent must be non-null when attachToParent is true.
     */
    @NonNull
    public static DialogFragmentResoldNormalRedBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_resold_normal_red, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentResoldNormalRedBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id still set to that view's id. For example, if
        // imageView and redRelativeLayout are found but redGetView is not, the message names
        // R.id.redGetView.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.redRelativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.redGetView;
            RedGetView redGetView = ViewBindings.findChildViewById(rootView, id);
            if (redGetView == null) {
                break missingId;
            }

            id = R.id.redNormalView;
            RedNormalView redNormalView = ViewBindings.findChildViewById(rootView, id);
            if (redNormalView == null) {
                break missingId;
            }

            id = R.id.redOutView;
            RedOutView redOutView = ViewBindings.findChildViewById(rootView, id);
            if (redOutView == null) {
                break missingId;
            }

            id = R.id.redPasswordView;
            RedPasswordView redPasswordView = ViewBindings.findChildViewById(rootView, id);
            if (redPasswordView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the bound view is not a RelativeLayout.
            return new DialogFragmentResoldNormalRedBinding((RelativeLayout) rootView, imageView,
                    relativeLayout, redGetView, redNormalView, redOutView, redPasswordView);
        }
        // Converts the id to its resource name so the exception shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
