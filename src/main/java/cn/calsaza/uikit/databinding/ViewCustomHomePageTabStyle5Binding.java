/*
 * Gives typed access to the four child views of the style-5 tab layout: a description text, a name
 * text, an icon and a label container. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, then call bind. Bind resolves each child in alphabetical order
 * and throws on the first one it cannot find, so a returned binding always has every field set.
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
 * Holds the views of the view_custom_home_page_tab_style5 layout. Every field is non-null once bind returns.
 */
public final class ViewCustomHomePageTabStyle5Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descText;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final LinearLayout labelContainer;

    @NonNull
    public final TextView nameText;

    /**
     * Only bind calls this; the arguments arrive in the order bind looks them up.
     */
    private ViewCustomHomePageTabStyle5Binding(@NonNull LinearLayout rootView, @NonNull TextView descText, @NonNull ImageView imageIcon, @NonNull LinearLayout labelContainer, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.descText = descText;
        this.imageIcon = imageIcon;
        this.labelContainer = labelContainer;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCustomHomePageTabStyle5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCustomHomePageTabStyle5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is this tab's root rather than
        // the parent, which the LinearLayout cast in bind relies on.
        View root = inflater.inflate(R.layout.view_custom_home_page_tab_style5, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; the view is attached before
            // bind runs, so it stays attached even if bind then throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup is generic, so a view with a matching id but a different class fails with a
     * ClassCastException at its assignment rather than with the missing-view message.
     */
    @NonNull
    public static ViewCustomHomePageTabStyle5Binding bind(@NonNull View rootView) {
        int id;
        // Labelled block whose only normal exit is the return inside it; every failed lookup
        // breaks out to the throw.
        missingId: {
            id = R.id.descText;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.imageIcon;
            ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.labelContainer;
            LinearLayout labelContainer = ViewBindings.findChildViewById(rootView, id);
            if (labelContainer == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Cast runs only after all four children were found, so a root that is not a
            // LinearLayout is reported only when no child is missing.
            return new ViewCustomHomePageTabStyle5Binding((LinearLayout) rootView, descText, imageIcon, labelContainer, nameText);
        }
        // For example, if descText were absent, the very first lookup breaks with id holding
        // R.id.descText, and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
