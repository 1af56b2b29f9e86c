/*
 * Gathers the views of the recycler_item_yellow_book layout: two images, an inner LinearLayout and
 * three text views under a LinearLayout root. Creation always ends in bind, whether the caller
 * supplies a root or uses an inflate overload. bind accepts the root only when all six children
 * are found, and on the first miss it throws an exception naming that child's resource.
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

import res.AppResources;

public final class RecyclerItemYellowBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * An inner LinearLayout, separate from the root, found by its own id below it.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    private RecyclerItemYellowBookBinding(@NonNull LinearLayout root, @NonNull ImageView firstImage,
                                          @NonNull ImageView secondImage,
                                          @NonNull LinearLayout layout, @NonNull TextView firstText,
                                          @NonNull TextView secondText,
                                          @NonNull TextView thirdText) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Looks up the first image, second image, inner layout and the three texts in that order. Each
     * step is nested in the previous success, so no binding is built with a missing view. Wrong
     * view classes make the casts throw ClassCastException, and the root must be a LinearLayout.
     */
    @NonNull
    public static RecyclerItemYellowBookBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so that, on failure, it holds the id just tried. For
        // example, if the inner layout is missing, id is yellow_book_layout when the exception is
        // built.
        int id;
        id = AppResources.id.yellow_book_first_image;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = AppResources.id.yellow_book_second_image;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                id = AppResources.id.yellow_book_layout;
                LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (layout != null) {
                    id = AppResources.id.yellow_book_first_text;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (firstText != null) {
                        id = AppResources.id.yellow_book_second_text;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (secondText != null) {
                            id = AppResources.id.yellow_book_third_text;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (thirdText != null) {
                                // The root cast comes last, after all six children are confirmed.
                                return new RecyclerItemYellowBookBinding((LinearLayout) rootView,
                                        firstImage, secondImage, layout, firstText,
                                        secondText, thirdText);
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for any failed lookup; the name comes from the remembered id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RecyclerItemYellowBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if non-null, only supplies layout params during inflation. addView attaches
     * later and needs parent non-null when attachToParent is true, and bind then checks the
     * children.
     */
    @NonNull
    public static RecyclerItemYellowBookBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.recycler_item_yellow_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
