/*
 * Binds the views of the recycler_item_circle_home_topic layout so callers can reach them as
 * fields instead of calling findViewById themselves. inflate builds the layout and passes its root
 * to bind. bind looks up two images, two frames and two texts by id, in a fixed order, and stops
 * at the first one not found. Callers therefore get either a binding whose six child fields are
 * all set, or a NullPointerException naming the missing id. The root must be a FrameLayout,
 * because bind casts it to one.
 */
package cn.calsaza.uikit.ui.circle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.circle.R;

public final class RecyclerItemCircleHomeTopicBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot; the six public fields are views found beneath
     * it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * The argument order here (the images, then the frames, then the texts) differs from the field
     * declaration order, so a call from bind must follow this order and not the field order.
     */
    private RecyclerItemCircleHomeTopicBinding(@NonNull FrameLayout rootView,
                                               @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull FrameLayout frameOne,
                                               @NonNull FrameLayout frameTwo, @NonNull TextView textOne, @NonNull TextView textTwo) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCircleHomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the layout's root element has no parent to
        // resolve its layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCircleHomeTopicBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below, so the value bound is
        // the inflated layout root and never the parent, which the inflater would return if asked
        // to attach.
        View root = inflater.inflate(R.layout.recycler_item_circle_home_topic, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCircleHomeTopicBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.cover_image;
        // findChildViewById returns null when no child has that id; each later lookup is nested
        // inside the previous success, so the lookups stop at the first missing view.
        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageOne != null) {
            id = R.id.topic_icon;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo != null) {
                id = R.id.topic_frame;
                FrameLayout frameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameOne != null) {
                    id = R.id.topic_extra_frame;
                    FrameLayout frameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (frameTwo != null) {
                        id = R.id.topic_name;
                        TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textOne != null) {
                            id = R.id.topic_desc;
                            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textTwo != null) {
                                // Reached only when all six lookups succeed. For example, if
                                // topic_name is absent, id is left at R.id.topic_name and the
                                // lookup for topic_desc never runs.
                                return new RecyclerItemCircleHomeTopicBinding((FrameLayout) rootView, imageOne, imageTwo,
                                        frameOne, frameTwo, textOne, textTwo);
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the missing one; getResourceName turns it
        // into its full resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
