/*
 * Binds a dialog layout whose root is a LinearLayout with two required text views. inflate
 * inflates the layout without attaching it, optionally adds it to a parent and passes it to bind.
 * bind casts the root, checks both text views in order and throws on the first one missing.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class DialogFragmentSaveAlbumBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    private DialogFragmentSaveAlbumBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @NonNull
    public static DialogFragmentSaveAlbumBinding bind(@NonNull View view) {
        // This cast runs first, so a root that is not a LinearLayout throws ClassCastException
        // before any child is looked up.
        LinearLayout rootLayout = (LinearLayout) view;
        // i names the pending lookup; with the first text view found and the second absent, the
        // message names save_album_second_text_view.
        int i = AppResources.ViewIds.save_album_first_text_view;
        TextView firstTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.save_album_first_text_view);
        if (firstTextView != null) {
            i = AppResources.ViewIds.save_album_second_text_view;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view, AppResources.ViewIds.save_album_second_text_view);
            if (secondTextView != null) {
                // The cast root fills both rootView and rootLayout.
                return new DialogFragmentSaveAlbumBinding(rootLayout, rootLayout, firstTextView, secondTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogFragmentSaveAlbumBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogFragmentSaveAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            boolean attachToParent) {
        // viewGroup must be non-null when attachToParent is true. The root is added before bind,
        // so it remains attached if bind throws.
        View root = layoutInflater.inflate(AppResources.LayoutIds.dialog_fragment_save_album, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
