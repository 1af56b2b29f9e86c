/*
 * Gathers the views of the recycler_item_sv_reply layout into one object: a check box, an image
 * and four text views, so callers reach them without repeated lookups. Callers either go through
 * an inflate overload, which ends in bind, or pass an already inflated root straight to bind. bind
 * looks up each child in a fixed order and stops at the first missing one, throwing an exception
 * that names that view's resource. On success every field is non-null and points at a view below
 * the RelativeLayout returned by getRoot.
 */
package cn.calsaza.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.AppResources;

public final class RecyclerItemSvReplyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    private RecyclerItemSvReplyBinding(@NonNull RelativeLayout root,
                                       @NonNull CheckBox checkBox,
                                       @NonNull ImageView imageView,
                                       @NonNull TextView firstTextView,
                                       @NonNull TextView secondTextView,
                                       @NonNull TextView thirdTextView,
                                       @NonNull TextView fourthTextView) {
        this.root = root;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Looks up the check box, then the image, then the four texts. Each lookup sits inside the
     * previous null check, so the chain stops at the first absent view. ViewBindings searches only
     * views below rootView, not rootView itself. A found view of another class makes its cast
     * throw ClassCastException, and a rootView that is not a RelativeLayout fails at the final
     * cast.
     */
    @NonNull
    public static RecyclerItemSvReplyBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so after a failed lookup it still holds the id
        // that was not found. For example, if the image is absent, control leaves the nesting with
        // id equal to sv_reply_image, and the message names that entry.
        int id;
        id = AppResources.id.sv_reply_check;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        if (checkBox != null) {
            id = AppResources.id.sv_reply_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = AppResources.id.item_text;
                TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (firstTextView != null) {
                    id = AppResources.id.sv_reply_second_text;
                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (secondTextView != null) {
                        id = AppResources.id.sv_reply_third_text;
                        TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (thirdTextView != null) {
                            id = AppResources.id.sv_reply_fourth_text;
                            TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (fourthTextView != null) {
                                return new RecyclerItemSvReplyBinding(
                                        (RelativeLayout) rootView,
                                        checkBox, imageView, firstTextView,
                                        secondTextView, thirdTextView, fourthTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the remembered id
        // into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes no parent, so the inflated root gets no parent-derived layout params and stays
     * detached.
     */
    @NonNull
    public static RecyclerItemSvReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params. Attaching
     * happens afterwards through addView, which needs a non-null parent whenever attachToParent is
     * true. The root then goes through bind, so a layout missing a required child throws here.
     */
    @NonNull
    public static RecyclerItemSvReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(AppResources.layout.recycler_item_sv_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
