/*
 * Binds the views of the dialog_fragment_resold_poster layout under a RelativeLayout root. It
 * holds two ImageViews, a ProgressBar, a ConsecutiveScrollView, a TextView, a plain View and a
 * ResoldPosterView. Either inflate overload inflates the layout and passes the root to bind. bind
 * checks the seven ids one after another and stops at the first missing one with a
 * NullPointerException that names it. A returned binding therefore has all seven fields non-null,
 * and it stores nothing else.
 */
package cn.calsaza.uikit.ui.resold.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.resold.R;
import cn.calsaza.uikit.ui.resold.widget.ResoldPosterView;
import cn.calsaza.uikit.ui.widget.ConsecutiveScrollView;

public final class DialogFragmentResoldPosterBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot; bind casts the passed view to RelativeLayout to
     * fill it.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The lookup's type is taken from the variable it is assigned to in bind, so a view of another
     * class at R.id.scrollView fails with ClassCastException there rather than returning null.
     */
    @NonNull
    public final ConsecutiveScrollView scrollView;

    @NonNull
    public final TextView textView;

    /**
     * Typed only as View, so any view class with id placeholderView satisfies bind.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final ResoldPosterView posterView;

    /**
     * Private; every argument has already been checked for null in bind.
     */
    private DialogFragmentResoldPosterBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull ImageView secondImageView,
            @NonNull ProgressBar progressBar,
            @NonNull ConsecutiveScrollView scrollView,
            @NonNull TextView textView,
            @NonNull View placeholderView,
            @NonNull ResoldPosterView posterView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.secondImageView = secondImageView;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.textView = textView;
        this.placeholderView = placeholderView;
        this.posterView = posterView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Uses a null parent and no attachment, so the root's layout_ attributes are not turned into
     * LayoutParams.
     */
    @NonNull
    public static DialogFragmentResoldPosterBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root manually, so the returned view is the
     * layout root. A true attachToParent needs a non-null parent, or addView throws.
     */
    @NonNull
    public static DialogFragmentResoldPosterBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_resold_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentResoldPosterBinding bind(@NonNull View rootView) {
        // Set before each lookup so that after a break it holds the id of the view that was not
        // found.
        int id;
        // Any break leaves this block and reaches the throw. For example, if imageView,
        // secondImageView and progressBar are found but scrollView is not, id is R.id.scrollView
        // and the message names it.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.secondImageView;
            ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
            if (secondImageView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ConsecutiveScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.placeholderView;
            View placeholderView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderView == null) {
                break missingId;
            }

            id = R.id.posterView;
            ResoldPosterView posterView = ViewBindings.findChildViewById(rootView, id);
            if (posterView == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view's root is not a RelativeLayout.
            return new DialogFragmentResoldPosterBinding((RelativeLayout) rootView, imageView,
                    secondImageView, progressBar, scrollView, textView, placeholderView, posterView);
        }
        // Resolves the id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
