/*
 * Wraps an inflated recycler_item_recruit_news row so callers reach its cover image, info
 * container and four text views as typed fields instead of repeating lookups. Both inflate
 * overloads end in bind. bind checks each required id in a fixed order and only then calls the
 * private constructor, so a live instance holds every view. A missing id aborts with a
 * NullPointerException naming that id, and a root that is not a LinearLayout fails the cast in
 * bind.
 */
package cn.calsaza.uikit.ui.recruit.databinding;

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

import res.R;

/**
 * Holds the views of the recycler_item_recruit_news layout. Every field is non-null once bind returns.
 */
public final class RecyclerItemRecruitNewsBinding implements ViewBinding {
    /**
     * This is the same view that was passed to bind, and getRoot hands it out under the narrower
     * LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final TextView tvBrowseCount;

    @NonNull
    public final TextView tvPublishDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTypeName;

    /**
     * Private, so instances come only from bind after all six lookups have succeeded.
     */
    private RecyclerItemRecruitNewsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull LinearLayout layoutInfo, @NonNull TextView tvBrowseCount, @NonNull TextView tvPublishDate, @NonNull TextView tvTitle, @NonNull TextView tvTypeName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutInfo = layoutInfo;
        this.tvBrowseCount = tvBrowseCount;
        this.tvPublishDate = tvPublishDate;
        this.tvTitle = tvTitle;
        this.tvTypeName = tvTypeName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerItemRecruitNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's own layout_ attributes are ignored and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerItemRecruitNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout's own root rather than
        // parent, and attaching is done separately below. attachToParent true needs a non-null
        // parent, because addView is called on it.
        View root = inflater.inflate(R.layout.recycler_item_recruit_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemRecruitNewsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this labeled block leaves
        // id set to the first missing view in this order. For example, with tvTitle and tvTypeName
        // both absent, the error names tvTitle.
        missingId: {
            id = R.id.ivCover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.tvBrowseCount;
            TextView tvBrowseCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBrowseCount == null) {
                break missingId;
            }

            id = R.id.tvPublishDate;
            TextView tvPublishDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishDate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTypeName;
            TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeName == null) {
                break missingId;
            }

            return new RecyclerItemRecruitNewsBinding((LinearLayout) rootView, ivCover, layoutInfo, tvBrowseCount, tvPublishDate, tvTitle, tvTypeName);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id such as one ending in id/ivCover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
