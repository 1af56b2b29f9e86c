/*
 * Binds the views of R.layout.dialog_fragment_recruit_enterprise_generate_poster to typed fields
 * for the code that shows this screen. inflate builds the tree and passes its root to bind. bind
 * looks up seven children in field-name order and then calls the private constructor. A single
 * missing id stops the lookups and throws a NullPointerException that carries the id's resource
 * name, so an instance always holds every view.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the dialog_fragment_recruit_enterprise_generate_poster layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitEnterpriseGeneratePosterBinding implements ViewBinding {
    /**
     * Exposed through getRoot; it comes from a cast in bind, so a layout whose top element is not
     * a LinearLayout fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Kept as plain View rather than a widget subclass, so whatever view type the layout uses
     * under R.id.btnGenerate is accepted without a cast failure.
     */
    @NonNull
    public final View btnGenerate;

    /**
     * Typed as RecyclerView; a different class under R.id.rvTemplates makes the assignment in bind
     * throw ClassCastException.
     */
    @NonNull
    public final RecyclerView rvTemplates;

    @NonNull
    public final TextView tvGenerateHint;

    @NonNull
    public final TextView tvGenerateTitle;

    @NonNull
    public final TextView tvSelectTemplates;

    @NonNull
    public final TextView tvSelectedCount;

    @NonNull
    public final TextView tvSelectedPositions;

    /**
     * Private, so the only way to get an instance is bind after all its lookups have passed.
     */
    private DialogFragmentRecruitEnterpriseGeneratePosterBinding(@NonNull LinearLayout rootView, @NonNull View btnGenerate, @NonNull RecyclerView rvTemplates, @NonNull TextView tvGenerateHint, @NonNull TextView tvGenerateTitle, @NonNull TextView tvSelectTemplates, @NonNull TextView tvSelectedCount, @NonNull TextView tvSelectedPositions) {
        this.rootView = rootView;
        this.btnGenerate = btnGenerate;
        this.rvTemplates = rvTemplates;
        this.tvGenerateHint = tvGenerateHint;
        this.tvGenerateTitle = tvGenerateTitle;
        this.tvSelectTemplates = tvSelectTemplates;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSelectedPositions = tvSelectedPositions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching. The root therefore gets no layout params from a
     * container until it is added somewhere.
     */
    @NonNull
    public static DialogFragmentRecruitEnterpriseGeneratePosterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attaching turned off, then adds the root to parent only when attachToParent is
     * true; that path requires parent to be non-null.
     */
    @NonNull
    public static DialogFragmentRecruitEnterpriseGeneratePosterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_enterprise_generate_poster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitEnterpriseGeneratePosterBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup that returns null breaks out of this block. The return is skipped and the
        // throw below runs with id set to the failed one; for instance, a missing
        // tvSelectTemplates leaves id as R.id.tvSelectTemplates, and tvSelectedCount and
        // tvSelectedPositions are never searched.
        missingId: {
            id = R.id.btnGenerate;
            View btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.rvTemplates;
            RecyclerView rvTemplates = ViewBindings.findChildViewById(rootView, id);
            if (rvTemplates == null) {
                break missingId;
            }

            id = R.id.tvGenerateHint;
            TextView tvGenerateHint = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateHint == null) {
                break missingId;
            }

            id = R.id.tvGenerateTitle;
            TextView tvGenerateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateTitle == null) {
                break missingId;
            }

            id = R.id.tvSelectTemplates;
            TextView tvSelectTemplates = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTemplates == null) {
                break missingId;
            }

            id = R.id.tvSelectedCount;
            TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedCount == null) {
                break missingId;
            }

            id = R.id.tvSelectedPositions;
            TextView tvSelectedPositions = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedPositions == null) {
                break missingId;
            }

            return new DialogFragmentRecruitEnterpriseGeneratePosterBinding((LinearLayout) rootView, btnGenerate, rvTemplates, tvGenerateHint, tvGenerateTitle, tvSelectTemplates, tvSelectedCount, tvSelectedPositions);
        }
        // Only runs after a break; the numeric id is resolved to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
