/*
 * Wraps an inflated news item view that shows one large image, a title, a source, a time, comment
 * and praise counts and a summary, and exposes each child as a typed final field. The inflate
 * overloads build the view from the layout resource and pass it to bind, which looks up every
 * required child by ID and then either constructs the binding or throws. The private constructor
 * is reached only through bind. After construction the binding holds fixed references and does no
 * further lookups, so a caller can keep one per item view and update its fields directly.
 */
package cn.calsaza.uikit.ui.news.databinding;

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

import cn.calsaza.uikit.ui.news.NewsResources;

/**
 * 新闻资讯项布局，一大图
 */
public final class RecyclerItemNewsNormalImageBinding implements ViewBinding {
    /**
     * Holds the view given to bind; bind casts it to FrameLayout and throws ClassCastException
     * before construction if the layout root has any other type.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView sourceView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView commentCountView;

    @NonNull
    public final TextView praiseCountView;

    @NonNull
    public final TextView summaryView;

    private RecyclerItemNewsNormalImageBinding(@NonNull FrameLayout root, @NonNull ImageView image,
            @NonNull TextView titleView, @NonNull TextView sourceView, @NonNull TextView timeView,
            @NonNull TextView commentCountView, @NonNull TextView praiseCountView,
            @NonNull TextView summaryView) {
        this.root = root;
        this.image = image;
        this.titleView = titleView;
        this.sourceView = sourceView;
        this.timeView = timeView;
        this.commentCountView = commentCountView;
        this.praiseCountView = praiseCountView;
        this.summaryView = summaryView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so layout parameters declared on the root element are not resolved
     * and the returned root is not attached to anything.
     */
    @NonNull
    public static RecyclerItemNewsNormalImageBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is passed to the inflater only so the root's layout parameters are resolved against
     * it, and attachToRoot is always false. addView below does the attaching, so parent must be
     * non-null whenever attachToParent is true.
     */
    @NonNull
    public static RecyclerItemNewsNormalImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NewsResources.layout.recycler_item_news_normal_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerItemNewsNormalImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step stores the ID in id before its lookup, so when a lookup returns null and
            // breaks out, id still holds the first missing child for the error below.
            id = NewsResources.id.iv_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // titleView is looked up as tv_heading, sourceView as tv_title, timeView as
            // tv_subtitle and praiseCountView as tv_info; code that fills these fields must follow
            // these IDs.
            id = NewsResources.id.tv_heading;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_title;
            TextView sourceView = ViewBindings.findChildViewById(rootView, id);
            if (sourceView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_subtitle;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_comment_count;
            TextView commentCountView = ViewBindings.findChildViewById(rootView, id);
            if (commentCountView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_info;
            TextView praiseCountView = ViewBindings.findChildViewById(rootView, id);
            if (praiseCountView == null) {
                break missingId;
            }

            id = NewsResources.id.tv_summary;
            TextView summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }

            return new RecyclerItemNewsNormalImageBinding((FrameLayout) rootView, image, titleView,
                    sourceView, timeView, commentCountView, praiseCountView, summaryView);
        }
        // Reached only by a break from the block above. getResourceName turns the integer ID into
        // its full resource name, so a missing tv_summary is reported by name rather than as a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
