/*
 * Binds the search title bar: a RelativeLayout root with a search EditText, a search icon and a
 * cancel TextView. The inflate overloads build the view and defer to bind. bind finds the three
 * children by id in order and throws naming the first absent one. No state is kept beyond these
 * references.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class ViewSearchTitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final TextView cancelText;

    private ViewSearchTitleBarBinding(
            @NonNull RelativeLayout root,
            @NonNull EditText searchInput,
            @NonNull ImageView searchIcon,
            @NonNull TextView cancelText) {
        this.root = root;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewSearchTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchTitleBarBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        int id = AppResources.LayoutIds.view_search_title_bar;
        // With attachToRoot false, inflate returns the layout root rather than the parent, which
        // is what bind needs. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchTitleBarBinding bind(@NonNull View view) {
        EditText searchInput;
        ImageView searchIcon;
        TextView cancelText;
        // id is reassigned before every lookup. If the search icon is absent, id still holds the
        // icon's id when the nested checks fall through, and the exception names it.
        int id = AppResources.ViewIds.search_input;
        searchInput = ViewBindings.findChildViewById(view, id);
        if (searchInput != null) {
            id = AppResources.ViewIds.search_icon;
            searchIcon = ViewBindings.findChildViewById(view, id);
            if (searchIcon != null) {
                id = AppResources.ViewIds.search_cancel;
                cancelText = ViewBindings.findChildViewById(view, id);
                if (cancelText != null) {
                    // The root is cast to RelativeLayout only after all three lookups succeed.
                    return new ViewSearchTitleBarBinding(
                            (RelativeLayout) view,
                            searchInput,
                            searchIcon,
                            cancelText);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
