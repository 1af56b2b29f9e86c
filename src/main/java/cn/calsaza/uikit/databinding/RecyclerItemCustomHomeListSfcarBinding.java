/*
 * Gives typed access to the twelve child views of the recycler_item_custom_home_list_sfcar layout.
 * inflate builds the row and passes its root to bind. bind looks up the views by ID in the order
 * the fields are declared. A complete set becomes a new instance; otherwise bind stops at the
 * first gap and throws with that view's resource name. The public fields then expose each view,
 * and getRoot exposes the row.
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

import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import res.R;

/**
 * Holds the views of the recycler_item_custom_home_list_sfcar layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemCustomHomeListSfcarBinding implements ViewBinding {
    /**
     * Holds the root passed to bind, cast to LinearLayout, and is returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as ViewGroup, so the layout may use any container class for this ID. The
     * LinearLayout-typed fields below instead require exactly that class or a subclass.
     */
    @NonNull
    public final ViewGroup contentLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout noteLayout;

    @NonNull
    public final LinearLayout tagsLayout;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvNoteLabel;

    @NonNull
    public final TextView tvPublishDate;

    /**
     * Typed as MixedContentTextView, so the view under tvRoute must be that class or a subclass,
     * or bind throws ClassCastException.
     */
    @NonNull
    public final MixedContentTextView tvRoute;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvStartTime;

    /**
     * Private, so instances exist only after bind has found all twelve views.
     */
    private RecyclerItemCustomHomeListSfcarBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup contentLayout, @NonNull LinearLayout detailLayout, @NonNull View divider, @NonNull LinearLayout noteLayout, @NonNull LinearLayout tagsLayout, @NonNull TextView tvCall, @NonNull TextView tvNote, @NonNull TextView tvNoteLabel, @NonNull TextView tvPublishDate, @NonNull MixedContentTextView tvRoute, @NonNull TextView tvStartDate, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.detailLayout = detailLayout;
        this.divider = divider;
        this.noteLayout = noteLayout;
        this.tagsLayout = tagsLayout;
        this.tvCall = tvCall;
        this.tvNote = tvNote;
        this.tvNoteLabel = tvNoteLabel;
        this.tvPublishDate = tvPublishDate;
        this.tvRoute = tvRoute;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemCustomHomeListSfcarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the root's layout_* attributes then have
        // no parent to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemCustomHomeListSfcarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the row root. Returning the parent instead
        // would make bind search the wrong view tree.
        View root = inflater.inflate(R.layout.recycler_item_custom_home_list_sfcar, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemCustomHomeListSfcarBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks to the code after this block while id still holds the failed ID.
        // Only the first missing view is reported, even if several are absent.
        missingId: {
            id = R.id.contentLayout;
            ViewGroup contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.detailLayout;
            LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.noteLayout;
            LinearLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
            if (noteLayout == null) {
                break missingId;
            }

            id = R.id.tagsLayout;
            LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.tvCall;
            TextView tvCall = ViewBindings.findChildViewById(rootView, id);
            if (tvCall == null) {
                break missingId;
            }

            id = R.id.tvNote;
            TextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tvNoteLabel;
            TextView tvNoteLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteLabel == null) {
                break missingId;
            }

            id = R.id.tvPublishDate;
            TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishDate == null) {
                break missingId;
            }

            id = R.id.tvRoute;
            // A view with this ID but a different class throws ClassCastException here, because
            // the lookup casts to the declared variable type.
            MixedContentTextView tvRoute = ViewBindings.findChildViewById(rootView, id);
            if (tvRoute == null) {
                break missingId;
            }

            id = R.id.tvStartDate;
            TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tvStartTime;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            // The cast to LinearLayout fails with ClassCastException if bind was given a root of
            // another class.
            return new RecyclerItemCustomHomeListSfcarBinding((LinearLayout) rootView, contentLayout, detailLayout, divider, noteLayout, tagsLayout, tvCall, tvNote, tvNoteLabel, tvPublishDate, tvRoute, tvStartDate, tvStartTime);
        }
        // Example: if tvNoteLabel is absent, the checks from contentLayout through tvNote pass and
        // id equals R.id.tvNoteLabel. The exception message then ends with its
        // "package:id/tvNoteLabel" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
