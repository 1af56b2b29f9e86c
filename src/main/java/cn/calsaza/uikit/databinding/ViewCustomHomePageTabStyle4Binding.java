/*
 * Gives typed access to the four child views of the style-4 tab layout. The inflate overloads
 * build the tree and pass it to bind, which is also usable on a tree inflated elsewhere. Bind
 * checks each child in a fixed order and either returns a fully filled binding or throws, naming
 * the first id it could not find.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_custom_home_page_tab_style4 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomePageTabStyle4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final View indicatorView;

    @NonNull
    public final LinearLayout labelContainer;

    @NonNull
    public final TextView labelText;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ViewCustomHomePageTabStyle4Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon, @NonNull View indicatorView, @NonNull LinearLayout labelContainer, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.indicatorView = indicatorView;
        this.labelContainer = labelContainer;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Produces a detached root without layout parameters from a container; use the three-argument
     * form when a parent should supply them.
     */
    @NonNull
    public static ViewCustomHomePageTabStyle4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomePageTabStyle4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the result is the tab's root even when parent is
        // given; attaching, if asked for, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.view_custom_home_page_tab_style4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout; the cast below fails with a ClassCastException otherwise,
     * but only after all four children were found.
     */
    @NonNull
    public static ViewCustomHomePageTabStyle4Binding bind(@NonNull View rootView) {
        int id;
        // Block with a single exit: the return inside handles success, and every failed lookup
        // breaks to the throw after it.
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            // Plain View type, so the layout may use any view class for this id.
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.labelContainer;
            LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
            if (labelContainer == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ViewCustomHomePageTabStyle4Binding((LinearLayout) rootView, imageIcon, indicatorView, labelContainer, labelText);
        }
        // Looks up the full resource name of the id left by the last lookup; if labelContainer
        // were missing, two lookups succeed and the third breaks with id holding
        // R.id.labelContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
