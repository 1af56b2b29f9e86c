/*
 * Binds the album selection layout's four child views to typed final fields. The inflate overloads
 * create the layout and pass the root to bind, which looks up the children in order and throws
 * NullPointerException naming the first absent id. No field aliases the root. Its only cast to
 * RelativeLayout comes when the binding is built, so a wrong root type fails with
 * ClassCastException only after all four lookups have passed.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.AlbumCategoryView;
import cn.calsaza.uikit.ui.widget.AllAlbumView;

import res.AppResources;

public final class ActivityAlbumSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cancelText;

    /**
     * Filled from the view whose id is AppResources.ViewIds.submitText.
     */
    @NonNull
    public final TextView confirmText;

    @NonNull
    public final AlbumCategoryView categoryView;

    @NonNull
    public final AllAlbumView allAlbumView;

    private ActivityAlbumSelectBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView cancelText,
                                       @NonNull TextView confirmText,
                                       @NonNull AlbumCategoryView categoryView,
                                       @NonNull AllAlbumView allAlbumView) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.categoryView = categoryView;
        this.allAlbumView = allAlbumView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlbumSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout params. When attachToParent is true, the view
        // is added just below, and parent must be non-null.
        View root = inflater.inflate(AppResources.LayoutIds.activityAlbumSelect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the root already attached.
        return bind(root);
    }

    @NonNull
    public static ActivityAlbumSelectBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // In this labeled block, each break skips the return and reaches the throw, with id
        // holding the failed lookup.
        missingId: {
            id = AppResources.ViewIds.cancelText;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.submitText;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.categoryView;
            // The generic result is cast to this widget type on assignment. A view with this id
            // but another class throws ClassCastException instead of the missing-id message.
            AlbumCategoryView categoryView = ViewBindings.findChildViewById(rootView, id);
            if (categoryView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.allAlbumView;
            AllAlbumView allAlbumView = ViewBindings.findChildViewById(rootView, id);
            if (allAlbumView == null) {
                break missingId;
            }

            // cancelText and confirmText are both TextViews, so this positional call would still
            // compile with the two swapped.
            return new ActivityAlbumSelectBinding((RelativeLayout) rootView, cancelText, confirmText,
                    categoryView, allAlbumView);
        }
        // getResourceName turns the id into package:type/entry for the message, and throws
        // Resources.NotFoundException for an id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
