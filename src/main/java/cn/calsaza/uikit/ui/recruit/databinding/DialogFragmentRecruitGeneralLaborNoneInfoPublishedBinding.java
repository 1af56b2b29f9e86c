/*
 * Binds R.layout.dialog_fragment_recruit_general_labor_none_info_published to four typed TextView
 * fields plus its LinearLayout root. inflate creates the tree and delegates to bind. bind looks
 * each id up, stops at the first one that is absent, and otherwise builds the instance through the
 * private constructor. The result is either a fully bound object or a NullPointerException naming
 * the missing id.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the dialog_fragment_recruit_general_labor_none_info_published layout. Every field is non-null once bind returns.
 */
public final class DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top element
     * must be of that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPublishJobSearch;

    @NonNull
    public final TextView tvPublishRecruitment;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only caller, and it passes only views it has already checked.
     */
    private DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc, @NonNull TextView tvPublishJobSearch, @NonNull TextView tvPublishRecruitment, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvPublishJobSearch = tvPublishJobSearch;
        this.tvPublishRecruitment = tvPublishRecruitment;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the inflated root has no layout params from a container until some caller
     * adds it.
     */
    @NonNull
    public static DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the root is added to parent here only when attachToParent is
     * true, which requires parent to be non-null.
     */
    @NonNull
    public static DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_recruit_general_labor_none_info_published, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks out past the return. id is left on the failed lookup, so only the
        // first missing view is reported and the later ones are not searched.
        missingId: {
            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvPublishJobSearch;
            TextView tvPublishJobSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishJobSearch == null) {
                break missingId;
            }

            id = R.id.tvPublishRecruitment;
            TextView tvPublishRecruitment = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishRecruitment == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogFragmentRecruitGeneralLaborNoneInfoPublishedBinding((LinearLayout) rootView, tvDesc, tvPublishJobSearch, tvPublishRecruitment, tvTitle);
        }
        // getResourceName maps the stored id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
