/*
 * Binds the views of an inflated view_recruit_enterprie_generate_poster_expand layout. The
 * container, template RecyclerView, five text views and two plain View fields are exposed as final
 * fields. Callers either call inflate, which creates the tree and then calls bind, or call bind on
 * a tree they already hold. bind looks up nine ids in field order and builds the binding only when
 * all are present. The first absent id ends the lookup with a NullPointerException that names it.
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
 * Holds the views of the view_recruit_enterprie_generate_poster_expand layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitEnterprieGeneratePosterExpandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnGenerate and viewMask are typed only as View, so any view class under their ids passes
     * bind, and callers that need a subclass's methods must cast.
     */
    @NonNull
    public final View btnGenerate;

    @NonNull
    public final LinearLayout layoutExpand;

    /**
     * Declared as RecyclerView, so bind fails with a ClassCastException if the layout places a
     * view of another class under this id.
     */
    @NonNull
    public final RecyclerView rvPosterTemplate;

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

    @NonNull
    public final View viewMask;

    /**
     * Only bind calls this constructor, so every argument has already passed its null check.
     */
    private ViewRecruitEnterprieGeneratePosterExpandBinding(@NonNull LinearLayout rootView, @NonNull View btnGenerate, @NonNull LinearLayout layoutExpand, @NonNull RecyclerView rvPosterTemplate, @NonNull TextView tvGenerateHint, @NonNull TextView tvGenerateTitle, @NonNull TextView tvSelectTemplates, @NonNull TextView tvSelectedCount, @NonNull TextView tvSelectedPositions, @NonNull View viewMask) {
        this.rootView = rootView;
        this.btnGenerate = btnGenerate;
        this.layoutExpand = layoutExpand;
        this.rvPosterTemplate = rvPosterTemplate;
        this.tvGenerateHint = tvGenerateHint;
        this.tvGenerateTitle = tvGenerateTitle;
        this.tvSelectTemplates = tvSelectTemplates;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSelectedPositions = tvSelectedPositions;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitEnterprieGeneratePosterExpandBinding inflate(@NonNull LayoutInflater inflater) {
        // This convenience overload gives no parent, so the returned root is detached and its
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitEnterprieGeneratePosterExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout root itself rather than
        // parent. The root is then added manually when attachToParent is true, and a null parent
        // in that case throws at addView.
        View root = inflater.inflate(R.layout.view_recruit_enterprie_generate_poster_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitEnterprieGeneratePosterExpandBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id holding the failing resource id,
        // which skips the remaining lookups and the constructor.
        missingId: {
            id = R.id.btnGenerate;
            View btnGenerate = ViewBindings.findChildViewById(rootView, id);
            if (btnGenerate == null) {
                break missingId;
            }

            id = R.id.layoutExpand;
            LinearLayout layoutExpand = ViewBindings.findChildViewById(rootView, id);
            if (layoutExpand == null) {
                break missingId;
            }

            id = R.id.rvPosterTemplate;
            RecyclerView rvPosterTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rvPosterTemplate == null) {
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

            id = R.id.viewMask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // The cast assumes the layout's top-level view is a LinearLayout. Any other root makes
            // bind throw a ClassCastException even when all nine children were found.
            return new ViewRecruitEnterprieGeneratePosterExpandBinding((LinearLayout) rootView, btnGenerate, layoutExpand, rvPosterTemplate, tvGenerateHint, tvGenerateTitle, tvSelectTemplates, tvSelectedCount, tvSelectedPositions, viewMask);
        }
        // This line is reached only through a break. If btnGenerate and viewMask were both
        // missing, id is R.id.btnGenerate because that check runs first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
