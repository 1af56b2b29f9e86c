/*
 * Wraps view_recruit_news_type_expand, a LinearLayout root holding a content LinearLayout, a
 * RecyclerView and a plain View, and all three are required. Both inflate overloads end in bind.
 * bind finds the three children by id in that order and throws on the first one that is absent.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Holds the views of the view_recruit_news_type_expand layout. Every field is non-null once bind returns.
 */
public final class ViewRecruitNewsTypeExpandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llTypeContent;

    /**
     * bind returns the RecyclerView as inflated and sets no adapter or layout manager, so callers
     * must add these before it shows items.
     */
    @NonNull
    public final RecyclerView rvNewsType;

    /**
     * Typed as a plain View, so a view of any class under this id satisfies the lookup.
     */
    @NonNull
    public final View viewMask;

    private ViewRecruitNewsTypeExpandBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTypeContent, @NonNull RecyclerView rvNewsType, @NonNull View viewMask) {
        this.rootView = rootView;
        this.llTypeContent = llTypeContent;
        this.rvNewsType = rvNewsType;
        this.viewMask = viewMask;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecruitNewsTypeExpandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecruitNewsTypeExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params. The root joins the parent only through
        // the explicit addView when attachToParent is true.
        View root = inflater.inflate(R.layout.view_recruit_news_type_expand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecruitNewsTypeExpandBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of lookups decides which id is reported when several are missing. Only the
            // first failure is named.
            id = R.id.llTypeContent;
            LinearLayout llTypeContent = ViewBindings.findChildViewById(rootView, id);
            if (llTypeContent == null) {
                break missingId;
            }

            id = R.id.rvNewsType;
            RecyclerView rvNewsType = ViewBindings.findChildViewById(rootView, id);
            if (rvNewsType == null) {
                break missingId;
            }

            id = R.id.viewMask;
            View viewMask = ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            // The constructor runs only here, after all three lookups returned non-null.
            return new ViewRecruitNewsTypeExpandBinding((LinearLayout) rootView, llTypeContent, rvNewsType, viewMask);
        }
        // id still holds the value set just before the break, so the message names that view's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
