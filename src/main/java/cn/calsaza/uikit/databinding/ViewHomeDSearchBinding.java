/*
 * Binds the view_home_d_search layout, which has a RelativeLayout root, to a search text, an icon
 * and a ShadowLayout. The inflate overloads build the layout and call bind. bind finds the three
 * children by ID in order and throws NullPointerException naming the first one that is absent. The
 * RelativeLayout cast runs only after all three are found.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.ShadowLayout;

import res.R;

public final class ViewHomeDSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView searchText;

    /**
     * Filled from the view with ID right_icon, not from one named after the field.
     */
    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ShadowLayout searchShadowLayout;

    private ViewHomeDSearchBinding(@NonNull RelativeLayout root, @NonNull TextView searchText,
            @NonNull ImageView searchIcon, @NonNull ShadowLayout searchShadowLayout) {
        this.root = root;
        this.searchText = searchText;
        this.searchIcon = searchIcon;
        this.searchShadowLayout = searchShadowLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewHomeDSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHomeDSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_home_d_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewHomeDSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.search_text;
            TextView searchText = ViewBindings.findChildViewById(rootView, id);
            if (searchText == null) {
                break missingId;
            }

            // right_icon is the ID that produces searchIcon; a missing right_icon is reported
            // under that name.
            id = R.id.right_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // Checked last, so it appears in an error only when search_text and right_icon both
            // exist.
            id = R.id.search_shadow_layout;
            ShadowLayout searchShadowLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchShadowLayout == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null views.
            return new ViewHomeDSearchBinding((RelativeLayout) rootView, searchText, searchIcon,
                    searchShadowLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
