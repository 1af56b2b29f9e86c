/*
 * Gives typed access to the five child views of the style-3 tab layout. The inflate overloads
 * create the tree from the layout resource and pass it to bind. Bind looks up each child in order
 * and either returns a binding with every field set or throws, naming the first id it could not
 * find.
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
 * Holds the views of the view_custom_home_page_tab_style3 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomePageTabStyle3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final View indicatorView;

    @NonNull
    public final LinearLayout labelContainer;

    @NonNull
    public final TextView labelText;

    /**
     * Only bind calls this, so code holding an instance can read all five fields without null
     * checks.
     */
    private ViewCustomHomePageTabStyle3Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageIcon, @NonNull LinearLayout indicatorLayout, @NonNull View indicatorView, @NonNull LinearLayout labelContainer, @NonNull TextView labelText) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.indicatorLayout = indicatorLayout;
        this.indicatorView = indicatorView;
        this.labelContainer = labelContainer;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomePageTabStyle3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomePageTabStyle3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when a parent is given, so the returned view is
        // the tab's own root and not the parent.
        View root = inflater.inflate(R.layout.view_custom_home_page_tab_style3, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; the one-argument overload passes
            // false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCustomHomePageTabStyle3Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so on a break the id left in place is the first one
        // that was missing.
        missingId: {
            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.indicatorLayout;
            LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            // Declared as plain View, so any view class may carry this id without a cast failure.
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

            return new ViewCustomHomePageTabStyle3Binding((LinearLayout) rootView, imageIcon, indicatorLayout, indicatorView, labelContainer, labelText);
        }
        // Reached only through a break; for example, if labelText alone were missing, four lookups
        // succeed and the message ends with the labelText entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
