/*
 * Binds the recycler_item_sfc_info layout, exposing eight children and the LinearLayout root as
 * fields. inflate creates the tree and passes the root to bind, which looks up each child in
 * alphabetical id order, from tagContainer to tvStartTime, and throws naming the first id not
 * found. tvRoute is a MixedContentTextView, so that layout entry must be of that class or one
 * derived from it.
 */
package cn.calsaza.uikit.ui.shunfengche.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.calsaza.uikit.ui.widget.MixedContentTextView;

import res.R;

/**
 * Holds the views of the recycler_item_sfc_info layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemSfcInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tagContainer;

    /**
     * Typed as plain View, so any view class under tagWrapper is accepted, whereas tagContainer
     * must be a LinearLayout.
     */
    @NonNull
    public final View tagWrapper;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvPublishDate;

    @NonNull
    public final MixedContentTextView tvRoute;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvStartTime;

    /**
     * Parameters arrive in the order bind finds them; several share the TextView type, so swapping
     * two of them would still compile and bind each field to the wrong view.
     */
    private RecyclerItemSfcInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tagContainer, @NonNull View tagWrapper, @NonNull TextView tvCall, @NonNull TextView tvNote, @NonNull TextView tvPublishDate, @NonNull MixedContentTextView tvRoute, @NonNull TextView tvStartDate, @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.tagContainer = tagContainer;
        this.tagWrapper = tagWrapper;
        this.tvCall = tvCall;
        this.tvNote = tvNote;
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
    public static RecyclerItemSfcInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes are ignored until the caller adds the
        // root with LayoutParams of its own; the three-argument form with a real parent and false
        // keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemSfcInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_item_sfc_info, parent, false);
        // Reached only when attachToParent is true, which needs a non-null parent; attaching runs
        // before bind, so a later throw leaves the root inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemSfcInfoBinding bind(@NonNull View rootView) {
        // Carries the id of the current lookup into the throw below, so the message names the id
        // whose lookup returned null.
        int id;
        missingId: {
            id = R.id.tagContainer;
            LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = R.id.tagWrapper;
            View tagWrapper = ViewBindings.findChildViewById(rootView, id);
            if (tagWrapper == null) {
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

            id = R.id.tvPublishDate;
            TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishDate == null) {
                break missingId;
            }

            id = R.id.tvRoute;
            // The assignment casts the found view to MixedContentTextView, so a plain TextView
            // under tvRoute fails here with ClassCastException instead of reaching the null check.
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

            // The root must itself be a LinearLayout; this cast throws ClassCastException
            // otherwise.
            return new RecyclerItemSfcInfoBinding((LinearLayout) rootView, tagContainer, tagWrapper, tvCall, tvNote, tvPublishDate, tvRoute, tvStartDate, tvStartTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
